/*
 * Inflates the layout_sub_floor row in three variants for a question thread: a filled question or
 * reply row, a collapsed row, and an empty row. Each variant works by toggling which of the left
 * and right sections is visible. buildSubFloor reads one reply record, sets the time, name, avatar
 * and optional image grid according to its qa_type, and prefixes the content with an icon drawn by
 * CenteredImageSpan. The iconDrawable field is overwritten on every buildSubFloor call, so one
 * builder instance shares it across all the rows it builds.
 */
package cn.evnono.edu.view;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.PhotoViewActivity;
import cn.evnono.edu.adapter.mine.MyImageAdapter;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.QuestListBean;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.DateUtil;
import app.util.SharedPrefs;

import java.util.ArrayList;

public class SubFloorBuilder {

    /**
     * Set in both branches of buildSubFloor before it is used; afterwards it holds the icon of the
     * last row built.
     */
    public Drawable iconDrawable;

    // 构建二级楼层视图
    public View buildSubFloor(QuestListBean.DataBean.QuesBean.RepsBean reps, ViewGroup parent) {
        // Inflated without a parent, so the layout root's params take effect only once the caller
        // adds the view to a container.
        View subFloor = ((LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_sub_floor, null);
        RelativeLayout viewLeft = subFloor.findViewById(R.id.rl_sub_left);
        RelativeLayout viewRight = subFloor.findViewById(R.id.rl_sub_right);
        viewLeft.setVisibility(View.VISIBLE);
        viewRight.setVisibility(View.GONE);

        TextView tvTime = subFloor.findViewById(R.id.tv_time);
        TextView tvName = subFloor.findViewById(R.id.tv_name);
        TextView tvContent = subFloor.findViewById(R.id.tv_content);
        TextView tvType = subFloor.findViewById(R.id.tv_type);
        CircleImageView ivHead = subFloor.findViewById(R.id.iv_head);

        RecyclerView rl_img = subFloor.findViewById(R.id.rl_img);
        tvTime.setText(DateUtil.formatDateMinute(reps.getAt()));
        // Type 1 marks an answer row; any other value is treated as the student's own question.
        int qa_typeInt = reps.getQa_type();


        // 设置ImageSpan
        String content = "  " + reps.getContent();
        SpannableString spannableString = new SpannableString(content);

        // Answer rows hide the avatar, clear the name, label the row, and show a three-column
        // image grid when images are present.
        if (qa_typeInt == 1) {
            ivHead.setVisibility(View.GONE);
            tvType.setText("问题回复");
            tvName.setText("");
            iconDrawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_answer2);
            if (reps.getImages() != null) {
                rl_img.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
                BaseQuickAdapter<String, BaseViewHolder> imageAdapter = new MyImageAdapter(1, reps.getImages());
                rl_img.setAdapter(imageAdapter);
                imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.iv_img) {
                            Intent intent = new Intent(parent.getContext(), PhotoViewActivity.class);

                            // The cast requires getImages to return an ArrayList at runtime. The
                            // tapped position selects which image of the full list opens first.
                            intent.putStringArrayListExtra("list", (ArrayList<String>) reps.getImages());

                            intent.putExtra("currentPosition", position);
                            intent.putExtra("type", 2);
                            parent.getContext().startActivity(intent);
                        }
                    }
                });
            }
        } else {
            tvType.setText("");

            ivHead.setVisibility(View.VISIBLE);
            // Question rows show the saved student name and avatar from SharedPrefs, not data
            // taken from the record.
            String studentName = SharedPrefs.getInstance(parent.getContext()).getString(Constants.stu_name);
            String phone = SharedPrefs.getInstance(parent.getContext()).getString(Constants.userphone);
            String stufile = SharedPrefs.getInstance(parent.getContext()).getString(Constants.stu_file);
            if (!TextUtils.isEmpty(stufile)) {
                if (stufile.contains("http")) {
                    Glide.with(parent.getContext()).load(stufile).into(ivHead);
                } else {
                    Glide.with(parent.getContext()).load("http://" + stufile).into(ivHead);
                }
            }

            // Falls back to the saved phone number when no student name is stored.
            if (TextUtils.isEmpty(studentName)) {
                tvName.setText(phone);
            } else {
                tvName.setText(studentName);
            }
            iconDrawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_question);
        }
        // The icon is a 20 dp square, converted to pixels for the current screen.
        int width = DensityUtil.dp2px(parent.getContext(), 20);
        int height = DensityUtil.dp2px(parent.getContext(), 20);

        iconDrawable.setBounds(0, 0, width, height); // 设置Drawable的边界

        ImageSpan imageSpan = new CenteredImageSpan(iconDrawable);
// 设置 ImageSpan
        spannableString.setSpan(imageSpan, 0, 1, 1);
        // Adds 12 px of extra spacing between lines and leaves the multiplier at 1.
        tvContent.setLineSpacing(12.0f, 1.0f);
        tvContent.setText(spannableString);

        return subFloor;
    }

    // 构建收起部分二级楼层视图
    public View buildCollapsedFloor(ViewGroup parent) {
        View subFloor = ((LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_sub_floor, null);
        RelativeLayout viewLeft = subFloor.findViewById(R.id.rl_sub_left);
        RelativeLayout viewRight = subFloor.findViewById(R.id.rl_sub_right);
        viewLeft.setVisibility(View.GONE);
        viewRight.setVisibility(View.VISIBLE);

        TextView tvTime = subFloor.findViewById(R.id.tv_date);

        View line = subFloor.findViewById(R.id.v_line);
        line.setVisibility(View.GONE);

        return subFloor;
    }

    // 构建只显示右侧部分的二级楼层视图
    public View buildEmptyFloor(ViewGroup parent) {
        View subFloor = ((LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_sub_floor, null);

        RelativeLayout viewLeft = subFloor.findViewById(R.id.rl_sub_left);
        RelativeLayout viewRight = subFloor.findViewById(R.id.rl_sub_right);

        viewLeft.setVisibility(View.GONE);
        viewRight.setVisibility(View.VISIBLE);

        return subFloor;
    }


    /**
     * Image span that centres its drawable on the text line rather than using ImageSpan's default
     * bottom alignment.
     */
    public static class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // 图标垂直居中于文字行
            int transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            // Shifts the icon up 3 more pixels, so in the example above it is drawn from 72. The
            // save and restore calls keep this translation from affecting later drawing on the
            // canvas.
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
