/*
 * Shows playback sessions grouped by day: one row per day with a day and month label above a
 * nested list driven by a PlaybackTimeTwoAdapter. replaceItems rebuilds every day on a background
 * thread and resets the whole list. updateItems has StreamHelper compute a diff on a background
 * thread and applies it on the main thread. Both set the loading flag before starting work, the
 * main-thread step clears it, and updateItems returns early while it is set. Row ids come from
 * each day's group key, so stable ids let RecyclerView match days across updates.
 */
package cn.evnono.edu.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.live.LiveTimeItemBean;
import cn.evnono.edu.bean.live.LiveTimeStreamListBean;

import app.util.DateUtil;
import util.StreamHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import callback.DayCallback;

public class PlaybackTimeAdapter extends RecyclerView.Adapter {

    /**
     * Changed only inside the main-thread steps; the background threads work through streamHelper
     * and never touch this list.
     */
    public final List<LiveTimeStreamListBean> days = new ArrayList<>();
    /**
     * True from the start of a replace or update until its main-thread step finishes; while it is
     * true, updateItems drops its input rather than queuing it.
     */
    public boolean loading = false;
    /**
     * Shared by both paths: replaceItems clears its cache and builds rows with it, updateItems
     * computes diffs with it, and applyDiffResult copies its currentItems into days.
     */
    public final StreamHelper streamHelper = new StreamHelper();
    public int courseType;
    public Activity activity;

    public PlaybackTimeAdapter(Activity activity,int courseType) {
        this.activity = activity;
        this.courseType = courseType;
        // Stable ids require getItemId to give each day a distinct value; two days with the same
        // group key would be treated by RecyclerView as one item.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_curfor_group, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        String formattedDate = days.get(position).getFormattedDate();
        List<LiveTimeItemBean> list = days.get(position).getList();
        //截取时间中的月和日
        try{
            // Index 1 feeds the day label and index 0 the month label. If splitting throws, the
            // exception is printed and both labels keep whatever text the recycled holder already
            // had.
            String[] year_day = DateUtil.splitChineseDate(formattedDate);
            dayViewHolder.dayView.setText(year_day[1]);
            dayViewHolder.monthView.setText("/"+year_day[0]+"月");
        }catch (Exception e){
            e.printStackTrace();
        }

        // A day with a null list skips bindDay, so the nested adapter in that holder keeps the
        // items from its previous bind.
        if(list !=null)
            dayViewHolder.bindDay(days.get(position),position);
    }

    /**
     * This runs on the background thread started by replaceItems. Adapter notifications must run
     * on the UI thread, so the row swap and notifyDataSetChanged are posted there. loading is
     * cleared in that posted call.
     */
    private void applyTimeItems(List<LiveTimeItemBean> timeItems) {
        final List<LiveTimeStreamListBean> newItems = streamHelper.buildItems(timeItems);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                days.clear();
                days.addAll(newItems);
                notifyDataSetChanged();
                loading = false;
            }
        });
    }

    /**
     * Runs on the main thread through the Handler in computeDiffAsync. Inserted positions are
     * notified before changed ones, and the changed positions pass through a HashSet so each is
     * notified once even if the diff repeats it, in no set order. days is then replaced with
     * StreamHelper's current items even when nothing changed, and loading is cleared.
     */
    private void applyDiffResult(StreamHelper.DiffResult result) {
        if (result.hasChanges()) {
            Set<Integer> changed = new HashSet<>(result.changedPositions);
            for (Integer pos : result.insertedPositions) {
                notifyItemInserted(pos);
            }
            for (Integer pos : changed) {
                notifyItemChanged(pos);
            }
        }
        days.clear();
        days.addAll(streamHelper.currentItems());
        loading = false;
    }

    /**
     * Runs on the thread started by updateItems; only the finished result is posted to the main
     * looper, so applyDiffResult and its adapter notifications run on the UI thread.
     */
    private void computeDiffAsync(List<LiveTimeItemBean> newItems) {
        StreamHelper.DiffResult result = streamHelper.computeDiff(newItems);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> applyDiffResult(result));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public long getItemId(int position) {
        // The day's group key doubles as the stable id; position must lie within days.
        return days.get(position).getDayGroupKey();
    }

	public void replaceItems(List<LiveTimeItemBean> timeItems) {
		// Null or empty input returns without touching loading or the cache, so an empty list
		// never clears the days already shown.
		if (timeItems == null || timeItems.isEmpty()) {
			return;
		}
		// Unlike updateItems, this path does not check loading, so it can start while an earlier
		// replace or update is still running.
		streamHelper.clearCache();
		loading = true;
		new Thread(() -> applyTimeItems(timeItems)).start();
	}

	public void updateItems(List<LiveTimeItemBean> timeItems) {
		// Input that arrives while loading is true is discarded; a caller that needs it applied
		// must call again after loading clears.
		if (loading || timeItems == null || timeItems.isEmpty()) {
			return;
		}
		loading = true;
		new Thread(() -> computeDiffAsync(timeItems)).start();
	}

    public void setOnItemClickListener(OnDayClickListener listener) {
    }

    public interface OnDayClickListener {
    }

    /**
     * Each holder owns one PlaybackTimeTwoAdapter, created with the activity and courseType, kept
     * across binds and refilled by bindDay.
     */
    public final class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView dayView,monthView;
        public RecyclerView recyclerView;
        public PlaybackTimeTwoAdapter childAdapter;

        public DayViewHolder(@NonNull View view) {
            super(view);
            dayView = view.findViewById(R.id.title);
            // item_curfor_group is also the group row of PlaybackCourseAdapter; here its
            // lovely_more view serves as the month label instead of being hidden.
            monthView = view.findViewById(R.id.lovely_more);
            recyclerView = view.findViewById(R.id.list);

            // -- 子列表配置
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // --设置RecyclerView 嵌套滑动
            recyclerView.setNestedScrollingEnabled(false);
            childAdapter = new PlaybackTimeTwoAdapter(activity ,PlaybackTimeAdapter.this.courseType);
            recyclerView.setAdapter(childAdapter);
            // callback from child
			childAdapter.setCallback(new DayCallback(this));
        }

        /**
         * Passes the day's items and the day's adapter position on to the child adapter.
         */
        public void bindDay(@NonNull LiveTimeStreamListBean day, int position) {
            childAdapter.setItems(day.getList(),position);
        }
    }
}
