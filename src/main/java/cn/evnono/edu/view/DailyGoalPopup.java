/*
 * Full-screen popup where the user picks a daily question count and a daily listening duration,
 * each from a dropdown list opened below its button. Tapping either button builds a fresh list of
 * labels and calls showOptionPopup. That method maps the tapped position to a number stored in
 * questionCount or durationMinutes, updates the button text and colour, then closes the dropdown
 * held in the static currentPopup. The confirm button passes both numbers to the listener and
 * dismisses, but only once a duration has been chosen. The popup does not show itself; the caller
 * must.
 */
package cn.evnono.edu.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;

import app.util.DensityUtils;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日学习目标选择弹窗
 */
public class DailyGoalPopup extends PopupWindow {

    public interface GoalSelectListener {
        void onGoalSelected(int questionCount, int durationMinutes);
    }

    public View rootView;
    /**
     * 0 means no count has been chosen yet. Confirm still goes ahead with 0 here if only a
     * duration was picked.
     */
    public int questionCount = 0;
    /**
     * 0 means no duration has been chosen, and confirm refuses to proceed while it stays 0.
     */
    public int durationMinutes = 0;
    /**
     * Static, so every instance shares it. It holds the most recently shown dropdown, is replaced
     * each time showPopupBelow runs, and is what an item tap closes.
     */
    public static PopupWindow currentPopup;// 当前展示的list
    public final TextView questionCountView; // 题目数量按钮
    public final TextView durationView; // 课程时长按钮
    public Activity activity;

    public DailyGoalPopup(Activity activity, DailyGoalPopup.GoalSelectListener listener) {

        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.popup_daily_goal, null);

        questionCountView = rootView.findViewById(R.id.btn_question_count);
        durationView = rootView.findViewById(R.id.btn_study_duration);
        ImageView ivClose = rootView.findViewById(R.id.iv_goal_close);
        Button btnConfirm = rootView.findViewById(R.id.btn_confirm);

        // 点击外部可关闭
        setOutsideTouchable(true);


        // Both buttons start in the grey colorN666 and switch to colorN333 once a value is picked
        // from their list.
        questionCountView.setTextColor(ContextCompat.getColor(activity, R.color.colorN666));
        durationView.setTextColor(ContextCompat.getColor(activity, R.color.colorN666));

        setContentView(rootView);


        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // 设置可获取焦点
        setFocusable(true);
        // 设置背景（点击外部消失）
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // 设置动画
        setAnimationStyle(R.style.left_right_anim);

        // 关闭按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 题目数量按钮
        questionCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nine labels whose order must match the position-to-count mapping in
                // showOptionPopup: position 0 is 5 questions and position 8 is 100.
                List<String> questionList = new ArrayList<>();
                questionList.add("每日5道题");
                questionList.add("每日 10 道题");
                questionList.add("每日 15 道题");
                questionList.add("每日 20 道题");
                questionList.add("每日 30 道题");
                questionList.add("每日 40 道题");
                questionList.add("每日 60 道题");
                questionList.add("每日 80 道题");
                questionList.add("每日 100 道题");
                showOptionPopup(true, questionList);
            }
        });

        // 学习时长按钮点击
        durationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seven labels in the same order as the duration mapping in showOptionPopup, from
                // 5 minutes at position 0 to 100 minutes at position 6.
                List<String> questionList = new ArrayList<>();

                questionList.add("每日听课5分钟");
                questionList.add("每日听课10分钟");
                questionList.add("每日听课20分钟");
                questionList.add("每日听课40分钟");
                questionList.add("每日听课60分钟");
                questionList.add("每日听课80分钟");
                questionList.add("每日听课100分钟");
                showOptionPopup(false, questionList);
            }
        });

        // 确认按钮
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the duration is required; the question count may still be 0 when the
                // listener is called.
                if (durationMinutes == 0) {
                    ToastUtil.showToast(activity, "请选择课程学习时长");
                } else {
                    listener.onGoalSelected(questionCount, durationMinutes);
                    dismiss();
                }
            }
        });

    }

    /**
     * 展示数据列表
     *
     * @param data 列表数据
     */
    public final void showOptionPopup(boolean question, List<String> data) {
        View view = View.inflate(activity, R.layout.popup_option_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_pop);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // 设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(manager);
        PopCompanyDropAdapter adapter = new PopCompanyDropAdapter(activity, data);
        recyclerView.setAdapter(adapter);
        // 处理列表选项切换事件
        adapter.setOnItemClickListener(new PopCompanyDropAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // For example, tapping position 3 in the question list sets questionCount to 20
                // and copies that row's label onto the question button.
                if (question){
                    if (position == 0) {
                        questionCount = 5;
                    } else if (position == 1) {
                        questionCount = 10;
                    } else if (position == 2) {
                        questionCount = 15;
                    } else if (position == 3) {
                        questionCount = 20;
                    } else if (position == 4) {
                        questionCount = 30;
                    } else if (position == 5) {
                        questionCount = 40;
                    } else if (position == 6) {
                        questionCount = 60;
                    } else if (position == 7) {
                        questionCount = 80;
                    } else if (position == 8) {
                        questionCount = 100;
                    }
                    //显示题量

                    questionCountView.setText(data.get(position));
                    // 题量按钮
                    questionCountView.setTextColor(ContextCompat.getColor(activity,  R.color.colorN333));
                }else {
                    // A position outside the mapped range leaves the stored value unchanged,
                    // though the button still shows the tapped label.
                    if (position == 0) {
                        durationMinutes = 5;
                    } else if (position == 1) {
                        durationMinutes = 10;
                    } else if (position == 2) {
                        durationMinutes = 20;
                    } else if (position == 3) {
                        durationMinutes = 40;
                    } else if (position == 4) {
                        durationMinutes = 60;
                    } else if (position == 5) {
                        durationMinutes = 80;
                    } else if (position == 6) {
                        durationMinutes = 100;
                    }
                    //显示时长

                    durationView.setText(data.get(position));
                    // 时长按钮
                    durationView.setTextColor(ContextCompat.getColor(activity,  R.color.colorN333));
                }

                // 关闭弹窗
                if (currentPopup != null && currentPopup.isShowing()) {
                    currentPopup.dismiss();
                }

            }

        });
        showPopupBelow(view, question? questionCountView : durationView, data.size());
    }


    /**
     * Posting to the anchor defers the work until after layout, so the anchor's width, height and
     * window position are real values rather than zero.
     */
    public void showPopupBelow(final View content, final View anchor, final int optionCount) {
        anchor.post(new Runnable() {
            @Override
            public void run() {
                //显示对应的PopupWindow
                currentPopup = new PopupWindow(content, anchor.getWidth(), optionCount > 0 && optionCount <= 5
                        ? anchor.getMeasuredHeight() * optionCount + 50 : optionCount > 5 ? 400 : WindowManager.LayoutParams.WRAP_CONTENT, true);
                currentPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                currentPopup.setAnimationStyle(R.style.top_bottom_anim);
                // 计算锚点视图在窗口中的位置
                int[] location = new int[2];
                anchor.getLocationInWindow(location);

                // Places the dropdown's top-left corner at the anchor's left edge and just below
                // its bottom edge, adding the status bar height to the window offset.
                currentPopup.showAtLocation(
                        anchor,
                        Gravity.NO_GRAVITY,
                        location[0],  // 锚点视图的 X 位置
                        location[1] + anchor.getHeight() + DensityUtils.getStatusBarHeight(activity)// 锚点视图的 Y 位置加上锚点视图的高度
                );
            }
        });
    }
}
