package VideoHandle;

/**
 * Stand-in for EpMedia's picture overlay (EpMedia is not served): an image drawn over every frame
 * at picX, picY with the given size.
 */
public class EpDraw {

    final String picPath;
    final int picX;
    final int picY;
    final float picWidth;
    final float picHeight;

    public EpDraw(String picPath, int picX, int picY, float picWidth, float picHeight, boolean isAnimation) {
        this.picPath = picPath;
        this.picX = picX;
        this.picY = picY;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
    }
}
