/*
 * Turns a list of audition courses into rows built from item_audition, each showing a name, an
 * optional teacher label, a cover image and a divider that is hidden on the last row. Taps on a
 * row's click target go to the AuditionClickListener stored by setListener and read back through
 * the static getListener. Because the tap handler calls that listener without checking it,
 * setListener has to be called before the user can tap a row. Rows are numbered by position in the
 * data list, and no header or footer row is added.
 */
package cn.evnono.edu.adapter.course.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader2;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.course.IndexAuditionListBean;

import java.util.List;

/**
 * 课程首页试听
 */
public class CourseIndexAuditionAdapter extends RecyclerView.Adapter {
    /**
     * Used only to load cover images; row views are inflated from the parent's own context.
     */
    public Context context;
    /**
     * Kept as the same list the caller passed in, so changes the caller makes to it show up after
     * the adapter is notified.
     */
    public List<IndexAuditionListBean.DataBean> data;
    /**
     * Null until setListener is called; the row click handler reads it through getListener on
     * every tap.
     */
    public AuditionClickListener listener;

    public CourseIndexAuditionAdapter(List<IndexAuditionListBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public interface OnAuditionItemClickListener {

    }

    public void setOnItemClickListener(OnAuditionItemClickListener listener) {

    }

    @Override
    public int getItemCount() {
        // One row per bean with no extra footer, so the list must not be null when the
        // RecyclerView asks for the count.
        return data.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AuditionViewHolder auditionViewHolder = (AuditionViewHolder) holder;
        final IndexAuditionListBean.DataBean dataBean = data.get(position);
        auditionViewHolder.nameText.setText(dataBean.getName());
        // A teacher that is null, empty or only whitespace (for example "  ") hides the label, so
        // no bare "讲师:" prefix is ever shown.
        if (dataBean.getTeacher() == null || dataBean.getTeacher().trim().length() == 0) {
            auditionViewHolder.teacherText.setVisibility(View.GONE);
        } else {
            auditionViewHolder.teacherText.setVisibility(View.VISIBLE);
            auditionViewHolder.teacherText.setText("讲师:" + dataBean.getTeacher());
        }
        // The image URL goes straight to ImageLoader2 together with the row's cover view, and that
        // class does the loading.
        ImageLoader2.loadImage(context,
                dataBean.getImg_url(),
                auditionViewHolder.coverImage);

        //last hide divider
        if (position == data.size() - 1) {
            // Only the row at position size()-1 changes the divider here; every other row keeps
            // whatever state the holder already had.
            auditionViewHolder.divider.setVisibility(View.GONE);
        }
        // A new click handler is attached on each bind, so it always refers to the bean and
        // position of the latest bind of this holder.
        auditionViewHolder.clickTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the listener at tap time, so a listener set after binding still gets the
                // call; if it is still null the call throws a NullPointerException.
                getListener(CourseIndexAuditionAdapter.this).onAuditionClick(dataBean, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it twice.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audition, parent, false);
        AuditionViewHolder viewHolder = new AuditionViewHolder(inflate);
        return viewHolder;
    }

    public interface AuditionClickListener {
        void onAuditionClick(IndexAuditionListBean.DataBean dataBean, int position);
    }

    /**
     * Returns this so the adapter can be built and given its listener in one chained expression.
     */
    public CourseIndexAuditionAdapter setListener(AuditionClickListener listener) {
        this.listener = listener;
        return this;
    }

    public final class AuditionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, teacherText;
        public ImageView coverImage;
        public View divider;
        public TextView clickTarget;

        public AuditionViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_audition_name);
            teacherText = itemView.findViewById(R.id.item_audition_teacher);
            coverImage = itemView.findViewById(R.id.item_audition_cover);
            clickTarget = itemView.findViewById(R.id.item_audition_click_target);
            divider = itemView.findViewById(R.id.item_audition_divider);
        }
    }

    /**
     * Static accessor that returns the adapter's listener field as it is, including null.
     */
    public static AuditionClickListener getListener(CourseIndexAuditionAdapter auditionAdapter) {
        return auditionAdapter.listener;
    }
}
