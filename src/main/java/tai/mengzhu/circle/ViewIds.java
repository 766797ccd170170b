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
    public static final int preview_view = R.id.preview_view;
    public static final int viewfinderView = R.id.viewfinderView;
    public static final int emptyView = R.id.emptyView;
    public static final int ad = R.id.ad;
    public static final int adBatchBloc = R.id.adBatchBloc;
    public static final int empty_view = R.id.empty_view;
    public static final int tv_tip = R.id.tv_tip;
    public static final int iv_qr_code = R.id.iv_qr_code;
    public static final int ll_waiting_connection = R.id.ll_waiting_connection;
    public static final int sl_waiting_connection = R.id.sl_waiting_connection;
    public static final int tv_waiting_connection = R.id.tv_waiting_connection;
    public static final int recycler_transmission = R.id.recycler_transmission;
    public static final int firstAdContainer = R.id.firstAdContainer;
    public static final int secondAdContainer = R.id.secondAdContainer;
    public static final int pickFilesButton = R.id.pickFilesButton;
    public static final int pickImagesButton = R.id.pickImagesButton;
    public static final int pickVideosButton = R.id.pickVideosButton;
    public static final int noOpButton = R.id.noOpButton;
}
