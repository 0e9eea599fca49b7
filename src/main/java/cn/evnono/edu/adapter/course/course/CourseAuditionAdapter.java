/*
 * Lists audition courses as rows, each holding a nested vertical list of its play items, and ends
 * with one footer row reading "没有更多了~". Every bind of a content row builds a fresh
 * CourseAuditionTwoAdapter for that row's plays. It routes the nested play clicks to the outer
 * SubItemClickListener together with the outer row position. The footer is always present, so an
 * empty data list still shows one row.
 */
package cn.evnono.edu.adapter.course.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.course.AuditionBean;

import java.util.List;

public class CourseAuditionAdapter extends RecyclerView.Adapter {

    public Context context;
    private List<AuditionBean.DataBean> data;

    private ItemClickListener itemClickListener;

    public CourseAuditionAdapter(List<AuditionBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Declares no methods; setOnItemClickListener only stores an instance of it.
     */
    public interface ItemClickListener {

    }


    private SubItemClickListener subItemClickListener;

    /**
     * Must be set before any play item is clicked, because the nested click handler calls it
     * without a null check; it returns this so the call can be chained after construction.
     */
    public CourseAuditionAdapter setSubItemClickListener(SubItemClickListener listener) {
        this.subItemClickListener = listener;
        return this;
    }

    public interface SubItemClickListener {
        void onSubItemClick(AuditionBean.DataBean.PlayClBean playClBean, int postion);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for the footer slot, and every other position gets a
        // content row.
        if (viewType == 1) {
            View v = View.inflate(context, R.layout.foot_item_layout, null);
            return new FootViewHolder(v);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_audition, parent, false);
        return new ContentViewHolder(view);
    }

    final class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView playList;

        public ContentViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.collect_course_text);
            playList = view.findViewById(R.id.collect_course_recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ContentViewHolder) {
            final ContentViewHolder viewHolder = (ContentViewHolder) holder;
            AuditionBean.DataBean bean = data.get(position);
            viewHolder.titleView.setText(bean.getS_name());
            // Each bind makes a new nested adapter and layout manager, so a recycled row never
            // keeps the previous row's plays.
            List<AuditionBean.DataBean.PlayClBean> playClBeen = data.get(position).getPlayCl();

            CourseAuditionTwoAdapter twoAdapter = new CourseAuditionTwoAdapter(playClBeen, context);
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            viewHolder.playList.setLayoutManager(manager);
            viewHolder.playList.setAdapter(twoAdapter);
            twoAdapter.setPlayClickListener(new CourseAuditionTwoAdapter.PlayClickListener() {
                @Override
                public void onPlayClick(AuditionBean.DataBean.PlayClBean playClBean, int px) {
                    // Passes the outer row position rather than the nested index px, so the
                    // receiver gets the play bean plus the course row it belongs to.
                    subItemClickListener.onSubItemClick(playClBean, position);
                }
            });


        }
    }


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so 3 courses give a count of 4.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int count = data.size();
        // This is the same as position == count, so only the last slot is the footer: with 3
        // courses, position 3 returns 1 and positions 0 to 2 return the default type 0.
        if (position + 1 == count + 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }




    /**
     * Shows only the fixed end-of-list text; its progress bar and loading text are hidden at
     * creation, and onBindViewHolder passes it no data.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;
        private TextView loadText;
        private TextView loadComplete;
        private RelativeLayout footLayout;

        public FootViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.mtv_foot);
            loadText = itemView.findViewById(R.id.load_text);
            loadComplete = itemView.findViewById(R.id.load_complete);
            progressBar.setVisibility(View.GONE);
            loadText.setVisibility(View.GONE);
            footLayout = itemView.findViewById(R.id.foot_lin);
            loadComplete.setVisibility(View.VISIBLE);
            loadComplete.setText("没有更多了~");
        }

    }
}
