/*
 * Gives layout ids from R a second name as public constants, so screens can refer to them through
 * this one class. It is final and holds only these int constants, no state.
 */
package tai.mengzhu.circle;

import com.besrf.mcsens.mkerhs.R;

/**
 * The layout ids under the names the screens look them up by.
 */
public final class ViewIds {
    /**
     * topbar and topBar are two different ids, not one name written twice. A screen must use the
     * one its layout declares, or findViewById returns null.
     */
    public static final int topbar = R.id.topbar;
    public static final int topBar = R.id.topBar;
    public static final int addButton = R.id.addButton;
    /**
     * This is the app's own R.id.list, a different id from the android.R.id.list that
     * LauncherActivity gives its ListView.
     */
    public static final int list = R.id.list;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int etZhanghao = R.id.etZhanghao;
    public static final int etMima = R.id.etMima;
    public static final int adContainer = R.id.adContainer;
    public static final int topBarClipping = R.id.topBarClipping;
    /**
     * Several pairs only look alike and are separate ids: videoView and video_view, playButton and
     * play_button, tvTime and tv_time, tvTime1 and tv_time1, tvTime2 and tv_time2, and emptyView
     * and empty_view.
     */
    public static final int videoView = R.id.videoView;
    public static final int bannerContainer2 = R.id.bannerContainer2;
    public static final int sbRangeTime = R.id.sbRangeTime;
    public static final int tvClippingTime = R.id.tvClippingTime;
    public static final int tvTime = R.id.tvTime;
    public static final int playButton = R.id.playButton;
    public static final int textureView = R.id.textureView;
    public static final int rotateButton = R.id.rotateButton;
    public static final int tvTime1 = R.id.tvTime1;
    public static final int tvTime2 = R.id.tvTime2;
    /**
     * adContainer, adContainer1, adContainer2, firstAdContainer and secondAdContainer are also
     * separate ids. showBannerAd() in ad.BaseActivity leaves any container it is handed empty.
     */
    public static final int adContainer1 = R.id.adContainer1;
    public static final int adContainer2 = R.id.adContainer2;
    public static final int coverImage = R.id.coverImage;
    public static final int sb_idiom = R.id.sb_idiom;
    public static final int tv_time1 = R.id.tv_time1;
    public static final int tv_time2 = R.id.tv_time2;
    public static final int clVideoController = R.id.clVideoController;
    public static final int flBanner = R.id.flBanner;
    public static final int ivMute = R.id.ivMute;
    public static final int ivPlayPause = R.id.ivPlayPause;
    public static final int ivPreview = R.id.ivPreview;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_record = R.id.iv_record;
    public static final int recordBtn = R.id.recordBtn;
    public static final int recycler_view = R.id.recycler_view;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_tip = R.id.tv_tip;
    public static final int preview_view = R.id.preview_view;
    public static final int viewfinderView = R.id.viewfinderView;
    public static final int emptyView = R.id.emptyView;
    public static final int ad = R.id.ad;
    public static final int adBatchBloc = R.id.adBatchBloc;
    public static final int empty_view = R.id.empty_view;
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
    public static final int play_button = R.id.play_button;
    public static final int video_view = R.id.video_view;
    public static final int recycler_filter = R.id.recycler_filter;
    public static final int banner_view = R.id.banner_view;
    public static final int banner_view2 = R.id.banner_view2;
}
