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
    public static final int topBarClipping = R.id.topBarClipping;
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
    public static final int adContainer1 = R.id.adContainer1;
    public static final int adContainer2 = R.id.adContainer2;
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
}
