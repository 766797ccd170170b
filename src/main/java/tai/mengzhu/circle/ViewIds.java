package tai.mengzhu.circle;

import com.besrf.mcsens.mkerhs.R;

/**
 * The layout ids under the names the screens look them up by.
 */
public final class ViewIds {
    public static final int topbar = R.id.topbar;
    public static final int topBar = R.id.topBar;
    public static final int addButton = R.id.addButton;
    public static final int list = R.id.list;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int etZhanghao = R.id.etZhanghao;
    public static final int etMima = R.id.etMima;
}
