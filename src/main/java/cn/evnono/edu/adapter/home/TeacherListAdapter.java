/*
 * Binds the list of well-known teachers. Each row shows a name, a comment, up to three tags split
 * from a comma-separated string and an avatar loaded from a URL. Tag views beyond the number of
 * tags are hidden. Tags and avatar are set or cleared on every bind, so recycled holders do not
 * keep an earlier teacher's tags or picture. A row tap forwards the item and its position to the
 * listener set through setItemClickListener.
 */
package cn.evnono.edu.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.bean.home.IndexTeacherList;

import app.util.ImageLoader2;

import java.util.List;

/*  名师列表 */
public class TeacherListAdapter extends RecyclerView.Adapter {
    public List<IndexTeacherList.DataItemBean> items;
    public TeacherListItemClickListener itemClickListener;
    public Context context;

    public TeacherListAdapter(List<IndexTeacherList.DataItemBean> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size(); // 项目个数由数组长度确定
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TeacherListViewHolder viewHolder = (TeacherListViewHolder) holder;

        final IndexTeacherList.DataItemBean item = items.get(position);
        viewHolder.name.setText(item.getName());
        viewHolder.comment.setText(item.getComment());

        // String.split drops trailing empty strings, so "a,b," gives two tags and tag3 is hidden.
        // An empty string still gives one empty element, which leaves tag1 visible with no text.
        // Any tags after the third are ignored.
        String[] tags = item.getTags().split(",");
        // Each tag view is explicitly shown or hidden on every bind, so its visibility always
        // matches the current tag count.
        if (tags.length>0) {
            viewHolder.tag1.setText(tags[0]);
            viewHolder.tag1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tag1.setVisibility(View.GONE);
        }
        if (tags.length>1) {
            viewHolder.tag2.setText(tags[1]);
            viewHolder.tag2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tag2.setVisibility(View.GONE);
        }

        if (tags.length>2) {
            viewHolder.tag3.setText(tags[2]);
            viewHolder.tag3.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tag3.setVisibility(View.GONE);
        }

        // With no avatar URL, the image is cleared so a recycled holder shows no earlier avatar.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoader2.loadImage(context, item.getAvatar(), viewHolder.avatar);
        } else {
            viewHolder.avatar.setImageDrawable(null);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setItemClickListener to have been called before a tap; the position is the
                // one captured at bind time.
                itemClickListener.onItemClick(item, position);
            }
        });
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_teacherlist, parent, false);
        return new TeacherListViewHolder(view);
    }

    /**
     * 添加item点击事件
     */
    public TeacherListAdapter setItemClickListener(TeacherListItemClickListener itemClickListener) {
        // Returns this so that listener setup can be chained after construction.
        this.itemClickListener = itemClickListener;
        return this;
    }

    public void setOnItemClickListener(TeacherListAdapter.TeacherListEmptyCallback itemClickListener) {
        // 不做任何处理
    }

    /**
     * 回调
     */
    public interface TeacherListItemClickListener {
        void onItemClick(IndexTeacherList.DataItemBean item, int position);
    }

    public interface TeacherListEmptyCallback {

    }


    /**
     * ViewHolder
     */
    public final class TeacherListViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;  //头像
        public TextView name;  // 名称
        public TextView tag1;
        public TextView tag2;
        public TextView tag3;
        public TextView comment;  // 说明

        public TeacherListViewHolder(View view) {
            super(view);

            avatar = view.findViewById(R.id.teacher_avatar);
            name = view.findViewById(R.id.teacher_name);
            tag1 = view.findViewById(R.id.teacher_tag1);
            tag2 = view.findViewById(R.id.teacher_tag2);
            tag3 = view.findViewById(R.id.teacher_tag3);
            comment = view.findViewById(R.id.teacher_comment);
        }
    }
}
