/*
 * Keeps the fragment's downloads list in step with VodDownloadManager's downloading list and hands
 * it to a DownloadingAdapter, which also drives the select-all, delete and edit bar views.
 * onResume reloads the list and starts refreshTask on the main looper, which ticks once a second
 * until onPause removes it. reloadDownloads replaces the list and pushes it into the adapter,
 * while refreshView only switches between the list and the empty panel. Edit state lives in both
 * the adapter and the toolbar button's tag, and setEditMode updates both together with the edit
 * bar.
 */
package cn.evnono.edu.fragment.course.download;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.download.adapter.DownloadingAdapter;

import cn.evnono.edu.base.BaseFragment;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.vod.R;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The "下载中" page of the download centre: unfinished downloads with their speed and progress,
 * refreshed every second while shown. A tap pauses or resumes a task; the toolbar button of the
 * host switches to edit mode (select, select all, delete).
 */
public class DownloadingFragment extends BaseFragment {

    public ListView listView;
    public RelativeLayout noDataLayout;
    public RelativeLayout editBar;
    public TextView selectAllText;
    public TextView deleteText;
    /**
     * Set by the host through bindToolbarRightButton. It may still be null when initView builds
     * the adapter; in that case the button reaches the adapter later through setEditIcon.
     */
    public ImageView toolbarButton;

    /**
     * Replaced by each reloadDownloads call with the manager's list; the adapter's own downloads
     * field is pointed at the same object every time.
     */
    public CopyOnWriteArrayList<DownloadOperator> downloads = new CopyOnWriteArrayList<>();
    public DownloadingAdapter adapter;
    /**
     * Bound to the main looper, so refreshTask touches views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Redraws speed and progress each second; a finished or removed task reloads the list. */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // A size difference marks a finished or removed task. For example, with 3 rows held
            // and 2 reported by the manager, the list is reloaded. In edit mode the reload is
            // skipped because it would reset the selection.
            if (adapter != null && !adapter.isEditMode()
                    && VodDownloadManager.getInstance().getDownloadingList().size() != downloads.size()) {
                reloadDownloads();
            } else {
                refreshView();
            }
            // Reposting itself keeps the one-second cycle going until onPause removes the
            // callback.
            handler.postDelayed(this, 1000);
        }
    };

    public DownloadingFragment() {
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.lv_downloading);
        noDataLayout = view.findViewById(R.id.rl_no_data);
        editBar = view.findViewById(R.id.rl_edit_bar);
        selectAllText = view.findViewById(R.id.tv_select_all);
        deleteText = view.findViewById(R.id.tv_delete);
        ImageView noDataImage = view.findViewById(R.id.img_no_data);
        TextView noDataText = view.findViewById(R.id.tv_no_data);
        noDataImage.setImageResource(R.mipmap.iv_no_download_course);
        noDataText.setText("没有正在下载的课程哦～");
        editBar.setVisibility(View.GONE);

        // The adapter receives the fragment and the edit bar views so it can update their labels
        // itself. toolbarButton is whatever had been bound before this point, possibly null.
        adapter = new DownloadingAdapter(this, getContext(), downloads, toolbarButton, selectAllText, deleteText, editBar);
        listView.setAdapter(adapter);

        // The value returned by updateSelectionUi is compared with the row count; with an empty
        // list the else branch always runs.
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything selected: the label reads 取消全选 and clears the selection.
                if (adapter.updateSelectionUi() == downloads.size() && !downloads.isEmpty()) {
                    adapter.deselectAll();
                } else {
                    adapter.selectAll();
                }
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the adapter acts on the current selection first, because
                // reloadDownloads then resets the selection. Leaving edit mode when no rows remain
                // hides the edit bar.
                adapter.refreshAfterDelete();
                reloadDownloads();
                if (downloads.isEmpty()) {
                    setEditMode(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Fills the list on first setup; onResume reloads it again each time the page returns.
        reloadDownloads();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadDownloads();
        // Removing the callback first prevents two refresh loops if onResume runs twice without
        // onPause. The first tick comes a second later because the reload has just drawn the rows.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 1000);
    }

    @Override
    public void onPause() {
        // Stops polling while the page is hidden, so the handler no longer touches this page's
        // views.
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    /**
     * Reads the unfinished tasks again; the selection starts empty.
     */
    public void reloadDownloads() {
        // The field takes the list the manager returns, and the adapter is pointed at the same
        // object, so its rows and the size check in refreshTask agree.
        downloads = VodDownloadManager.getInstance().getDownloadingList();
        if (adapter != null) {
            adapter.downloads = downloads;
            // The selection is rebuilt for the new list and starts empty, which is why refreshTask
            // avoids reloading during edit mode.
            adapter.resetSelection(downloads);
            adapter.updateSelectionUi();
            adapter.notifyDataSetChanged();
        }
        // This runs even before the adapter exists; refreshView returns early in that case.
        refreshView();
    }

    /**
     * Shows the list or the empty panel and redraws the rows.
     */
    public void refreshView() {
        // Guards against calls made before initView has set the views and the adapter.
        if (listView == null || adapter == null) return;
        boolean empty = downloads.isEmpty();
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * The host's toolbar button toggles edit mode; its tag is true while not editing.
     */
    public void bindToolbarRightButton(ImageView button) {
        this.toolbarButton = button;
        if (adapter != null) adapter.setEditIcon(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag of true means not editing, so a tap computes editing false and calls
                // setEditMode(true). With no tag yet, the first tap calls setEditMode(false),
                // which sets the tag to true.
                boolean editing = !Boolean.TRUE.equals(v.getTag());
                setEditMode(!editing);
            }
        });
    }

    public final void setEditMode(boolean edit) {
        if (adapter == null) return;
        // Entering edit mode on an empty list is refused, leaving the tag and the edit bar
        // unchanged.
        if (edit && downloads.isEmpty()) return;
        // Leaving edit mode clears the selection so the next edit starts empty.
        if (!edit) adapter.deselectAll();
        adapter.setEditMode(edit);
        adapter.updateSelectionUi();
        editBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The tag stores the inverse of edit so the toolbar click can read the current state back.
        if (toolbarButton != null) toolbarButton.setTag(!edit);
    }
}
