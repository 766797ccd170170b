/*
 * Builds the video filter entries once and then serves that same list: getVideoModel fills the
 * static videoModel only while it is empty, giving each entry an icon from a.b(type), a title from
 * the App instance's getString on a.a(type), and the type itself.
 */
package tai.mengzhu.circle.entity;

import com.marvhong.videoeffect.k.a;
import com.marvhong.videoeffect.k.b;

import java.util.ArrayList;

import tai.mengzhu.circle.App;

public class FilterModel {

    private static final ArrayList<FilterModel> imageModel = new ArrayList<>();
    private static final ArrayList<FilterModel> videoModel = new ArrayList<>();
    private static final ArrayList<FilterModel> albumModel = new ArrayList<>();
    private final int icon;
    private final String title;
    private b type;

    public FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public static ArrayList<FilterModel> getVideoModel() {
        // The list is shared and filled once, so items a caller adds or removes change what every
        // later call sees.
        if (videoModel.isEmpty()) {
            // Array order becomes list order, so NONE is always first of the fourteen entries.
            for (b type : new b[]{b.NONE, b.INVERT, b.SEPIA, b.BLACKANDWHITE, b.TEMPERATURE, b.OVERLAY, b.BARRELBLUR, b.POSTERIZE, b.CONTRAST, b.GAMMA, b.HUE, b.CROSSPROCESS, b.GRAYSCALE, b.CGACOLORSPACE}) {
                FilterModel m = new FilterModel(a.b(type), App.getInstance().getString(a.a(type)));
                m.setType(type);
                videoModel.add(m);
            }
        }
        return videoModel;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public b getType() {
        return type;
    }

    public void setType(b type) {
        this.type = type;
    }

}
