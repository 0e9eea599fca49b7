/*
 * Binds the outer list of the open-class live screen, where each item is one day. The item header
 * shows "today" or the split date text, and the item's own RecyclerView lists that day's sessions
 * through a nested LiveOpenLiveTwoAdapter that is built during bind. setData swaps in a new list
 * of days and rebinds everything.
 */
package cn.evnono.edu.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.live.LiveOpenBean;
import cn.evnono.edu.bean.live.LiveOpenListSortBean;

import java.util.List;

public class LiveOpenLiveAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<LiveOpenListSortBean> sortList ;
    public final Activity activity;

    public interface LiveItemClickListener {
    }


    public LiveOpenLiveAdapter(List<LiveOpenListSortBean> listBeans , Context context, Activity activity){
        sortList = listBeans;
        this.context =context;
        this.activity =activity;
    }


    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible day is rebound
     * and gets a new inner adapter.
     */
    public void setData(List<LiveOpenListSortBean> listBeans){
        sortList =listBeans;
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // sortList must be non-null; it is read directly with no null check.
        return sortList.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveOpenViewHolder liveOpenViewHolder =(LiveOpenViewHolder) holder;
        String dateTime  = sortList.get(position).getTime();
        // Today's group shows the "today's class" label with an empty time. Other days are split
        // by DateUtil: part 1 goes to timeText and part 0, prefixed with "/", goes to dateText.
        boolean isToday=DateUtil.isTodayChinese(dateTime);
        // Any exception here, such as a split with fewer than two parts, is only printed; the
        // header then keeps whatever text the recycled holder already had.
        try {
            if (isToday){
                liveOpenViewHolder.dateText.setText("今日课堂");
                liveOpenViewHolder.timeText.setText("");

            }else{
                String[] day =  DateUtil.splitChineseDate(dateTime);
                liveOpenViewHolder.timeText.setText(day[1]);
                liveOpenViewHolder.dateText.setText("/"+day[0]);
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        List<LiveOpenBean.ListBean> listBean = sortList.get(position).getList();

        if(listBean!=null) {
            // A new inner adapter and layout manager are created on every bind, and the inner
            // adapter gets both the context and the activity it needs to launch live playback.
            LiveOpenLiveTwoAdapter liveTwoAdapter = new LiveOpenLiveTwoAdapter(listBean, context, activity);
            liveOpenViewHolder.courseList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            liveOpenViewHolder.courseList.setAdapter(liveTwoAdapter);
            // LiveCallback has no methods, so an empty anonymous instance is all that can be set.
            liveTwoAdapter.setCallback(new LiveOpenLiveTwoAdapter.LiveCallback() {
            });

        }else{
            // Clearing the adapter stops a recycled holder from showing the previous day's
            // sessions when this day has no list.
            liveOpenViewHolder.courseList.setAdapter(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View  view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_open_live,viewGroup,false);
        return new LiveOpenViewHolder(view);
    }

     public void setOnItemClickListener(LiveItemClickListener onItemClickListener) {
    }


    /**
     * Caches the header views and the nested list for each day item.
     */
    public final class LiveOpenViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView courseList;
        public TextView timeText;
        public TextView dateText;
        public LiveOpenViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_item_lop_live_time);
            dateText = itemView.findViewById(R.id.tv_item_lop_live_date);
            courseList = itemView.findViewById(R.id.rcv_ito_course_list);
        }
    }


}
