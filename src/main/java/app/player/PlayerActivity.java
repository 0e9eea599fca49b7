/*
 * Builds the video playback screen: onCreate inflates activity_video_play, colours the status bar
 * black, keeps the screen awake and then calls initViews. initViews binds the public view fields
 * from that layout, gives progressView its duration limits and the shared progressData, and
 * registers the activity itself as click listener on most controls and as surface listener on the
 * TextureView. All those taps therefore arrive at the single onClick method, and the TextureView's
 * surface lifecycle arrives through the four SurfaceTextureListener callbacks. The view fields are
 * filled only in initViews, so code reading them must run after onCreate has called it.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bokecc.livemodule.utils.MyImageView;
import com.bokecc.sdk.mobile.play.MarqueeView;
import com.bokecc.vod.R;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.HotspotSeekBar;
import com.bokecc.vod.view.ProgressObject;
import com.bokecc.vod.view.ProgressView;
import com.bokecc.vod.view.QAView;
import com.bokecc.vod.view.SubtitleView;

/**
 * 视频播放界面，主要用于视频播放的控制
 *
 */
public class PlayerActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener {

    /**
     * Container layouts bound in initViews; they stay null until that method runs after
     * setContentView. Among them, only the two side panels, nav containers 4 to 6 and the three
     * slot containers get the shared click listener.
     */
    public LinearLayout llSpeedGroup;
    public LinearLayout llBrightness;
    public LinearLayout llVolume;
    public LinearLayout llSeekForward;
    public LinearLayout llSeekBack;
    public LinearLayout llSubtitleGroup;
    public LinearLayout llTimeGroup;
    public LinearLayout llHint;
    public LinearLayout llShare;
    public LinearLayout llDownload;
    public LinearLayout llMore;
    public LinearLayout llFavorite;
    public LinearLayout llQuestion;
    public LinearLayout llMask;
    public LinearLayout llSlot1;
    public LinearLayout llSlot3;
    public LinearLayout llSlot2;
    public LinearLayout llLock;
    public LinearLayout llChaptersGroup;
    /**
     * Nav containers 1 and 2 are only looked up; 4, 5 and 6 are the ones registered with onClick
     * in initViews.
     */
    public LinearLayout llNav1;

    public LinearLayout llNav2;

    public LinearLayout llNav4;

    public LinearLayout llNav5;

    public LinearLayout llNav6;

    public LinearLayout llHeader;

    public LinearLayout llPanelLeft;

    public LinearLayout llPanelRight;

    public LinearLayout llSkip;
    public RelativeLayout rlControlBar;
    public RelativeLayout rlBottomBar;
    public RelativeLayout rlSeekBar;
    public RelativeLayout rlPopup;
    public RelativeLayout rlOverlay;

    public RelativeLayout rlMask;

    public HotspotSeekBar hotspotSeekBar;
    public SubtitleView subtitleView;
    public QAView qaView;
    /**
     * Most of these icons forward taps to onClick; ivShare and ivSlot1 to ivSlot4 are bound but
     * get no listener in initViews.
     */
    public ImageView ivBackward;
    public ImageView ivForward;
    public ImageView ivSpeed;
    public ImageView ivQuality;
    public ImageView ivCover;
    public ImageView ivDanmaku;
    public ImageView ivSubtitle;
    public ImageView ivScreenshot;
    public ImageView ivLock;
    public ImageView ivShare;
    public ImageView ivFavorite;
    public ImageView ivDownload;
    public ImageView ivMore;
    public ImageView ivPrev;
    public ImageView ivCollect;
    public ImageView ivRefresh;
    public ImageView ivTab1;
    public ImageView ivTab2;
    public ImageView ivTab3;
    public ImageView ivTab4;
    public ImageView ivClose;
    public ImageView ivRotate;
    public ImageView ivZoomIn;
    public ImageView ivZoomOut;
    public ImageView ivSlot1;
    public ImageView ivSlot2;
    public ImageView ivSlot3;
    public ImageView ivSlot4;
    /**
     * Of the text labels, only the three chapter labels, tvReplay, tvCatalog, tvTeacher and tvTab
     * are registered with onClick; the others get no listener here.
     */
    public TextView tvChapter1;
    public TextView tvChapter2;
    public TextView tvChapter3;
    public TextView tvSpeedLabel;
    public TextView tvNote;
    public TextView tvNext;
    public TextView tvFullscreenToggle;
    public TextView tvReplay;
    public TextView tvRate;
    public TextView tvCatalog;

