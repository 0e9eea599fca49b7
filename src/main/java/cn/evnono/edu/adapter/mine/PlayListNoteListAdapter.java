/*
 * Binds a list of playback notes to RecyclerView rows and forwards row taps and long presses to a
 * listener the caller sets. onCreateViewHolder inflates the row layout and caches its four text
 * views in a NoteViewHolder. onBindViewHolder then copies one note's fields into them and attaches
 * click handlers. The handlers report the bound position.
 */
package cn.evnono.edu.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.course.NoteListBean;

import app.util.DateUtil;

import java.util.List;

public class PlayListNoteListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so the caller's list and this adapter share one object; getItemCount
     * reads its size directly, so it must not be null.
     */
    public List<NoteListBean.DataBean> dataList;
    public Context context;
    public NoteItemClickListener listener;

    public PlayListNoteListAdapter(List<NoteListBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds NoteViewHolder instances.
        NoteViewHolder holder1 = (NoteViewHolder) holder;
        NoteListBean.DataBean dataBean = dataList.get(position);
        // A null entry binds nothing, so the row shows whatever its recycled holder last
        // displayed.
        if (dataBean != null) {
            // The title is the only field that is hidden when empty; the class name, time and
            // description below are simply left unchanged when missing.
            if (!TextUtils.isEmpty(dataBean.getRootName())) {
                holder1.titleView.setText(dataBean.getRootName());
                holder1.titleView.setVisibility(View.VISIBLE);
            } else {
                holder1.titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dataBean.getPyaclass_name())) {
                holder1.classNameView.setText(dataBean.getPyaclass_name());
            }

            // A time point of zero or less skips the line entirely; a positive value is formatted
            // by DateUtil.formatDuration after the fixed label.
            if (dataBean.getTime_point() > 0) {
                holder1.timeView.setText("标记时间:" + DateUtil.formatDuration(dataBean.getTime_point()));
            }

            if (!TextUtils.isEmpty(dataBean.getDesc())) {
                holder1.descView.setText(dataBean.getDesc());
            }

            // Returning false leaves the long press unconsumed, so the plain click handler can
            // still fire when the finger lifts.
            holder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener is read when the event fires, not at bind time, so one set
                    // after binding still receives events.
                    if (listener != null) {
                        listener.onItemLongClick(v, position);
                    }
                    return false;
                }
            });

            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_playlist_note_item, parent, false);
        NoteViewHolder holder = new NoteViewHolder(inflate);
        return holder;
    }


    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView classNameView;
        public TextView titleView;
        public TextView timeView;
        public TextView descView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            classNameView = itemView.findViewById(R.id.tv_class_name);
            timeView = itemView.findViewById(R.id.tv_time);
            descView = itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Passing null silences both callbacks, because each handler checks for null before calling.
     */
    public void setOnItemClickListener(NoteItemClickListener listener) {
        this.listener = listener;
    }

    public interface NoteItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
