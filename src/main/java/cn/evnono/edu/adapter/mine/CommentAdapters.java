/*
 * Shows the user's questions as rows. Each row has up to three images, the avatar and name of the
 * stored logged-in user, the time, project and type, a floor of nested replies, and a title that
 * begins with an icon centered on the text. Tapping an image opens PhotoViewActivity at that
 * image's index with the question's full URL list. Each position has its own view type and every
 * holder is marked non-recyclable, so a row's view state is not reused for another question.
 * setData appends to the list, and clearQuestions empties it without notifying the adapter.
 */
package cn.evnono.edu.adapter.mine;

import cn.evnono.edu.R;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;
import app.util.SharedPrefs;

import cn.evnono.edu.activity.my.PhotoViewActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.QuestListBean;
import cn.evnono.edu.bean.SubComments;
import cn.evnono.edu.fragment.my.question.QuesListFragment;
import cn.evnono.edu.view.FloorView;
import cn.evnono.edu.view.SubFloorBuilder;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapters extends RecyclerView.Adapter<CommentAdapters.CommentViewHolder> {

    public List<QuestListBean.DataBean.QuesBean> questions;
    public QuesListFragment fragment;
    public Drawable iconDrawable;
    /**
     * Not read by the code in this class.
     */
    public int selectedIndex = 0;
    public CommentItemsAdpater itemsAdapter;


    public CommentAdapters(QuesListFragment questionsListFragment, List<QuestListBean.DataBean.QuesBean> questions) {
        this.fragment = questionsListFragment;
        this.questions = questions;
        // Replaced with a new instance on every bind.
        this.itemsAdapter = new CommentItemsAdpater(questionsListFragment.getContext());
    }

    /**
     * Static accessor that the anonymous image click listeners use to reach the fragment and its
     * activity.
     */
    public static QuesListFragment getFragment(CommentAdapters adapters) {
        return adapters.fragment;
    }

    /**
     * Clears the shared list in place; the caller must notify the adapter for the rows to
     * disappear.
     */
    public void clearQuestions() {
        if (questions != null) {
            questions.clear();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder built for one position is never
        // given to a different position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but setData and onBindViewHolder still expect it to be
        // non-null.
        return questions == null ? 0 : questions.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView, nameView, timeView, titleView, projectView, typeView;
        public CircleImageView avatarView;
        public FloorView floorView;
        public ImageView firstImage, secondImage, thirdImage;
        public LinearLayout imagesContainer;
        public View repliesDivider;

        public CommentViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_item_comment_desc);
            nameView = itemView.findViewById(R.id.tv_item_comment_name);
            timeView = itemView.findViewById(R.id.tv_item_comment_time);
            titleView = itemView.findViewById(R.id.tv_item_comment_title);
            avatarView = itemView.findViewById(R.id.civ_item_comment_head);
            projectView = itemView.findViewById(R.id.tv_item_comment_project);
            typeView = itemView.findViewById(R.id.tv_item_comment_ques_type);
            floorView = itemView.findViewById(R.id.fv_item_comment_parent);
            firstImage = itemView.findViewById(R.id.iv_item_comment_1);
            secondImage = itemView.findViewById(R.id.iv_item_comment_2);
            thirdImage = itemView.findViewById(R.id.iv_item_comment_3);
            imagesContainer = itemView.findViewById(R.id.ll_item_comment_image);
            repliesDivider = itemView.findViewById(R.id.view_item_comment);

        }
    }

    @NonNull
    @Override
    public CommentAdapters.CommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_comment, viewGroup, false);
        return new CommentViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommentAdapters.CommentViewHolder holder, final int position) {
        // Keeps this holder out of the recycle pool, so the disabled images and hidden divider set
        // below do not carry over to another question.
        holder.setIsRecyclable(false);
        QuestListBean.DataBean.QuesBean questionsBean = questions.get(position);
        // The avatar and name come from the stored login, not from the question, so every row
        // shows the same user.
        String phone = SharedPrefs.getInstance(fragment.getContext()).getString(Constants.userphone);
        String stuName = SharedPrefs.getInstance(fragment.getContext()).getString(Constants.stu_name);
        String stu_file = SharedPrefs.getInstance(fragment.getContext()).getString(Constants.stu_file);
        final List<String> imageUrls = questionsBean.getImage_urls();//获取图片地址集合
        if (imageUrls != null && imageUrls.size() > 0) {
            //有图片则显示
            holder.imagesContainer.setVisibility(View.VISIBLE);

            // Slots with no image are disabled, so the click listeners set on them below do not
            // open the viewer at an index past the end of the list.
            if (imageUrls.size() == 1) {
                //只有一张图片
                holder.secondImage.setEnabled(false);
                holder.thirdImage.setEnabled(false);
                Glide.with(fragment).load(imageUrls.get(0)).into(holder.firstImage);
            } else if (imageUrls.size() == 2) {
                //有两张图片
                holder.thirdImage.setEnabled(false);
                Glide.with(fragment).load(imageUrls.get(0)).into(holder.firstImage);
                Glide.with(fragment).load(imageUrls.get(1)).into(holder.secondImage);
            } else if (imageUrls.size() == 3) {
                //有三张图片
                Glide.with(fragment).load(imageUrls.get(0)).into(holder.firstImage);
                Glide.with(fragment).load(imageUrls.get(1)).into(holder.secondImage);
                Glide.with(fragment).load(imageUrls.get(2)).into(holder.thirdImage);
            }
        }

        if (stu_file.contains("http")) {
            Glide.with(fragment).load(stu_file).into(holder.avatarView);
        } else {
            String iconUrl = "http://" + stu_file;
            Glide.with(fragment).load(iconUrl).into(holder.avatarView);
        }
        //内容
        holder.contentView.setText(questionsBean.getContent());
        //用户名称
        if (TextUtils.isEmpty(stuName)) {
            holder.nameView.setText(phone);
        } else {
            holder.nameView.setText(stuName);
        }
        //时间
        String createTime = DateUtil.formatDateMinute(questionsBean.getAt());
        holder.timeView.setText(createTime);
        //所属科目
        holder.projectView.setText(questionsBean.getProject_name());
        //所属类型
        holder.typeView.setText(questionsBean.getType_name());

        //处理Item里面的Item开始
        itemsAdapter = new CommentItemsAdpater(fragment.getContext());
        setupItemClickListener();

        //处理楼层显示
        List<QuestListBean.DataBean.QuesBean.RepsBean> qaList = questionsBean.getQa_list();
        // Only a non-empty reply list fills the floor view; otherwise the divider above the
        // replies is hidden.
        if (qaList != null && qaList.size() > 0) {
            SubComments subComments = new SubComments(qaList);
            if (holder.floorView != null) {
                holder.floorView.setComments(subComments);
                holder.floorView.setPosition(position);
                holder.floorView.setFragment(fragment);
                holder.floorView.setFactory(new SubFloorBuilder()); //设置楼中楼UI生产工厂
                // refresh is called last, after the comments, position, fragment and builder
                // factory have all been set.
                holder.floorView.refresh();
            }
        } else {
            holder.repliesDivider.setVisibility(View.GONE);
        }

        //给图片设置点击事件
        holder.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getFragment(CommentAdapters.this).getActivity(), PhotoViewActivity.class);
                // The cast expects the bean to hold an ArrayList at runtime; another List type
                // would throw ClassCastException.
                intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
                // currentPosition is the index of the tapped image in the list, 0 for the first
                // slot, 1 and 2 for the next.
                intent.putExtra("currentPosition", 0);
                intent.putExtra("type", 1);
                getFragment(CommentAdapters.this).getActivity().startActivity(intent);
            }
        });
        holder.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getFragment(CommentAdapters.this).getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
                intent.putExtra("currentPosition", 1);
                intent.putExtra("type", 1);
                getFragment(CommentAdapters.this).getActivity().startActivity(intent);
            }
        });
        holder.thirdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getFragment(CommentAdapters.this).getActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("list", (ArrayList<String>) imageUrls);
                intent.putExtra("currentPosition", 2);
                intent.putExtra("type", 1);
                getFragment(CommentAdapters.this).getActivity().startActivity(intent);
            }
        });

        //处理Item里面的Item结束

        //标题
        String strTitle = "  " + questionsBean.getTitle();
        SpannableString spannableString = new SpannableString(strTitle);
        // 获取原始图片资源
        iconDrawable = fragment.getResources().getDrawable(R.mipmap.wen);
        // 设置图片的宽度和高度
        int width = DensityUtil.dp2px(fragment.getContext(), 22);
        int height = DensityUtil.dp2px(fragment.getContext(), 22);
        iconDrawable.setBounds(0, 0, width, height);
        // 创建ImageSpan
        ImageSpan imageSpan = new CenteredImageSpan(iconDrawable);
        // 将ImageSpan应用于默认字符的位置
        spannableString.setSpan(imageSpan, 0, 1, 1);
        // 设置行间距
        holder.titleView.setLineSpacing(12, 1);
        holder.titleView.setText(spannableString);
    }

    // 自定义ImageSpan类，确保图片在垂直方向上居中
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Adding ascent, which is negative, and descent to the baseline y gives the midpoint
            // of the text, and half the drawable height is subtracted: y 100, ascent -40, descent
            // 10 and bounds bottom 66 give (110 + 60) / 2 - 33 = 52.
            int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
            canvas.save();
            // The extra 5 px moves the icon up; save and restore keep this translation from
            // affecting whatever is drawn after it.
            canvas.translate(x, transY - 5);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    //设置子回复条目的点击监听事件
    public void setupItemClickListener() {
        itemsAdapter.setOnItemClickListener(new CommentItemsAdpater.CommentItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }

    /**
     * Appends to the existing list and redraws every row; the list must be non-null and must allow
     * additions.
     */
    public void setData(List<QuestListBean.DataBean.QuesBean> datas) {
        questions.addAll(datas);
        notifyDataSetChanged();
    }
}