    public TextView tvTeacher;
    public TextView tvTip;
    public TextView tvLike;

    public TextView tvPageInfo;

    public TextView tvPageTotal;


    public TextView tvSlot1;
    public TextView tvSlot2;
    public TextView tvSlot3;
    public TextView tvEnd1;
    public TextView tvEnd2;
    public TextView tvError;
    public TextView tvTime2;
    public TextView tvTab;
    public TextView tvTab2;
    public TextView tvTitle;

    public TextView tvDuration;
    public TextView tvCurrentTime;



    public ListView lvChapters;

    public ListView lvNotes;

    public ListView lvQa;



    /**
     * The surface the video is drawn on; its lifecycle reaches this activity through the
     * SurfaceTextureListener methods below, which initViews registers.
     */
    public TextureView videoView;
    public MarqueeView marqueeView;

    // 其他变量
    public int maxDurationMs = 15000;
    /**
     * Together with maxDurationMs just above (15000 ms), this 3000 ms value is read once by
     * initViews and passed to progressView, so changing either field only has an effect if it
     * happens before initViews runs.
     */
    public int minTimeMs = 3000;
    public int seekStepMs = 200;
    /**
     * Created at field initialisation so it already exists when initViews passes it to
     * progressView.setData.
     */
    public ProgressObject progressData = new ProgressObject();
    public ProgressView progressView;
    public ProgressBar pbLoading;
    public ProgressBar pbBuffer;
    public MyImageView imgPoster;


  public  Button btnSubmit;
    /**
     * Must run after setContentView: findViewById searches the inflated content view and returns
     * null before it exists, and the setOnClickListener calls below would then throw
     * NullPointerException. The same holds if any id is absent from activity_video_play. The
     * method first binds every view field, then configures progressView, then registers listeners.
     */
    @SuppressLint("ClickableViewAccessibility")

