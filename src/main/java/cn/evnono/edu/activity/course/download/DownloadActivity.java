/*
 * Lets the user pick videos from a list passed in by the caller, choose a download quality, and
 * queue the picked videos for download. onCreate reads the video list and course context from the
 * Intent, shows the current student's downloaded total beside the free storage, finds the views,
 * and only then builds the adapter and click listeners. Selection lives on each HuodeVideoInfo's
 * selected-download flag: the item click and the select-all toggle set it, and
 * addSelectedToDownloads reads it. The quality popup writes the shared quality field that the add
 * button later passes along, and it dims the window while it is open.
 */
package cn.evnono.edu.activity.course.download;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.download.DataSet;

import com.bokecc.vod.R;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.utils.MultiUtils;
import com.gyf.immersionbar.ImmersionBar;

import app.download.adapter.DownloadedVideoAdapter;
import app.download.DownloadUtils;
import app.util.FileUtil2;
import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载界面
 */
public class DownloadActivity extends AppCompatActivity {
    public ListView listView;
    public RelativeLayout backRl;
    public TextView addButtonText;
    public TextView qualityText;
    public TextView cacheSizeText;
    public TextView selectedCountText;
    /**
     * These four quality option texts stay null until showQualityPopup first runs, and each call
     * rebinds them to the newest popup's views.
     */
    public TextView qualityStandardText;
    public TextView qualityHighText;
    public TextView qualityUltraText;
    public TextView qualityFluentText;
    public DownloadedVideoAdapter adapter;
    /**
     * onCreate replaces this list with the Intent's video list. The adapter and every selection
     * handler index into this same list, so its positions match the ListView rows.
     */
    public ArrayList<HuodeVideoInfo> videoInfos = new ArrayList<>();
    public RelativeLayout closeRl;
    public LinearLayout selectAllLayout;
    public ImageView selectAllCheckImage;
    public TextView selectAllText;
    public TextView downloadAllText;
    /**
     * stuId and the subject, type and project fields come from the Intent in onCreate, and
     * addSelectedToDownloads copies them into every download it queues.
     */
    public String stuId;
    public int subjectId;
    public String subjectName;
    public int subjectTypeId;
    public String subjectTypeName;
    public int projectId;
    public String projectName;
    // 10 清晰, 20 高清, 30 超清
    public int quality = 10;


    private void onAddClick(View view) {
        addSelectedToDownloads(quality);
    }

    /**
     * The label text itself is the toggle state. While it reads 全选, every item is marked selected
     * and the label flips to 取消全选; otherwise every item is cleared. Nothing changes, the label
     * included, when the adapter is null.
     */
    private void onSelectAllClick(View view) {
        if (selectAllText.getText().toString().equals("全选")) {
            if (adapter != null) {
                for (int i = 0; i < videoInfos.size(); i++) {
                    videoInfos.get(i).setSelectedDownload(true);
                    adapter.notifyDataSetChanged();
                }
                selectAllCheckImage.setBackgroundResource(R.mipmap.collect_course_list_checked_img);
                selectAllText.setText("取消全选");
            }
        } else {
            if (adapter != null) {
                for (int i = 0; i < videoInfos.size(); i++) {
                    videoInfos.get(i).setSelectedDownload(false);
                    adapter.notifyDataSetChanged();
                }
                selectAllCheckImage.setBackgroundResource(R.mipmap.collect_course_list_unchecked_img);
                selectAllText.setText("全选");
            }
        }
    }

