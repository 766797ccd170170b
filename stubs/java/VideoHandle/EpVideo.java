package VideoHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EpMedia's edit description (EpMedia is not served): the source video and the
 * edits that EpEditor.exec hands to ffmpeg.
 */
public class EpVideo {

    final String videoPath;
    float clipStart = -1;
    float clipDuration;
    /** ffmpeg video filters, applied in the order the edits were added. */
    final List<String> filters = new ArrayList<>();
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Keeps duration seconds from start (seconds). */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }

    /** Keeps the width x height window whose top left corner is x, y (video pixels). */
    public EpVideo crop(float width, float height, float x, float y) {
        // the encoder takes even sizes only
        filters.add("crop=" + ((int) width & ~1) + ":" + ((int) height & ~1) + ":" + (int) x + ":" + (int) y);
        return this;
    }

    /** Turns the picture counter-clockwise by rotation (90, 180 or 270 degrees); mirrored if asked. */
    public EpVideo rotation(int rotation, boolean isMirror) {
        for (int turned = 0; turned < rotation; turned += 90) {
            filters.add("transpose=2");
        }
        if (isMirror) {
            filters.add("hflip");
        }
        return this;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }
}