    public void initViews() {
        ivBackward = findViewById(R.id.iv_backward);
        ivForward = findViewById(R.id.iv_forward);
        ivSpeed = findViewById(R.id.iv_speed);
        ivQuality = findViewById(R.id.iv_quality);
        ivDanmaku = findViewById(R.id.iv_danmaku);
        ivSubtitle = findViewById(R.id.iv_subtitle);
        ivLock = findViewById(R.id.iv_lock);
        ivScreenshot = findViewById(R.id.iv_screenshot);
        ivShare = findViewById(R.id.iv_share);
        ivFavorite = findViewById(R.id.iv_favorite);
        ivDownload = findViewById(R.id.iv_download);
        ivMore = findViewById(R.id.iv_more);


        tvTitle = findViewById(R.id.tv_title);
        tvDuration = findViewById(R.id.tv_duration);
        tvCurrentTime = findViewById(R.id.tv_current_time);
        tvSpeedLabel = findViewById(R.id.tv_speed_label);
        tvChapter1 = findViewById(R.id.tv_chapter1);
        tvChapter2 = findViewById(R.id.tv_chapter2);
        tvChapter3 = findViewById(R.id.tv_chapter3);
        tvNote = findViewById(R.id.tv_note);
        tvNext = findViewById(R.id.tv_next);
        tvFullscreenToggle = findViewById(R.id.tv_fullscreen_toggle);
        tvReplay = findViewById(R.id.tv_replay);
        tvRate = findViewById(R.id.tv_rate);
        tvCatalog = findViewById(R.id.tv_catalog);
        tvTeacher = findViewById(R.id.tv_teacher);
        tvTab = findViewById(R.id.tv_tab);
        tvTip = findViewById(R.id.tv_tip);
        tvLike = findViewById(R.id.tv_like);
        lvChapters = findViewById(R.id.lv_chapters);
        tvTab2 = findViewById(R.id.tv_tab2);
        lvNotes = findViewById(R.id.lv_notes);
        rlControlBar = findViewById(R.id.rl_control_bar);
        ivCover = findViewById(R.id.iv_cover);

        llChaptersGroup = findViewById(R.id.ll_chapters_group);
        llPanelLeft = findViewById(R.id.ll_panel_left);

        llPanelRight = findViewById(R.id.ll_panel_right);
        tvTime2 = findViewById(R.id.tv_time2);
        videoView = findViewById(R.id.video_view);

        llSpeedGroup = findViewById(R.id.ll_speed_group);

        llBrightness = findViewById(R.id.ll_brightness);
        llVolume = findViewById(R.id.ll_volume);
        llSeekForward = findViewById(R.id.ll_seek_forward);
        llSeekBack = findViewById(R.id.ll_seek_back);
        llSubtitleGroup = findViewById(R.id.ll_subtitle_group);
        llTimeGroup = findViewById(R.id.ll_time_group);
        llHint = findViewById(R.id.ll_hint);
        llShare = findViewById(R.id.ll_share);
        llDownload = findViewById(R.id.ll_download);
        llMore = findViewById(R.id.ll_more);
        llFavorite = findViewById(R.id.ll_favorite);
        rlBottomBar = findViewById(R.id.rl_bottom_bar);
        llQuestion = findViewById(R.id.ll_question);
        ivTab1 = findViewById(R.id.iv_tab1);
        ivTab2 = findViewById(R.id.iv_tab2);
        ivTab3 = findViewById(R.id.iv_tab3);
        ivTab4 = findViewById(R.id.iv_tab4);
        rlSeekBar = findViewById(R.id.rl_seek_bar);
        hotspotSeekBar = findViewById(R.id.hotspot_seek_bar);
        subtitleView = findViewById(R.id.subtitle_view);
        llNav1 = findViewById(R.id.ll_nav1);

        llNav2 = findViewById(R.id.ll_nav2);

        llNav4 = findViewById(R.id.ll_nav4);

        llNav5 = findViewById(R.id.ll_nav5);

        llNav6 = findViewById(R.id.ll_nav6);

        llHeader = findViewById(R.id.ll_header);
        ivPrev = findViewById(R.id.iv_prev);
        ivCollect = findViewById(R.id.iv_collect);
        ivRefresh = findViewById(R.id.iv_refresh);
        progressView = findViewById(R.id.progress_view);
        progressView.setMaxDuration(maxDurationMs);
        progressView.setMinTime(minTimeMs);
        progressView.setData(progressData);
        tvPageInfo = findViewById(R.id.tv_page_info);

        tvPageTotal = findViewById(R.id.tv_page_total);
        lvQa = findViewById(R.id.lv_qa);
        ivClose = findViewById(R.id.iv_close);
        ivRotate = findViewById(R.id.iv_rotate);
        ivZoomIn = findViewById(R.id.iv_zoom_in);
        ivZoomOut = findViewById(R.id.iv_zoom_out);
        rlPopup = findViewById(R.id.rl_popup);
        btnSubmit = findViewById(R.id.btn_submit);
        llSkip  = findViewById(R.id.ll_skip);
        llMask = findViewById(R.id.ll_mask);
        pbLoading = findViewById(R.id.pb_loading);
        pbBuffer = findViewById(R.id.pb_buffer);
        tvError = findViewById(R.id.tv_error);
        marqueeView = findViewById(R.id.marquee_view);
        rlOverlay = findViewById(R.id.rl_overlay);
        rlMask = findViewById(R.id.rl_mask);

        llSlot1 = findViewById(R.id.ll_slot1);
        tvSlot1 = findViewById(R.id.tv_slot1);
        ivSlot1 = findViewById(R.id.iv_slot1);
        tvSlot2 = findViewById(R.id.tv_slot2);
        ivSlot2 = findViewById(R.id.iv_slot2);
        tvSlot3 = findViewById(R.id.tv_slot3);
        ivSlot3 = findViewById(R.id.iv_slot3);
        llSlot3 = findViewById(R.id.ll_slot3);

        ivSlot4 = findViewById(R.id.iv_slot4);
        llSlot2 = findViewById(R.id.ll_slot2);
        tvEnd1 = findViewById(R.id.tv_end1);
        llLock = findViewById(R.id.ll_lock);
        tvEnd2 = findViewById(R.id.tv_end2);

         imgPoster = findViewById(R.id.iv_poster);


        // Every listener registered below is this activity, so one handler serves all these views
        // and has to use v.getId() to tell which one was tapped.
        ivBackward.setOnClickListener(this);
        ivForward.setOnClickListener(this);
        ivSpeed.setOnClickListener(this);
        ivQuality.setOnClickListener(this);
        ivCover.setOnClickListener(this);
        tvChapter1.setOnClickListener(this);
        tvChapter2.setOnClickListener(this);
        tvChapter3.setOnClickListener(this);
        ivDanmaku.setOnClickListener(this);
        ivSubtitle.setOnClickListener(this);
        llPanelLeft.setOnClickListener(this);
        llPanelRight.setOnClickListener(this);
        ivLock.setOnClickListener(this);
        ivScreenshot.setOnClickListener(this);
        tvReplay.setOnClickListener(this);
        ivFavorite.setOnClickListener(this);
        tvCatalog.setOnClickListener(this);
        ivTab1.setOnClickListener(this);

        ivTab2.setOnClickListener(this);
        ivTab3.setOnClickListener(this);

        ivTab4.setOnClickListener(this);
        tvTeacher.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        ivDownload.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivPrev.setOnClickListener(this);
        tvTab.setOnClickListener(this);

        llNav4.setOnClickListener(this);

        llNav5.setOnClickListener(this);

        llNav6.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        ivRotate.setOnClickListener(this);
        ivZoomIn.setOnClickListener(this);
        ivZoomOut.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);