    /**
     * Flips the tapped item's flag. position indexes videoInfos directly, which holds because the
     * adapter was built on this same list.
     */
    private void onVideoItemClick(AdapterView parent, View view, int position, long id) {
        HuodeVideoInfo videoInfo = videoInfos.get(position);
        boolean isSelected = videoInfo.isSelectedDownload();
        if (isSelected) {
            videoInfo.setSelectedDownload(false);
        } else {
            videoInfo.setSelectedDownload(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only recolours the texts and closes the popup; quality and the quality label keep their
     * previous values.
     */
    private void onFluentOptionClick(PopupWindow popupWindow, View v) {
        qualityStandardText.setTextColor(getResources().getColor(R.color.black));
        qualityHighText.setTextColor(getResources().getColor(R.color.black));
        qualityUltraText.setTextColor(getResources().getColor(R.color.black));
        qualityFluentText.setTextColor(getResources().getColor(R.color.color537BFE));
        popupWindow.dismiss();
    }

    /**
     * Registered as the popup's dismiss listener, so the dimming set in showQualityPopup is undone
     * however the popup closes, including by an outside tap.
     */
    private void onPopupDismiss() {
        setWindowAlpha(1F);
    }

    /**
     * Each quality option sets quality and the label, highlights its own text in the accent
     * colour, turns the other three black, then dismisses. Dismissal restores the window alpha
     * through onPopupDismiss.
     */
    private void onClearOptionClick(PopupWindow popupWindow, View v) {
        quality = 10;
        qualityText.setText("清晰");
        qualityStandardText.setTextColor(getResources().getColor(R.color.color537BFE));
        qualityHighText.setTextColor(getResources().getColor(R.color.black));
        qualityUltraText.setTextColor(getResources().getColor(R.color.black));
        qualityFluentText.setTextColor(getResources().getColor(R.color.black));
        popupWindow.dismiss();
    }

    private void onHighOptionClick(PopupWindow popupWindow, View v) {
        quality = 20;
        qualityText.setText("高清");
        qualityStandardText.setTextColor(getResources().getColor(R.color.black));
        qualityHighText.setTextColor(getResources().getColor(R.color.color537BFE));
        qualityUltraText.setTextColor(getResources().getColor(R.color.black));
        qualityFluentText.setTextColor(getResources().getColor(R.color.black));
        popupWindow.dismiss();
    }

    private void onUltraOptionClick(PopupWindow popupWindow, View v) {
        quality = 30;
        qualityText.setText("超清");
        qualityStandardText.setTextColor(getResources().getColor(R.color.black));
        qualityUltraText.setTextColor(getResources().getColor(R.color.color537BFE));
        qualityHighText.setTextColor(getResources().getColor(R.color.black));
        qualityFluentText.setTextColor(getResources().getColor(R.color.black));
        popupWindow.dismiss();
    }

    /**
     * Opens the course download screen with downing=1, which its initView reads to open directly
     * on the downloading page.
     */
    private void onDownloadListClick(View view) {
        Intent intent = new Intent(this, DownloadCourseActivity.class);
        // 1 表示直接打开下载中页面
        intent.putExtra("downing", 1);
        startActivity(intent);
    }

    private void onQualityClick(View view) {
        showQualityPopup();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Must run after onCreate has found every view it touches, otherwise setOnClickListener is
     * called on a null field. backRl opens the quality popup and closeRl finishes the activity.
     */
    public void bindClickListeners() {
        downloadAllText.setOnClickListener(view -> onDownloadListClick(view));
        backRl.setOnClickListener(view -> onQualityClick(view));
        closeRl.setOnClickListener(view -> onBackClick(view));
        addButtonText.setOnClickListener(view -> onAddClick(view));
        selectAllLayout.setOnClickListener(view -> onSelectAllClick(view));
    }

    /**
     * 设置窗口透明值
     */
    public void setWindowAlpha(float bgAlpha) {
        // lp.alpha sets the opacity of this activity's whole window, so 0.8 makes the page behind
        // the popup partly transparent and 1 restores it. FLAG_DIM_BEHIND is added on every call
        // and is not cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Queues every selected video that DownloadUtils does not already track, at the given quality,
     * and shows how many were newly added. Example: three selected videos, one already downloaded,
     * give selectedCount 2; the badge shows "2 " and a toast appears. If nothing was selected, or
     * every selected video was already tracked, the badge is hidden and no toast shows.
     */
    @SuppressLint("SetTextI18n")
    public void addSelectedToDownloads(int quality) {
        int selectedCount = 0;
        for (int i = 0; i < videoInfos.size(); i++) {
            HuodeVideoInfo videoInfo = videoInfos.get(i);
            boolean selectedDownload = videoInfo.isSelectedDownload();
            if (selectedDownload) {
                String videoTitle = videoInfo.getVideoTitle();
                int cid = videoInfo.getCid();
                String videoCover = videoInfo.getVideoCover();
                String videoTime = videoInfo.getVideoTime();
                // A true status means this video id is already tracked as a download, so the video
                // is skipped and not counted.
                boolean showDownloadStatus = DownloadUtils.showDownloadStatus(getBaseContext(), videoInfo.getVideoId());
                if (!showDownloadStatus) {
                    // The year string is parsed with Integer.parseInt. A year that is not a
                    // decimal integer throws NumberFormatException and ends the loop, and items
                    // handled before it stay queued.
                    DownloadUtils.addDownload(videoInfo.getVideoId(), "", videoTitle, 0, videoCover, quality,
                            stuId, videoTime, projectId, projectName, subjectId, subjectName, subjectTypeId, subjectTypeName, cid, videoTitle, videoInfo.getNickname(), Integer.parseInt(videoInfo.getYear()), videoInfo.getType());
                    selectedCount++;
                }
            }
        }
        if (selectedCount > 0) {
            selectedCountText.setVisibility(View.VISIBLE);
            selectedCountText.setText(selectedCount + " ");
            MultiUtils.showToast(this, "文件已加入下载队列");
        } else {
            selectedCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: initAdapter uses selectAllText, selectAllCheckImage and addButtonText, and
     * bindClickListeners uses every clickable view. All of them must be found before those two
     * calls at the end.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().barEnable(true).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(false).init();

        // If the extra is absent this returns null, which replaces the empty list created at the
        // field declaration.
        videoInfos = getIntent().getParcelableArrayListExtra("videoDatas");

        Intent intent = getIntent();
        stuId = intent.getStringExtra("stu_id");
        subjectId = intent.getIntExtra("subjectId", 0);
        subjectName = intent.getStringExtra("subjectName");
        subjectTypeId = intent.getIntExtra("subjectTypeId", 0);
        subjectTypeName = intent.getStringExtra("subjectTypeName");
        projectId = intent.getIntExtra("projectId", 0);
        projectName = intent.getStringExtra("projectName");

        listView = findViewById(R.id.download_list);
        backRl = findViewById(R.id.download_back_linearlayout);
        addButtonText = findViewById(R.id.download_add_to);
        qualityText = findViewById(R.id.download_quality_text);
        cacheSizeText = findViewById(R.id.download_cache_size);


        // 当前用户已下载的总大小
        String stuId = SharedPrefs.getInstance(this).getString(Constants.stu_id);
        // Totals the end value of every stored download whose stuId equals the student id saved in
        // SharedPrefs. This local stuId comes from preferences, not from the Intent's stu_id held
        // in the field. Example: matching entries with ends 1000 and 2500 give 3500 bytes before
        // formatting.
        List<DownloadInfo> downloadInfos = DataSet.getDownloadInfos();
        int downLoadTotalSize = 0;
        for (int i = 0; i < downloadInfos.size(); i++) {
            DownloadInfo downloadInfo = downloadInfos.get(i);
            if (!TextUtils.isEmpty(downloadInfo.getStuId())) {
                if (stuId.equals(downloadInfo.getStuId())) {
                    //已经下载的大小
                    Long downstuend = Long.valueOf(downloadInfo.getEnd());
                    downLoadTotalSize = downLoadTotalSize + downstuend.intValue();
                }
            } else {
                downLoadTotalSize = 0;
            }
        }

        // 可用内存大小
        String pwith = FileUtil2.getAvailableStorageSize(this);


        // Formatter.formatFileSize turns the byte total into a localized size string for the
        // summary line.
        String downLoadedSize = Formatter.formatFileSize(this, downLoadTotalSize);
        cacheSizeText.setText("已下载" + downLoadedSize + ",剩余" + pwith + "可用");

        closeRl = findViewById(R.id.select_close_lalayout);
        selectAllLayout = findViewById(R.id.select_all);
        selectAllCheckImage = findViewById(R.id.select_box);
        selectAllText = findViewById(R.id.select_all_text);
        downloadAllText = findViewById(R.id.download_listactivity);
        selectedCountText = findViewById(R.id.selected_size);

        initAdapter();
        bindClickListeners();
    }

    public void initAdapter() {
        adapter = new DownloadedVideoAdapter(this, videoInfos, selectAllText, selectAllCheckImage,
                addButtonText);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onVideoItemClick(parent, view, position, id));
    }

    // 显示下载清晰度选择弹窗
    public final void showQualityPopup() {
        // Every call inflates a new popup with new option views and rebinds the quality text
        // fields to them, so the option handlers always act on the popup currently shown.
        View contentView = View.inflate(this, R.layout.popupwindow_select_download_simplicity, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // On older platform versions, outside-touch dismissal needs a background to be set, hence
        // the BitmapDrawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 获得屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Height switches to WRAP_CONTENT before showing, so the popup keeps full width but is
        // only as tall as its content.
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Anchored to the decor view at bottom centre, so it appears over the whole activity
        // whichever view was tapped.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        qualityStandardText = contentView.findViewById(R.id.download_quality_standrand);
        qualityHighText = contentView.findViewById(R.id.download_quality_high);
        qualityUltraText = contentView.findViewById(R.id.download_quality_ultra);
        qualityFluentText = contentView.findViewById(R.id.download_quality_fluent);

        popupWindow.setOnDismissListener(() -> onPopupDismiss());

        // Highlights the option that matches the current quality. 30 and 20 highlight their own
        // texts; any other value, the default 10 included, highlights the standard option. The
        // fluent text keeps its layout colour here.
        if (this.quality == 30) {
            qualityStandardText.setTextColor(getResources().getColor(R.color.black));
            qualityHighText.setTextColor(getResources().getColor(R.color.black));
            qualityUltraText.setTextColor(getResources().getColor(R.color.color537BFE));
        } else {
            if (this.quality == 20) {
                qualityStandardText.setTextColor(getResources().getColor(R.color.black));
                qualityUltraText.setTextColor(getResources().getColor(R.color.black));
                qualityHighText.setTextColor(getResources().getColor(R.color.color537BFE));
            } else {
                qualityStandardText.setTextColor(getResources().getColor(R.color.color537BFE));
                qualityHighText.setTextColor(getResources().getColor(R.color.black));
                qualityUltraText.setTextColor(getResources().getColor(R.color.black));
            }
        }

        qualityStandardText.setOnClickListener(v -> onClearOptionClick(popupWindow, v));
        qualityHighText.setOnClickListener(v -> onHighOptionClick(popupWindow, v));
        qualityUltraText.setOnClickListener(v -> onUltraOptionClick(popupWindow, v));
        qualityFluentText.setOnClickListener(v -> onFluentOptionClick(popupWindow, v));


        // isShowing is true right after showAtLocation, so the window dims to 0.8 until the
        // dismiss listener restores 1.
        if (popupWindow.isShowing()) {
            setWindowAlpha(0.8f);
        }
    }

}