        // Registered during onCreate, before the first layout pass, so the activity is already
        // listening when the TextureView creates its surface on first draw.
        videoView.setSurfaceTextureListener(this);

        llSlot1.setOnClickListener(this);
        llSlot3.setOnClickListener(this);
        llSlot2.setOnClickListener(this);
        // Setting a click listener also makes the bar clickable, so taps on its empty area are
        // consumed by it instead of reaching views behind it.
        rlBottomBar.setOnClickListener(this);
    }

    /**
     * Shared handler for every view registered in initViews; v is the tapped view, and comparing
     * v.getId() with the R.id values identifies it.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Order matters: super.onCreate first, as Activity requires, then setContentView, then
     * initViews, which depends on the inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        /**
         * 设置顶部状态栏颜色
         */
        MultiUtils.setStatusBarColor(this, R.color.black, false);

        /**
         * 始终保持屏幕打开
         */
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        initViews();



    }



    /**
     * Called once the TextureView's surface is ready for use; i and i1 carry its width and height
     * in pixels.
     */
    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int i, int i1) {

    }

    /**
     * Called when the surface size changes, with the new width in i and height in i1, in pixels.
     */
    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int i, int i1) {

    }

    /**
     * Returning false tells the TextureView that this listener takes over releasing the
     * SurfaceTexture; returning true would let the view release it itself after this call.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        return false;
    }

    /**
     * Invoked whenever the surface receives a new frame, so any work added here runs once per
     * frame on the UI thread.
     */
    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }
}
