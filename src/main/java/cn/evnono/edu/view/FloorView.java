/*
 * Vertical container that renders a question's replies as child "floor" views built by a
 * SubFloorBuilder and lets the user post a follow-up question about the last reply. refresh builds
 * a preview, which holds the last two replies plus a collapsed footer, or every reply when there
 * are two or fewer, and then calls showFloors(2) to normalise layout params. Tapping "查看全部"
 * rebuilds all replies and adds a "收起全部" footer through showFloors(1), and that footer's click
 * restores the preview. Every ask button leads to askLastQuestion, whose popup sends the text
 * through a QuestionPresenter that reports back to onAskResult. setComments, setFactory and
 * setFragment must be called before refresh or before the dialog opens.
 */
package cn.evnono.edu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.QuestListBean;
import cn.evnono.edu.bean.SubComments;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.fragment.my.question.QuesListFragment;

import com.bokecc.vod.R;

import app.presenter4.QuestionPresenter;
import app.util.SharedPrefs;
import util.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class FloorView extends LinearLayout {
    public SubFloorBuilder factory;
    public SubComments comments;
    public QuesListFragment fragment;
    public TextView expandButton;
    public Drawable boundDrawer;

    public FloorView(Context context) {
        super(context);
        initLayout(context);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public FloorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public int spacing;

    public void refresh() {
        // Returns early only when the iterator itself is null; comments must already be set, or
        // this line throws.
        if (comments.iterator() == null) return;
        showPreview();
        showFloors(2);
    }

    public final void initLayout(Context context) {
        this.setOrientation(VERTICAL);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Converts 3 dp to pixels and truncates, e.g. a density of 2.0 gives 6 px.
        spacing = (int) (dm.density * 3);
    }


    public void onContentChanged(String data) {

    }


    /**
     * Called back by the QuestionPresenter created in the send handler: code 1003 shows a
     * parameter-error toast, code 0 reloads the fragment's list and confirms success, and any
     * other code or object type is ignored.
     */
    public void onAskResult(Object whichObj) {
        if (whichObj instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) whichObj;
            int code = globalBean.getCode();
            if (code == 1003) {
                ToastUtil.showToast(getContext(), "参数错误");
            } else if (code == 0) {
                //提交问题成功
                if (fragment != null) {
                    fragment.reload();
                }
                ToastUtil.showToast(getContext(), "追问成功");
            }

        }
    }

    public void getEdit() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown; the
        // dialog calls it right after focusing the input so the keyboard opens.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public int getFloorNum() {
        return getChildCount();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no floors the view measures to zero size, so an empty reply list takes no space.
        if (getChildCount() <= 0) { // 不绘制任何子节点
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int count = getChildCount();
        // Draws boundDrawer behind each child's bounds before super draws the children, so it acts
        // as a per-floor background.
        if (boundDrawer != null && count > 0) {
            for (int i = count - 1; i >= 0; i--) {
                View child = getChildAt(i);
                int top = child.getTop();
                int avatarL = child.getLeft();
                boundDrawer.setBounds(avatarL, top, child.getRight(), child.getBottom());
                boundDrawer.draw(canvas);
            }
        }

        super.dispatchDraw(canvas);
    }

    public void setBoundDrawer(Drawable boundDrawer) {
        this.boundDrawer = boundDrawer;
    }

    /**
     * 显示最后两条回复（不足两条时显示全部）和展开按钮
     */
    public void showPreview() {
        View convertView = null;
        if (comments.size() > 0) {
            if (comments.size() > 2) {//一个，两个，和大于两个
                int lastNum = comments.size();
                View first = factory.buildSubFloor(comments.get(lastNum - 2), this);
                addView(first);
                View second = factory.buildSubFloor(comments.get(lastNum - 1), this);
                addView(second);
                convertView = factory.buildCollapsedFloor(this);
                addView(convertView);
            } else if (comments.size() == 2) {
                View first = factory.buildSubFloor(comments.get(0), this);
                addView(first);
                convertView = factory.buildSubFloor(comments.get(1), this);
                addView(convertView);
            } else if (comments.size() == 1) {
                convertView = factory.buildSubFloor(comments.get(0), this);
                addView(convertView);
            }
        }
        TextView expandRetract;
        expandRetract = convertView.findViewById(R.id.expand_retract);
        expandButton = convertView.findViewById(R.id.txt_ask_last);
        int qa_type = comments.get(comments.size() - 1).getQa_type();
        // A last reply with qa_type 2 gets no ask button.
        if (qa_type == 2) {
            expandButton.setVisibility(GONE);
        }
        expandRetract.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        expandRetract.setText("查看全部");
        // With a single reply there is nothing more to show, so "查看全部" is hidden; with exactly two
        // it stays visible, but its listener acts only above two.
        if (comments.size() < 2) {
            expandRetract.setVisibility(View.GONE);
        }
        convertView.findViewById(R.id.ll_expand_retract).setVisibility(VISIBLE);
        expandRetract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds every reply in iterator order, then showFloors(1) appends the "收起全部"
                // footer.
                if (comments.size() > 2) {
                    ((TextView) view.findViewById(R.id.expand_retract)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    removeAllViews();
                    Iterator<? extends QuestListBean.DataBean.QuesBean.RepsBean> iterator = comments.iterator();
                    while (iterator.hasNext()) {
                        View subLayout = factory.buildSubFloor(iterator.next(), FloorView.this);
                        addView(subLayout);
                    }
                    showFloors(1);
                }
            }
        });
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示追问
                askLastQuestion();
            }
        });

    }

    /**
     * Gives each child full width and wrap-content height with zero margins. Type 1 appends a
     * collapse footer that clears the view and rebuilds the preview; type 2 appends a footer only
     * when there is exactly one reply; any other value only resets the layout params.
     */
    public void showFloors(int type) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.leftMargin = 0;
            params.rightMargin = 0;
            if (i == count - 1) {
                params.topMargin = 0;
            } else {
                params.topMargin = 0;
            }
            child.setLayoutParams(params);
        }
        if (type == 1) {
            View convertView = factory.buildEmptyFloor(this);
            TextView expandRetract = convertView.findViewById(R.id.expand_retract);
            expandButton = convertView.findViewById(R.id.txt_ask_last);
            int qa_type = comments.get(comments.size() - 1).getQa_type();
            if (qa_type == 2) {
                expandButton.setVisibility(GONE);
            }
            // Only the ll_retract group is made visible here, unlike the preview, which shows
            // ll_expand_retract.
            convertView.findViewById(R.id.ll_retract).setVisibility(VISIBLE);
            expandRetract.setText("收起全部");
            addView(convertView);
            expandRetract.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeAllViews();
                    showPreview();
                }
            });
            expandButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示追问
                    askLastQuestion();
                }
            });//追问
        }
        if (type == 2) {
            if (comments.size() == 1) {
                View convertView = factory.buildEmptyFloor(this);
                TextView expandRetract = convertView.findViewById(R.id.expand_retract);
                expandButton = convertView.findViewById(R.id.txt_ask_last);
                int qa_type = comments.get(comments.size() - 1).getQa_type();
                if (qa_type == 2) {
                    expandButton.setVisibility(GONE);
                }
                convertView.findViewById(R.id.ll_retract).setVisibility(VISIBLE);
                expandRetract.setText("查看全部");
                // Always true inside this branch, so this footer's "查看全部" is always hidden.
                if (comments.size() == 1) {
                    expandRetract.setVisibility(View.GONE);
                }
                addView(convertView);
                expandRetract.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (comments.size() <= 2) {
                            ((TextView) view.findViewById(R.id.expand_retract)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            removeAllViews();
                            Iterator<? extends QuestListBean.DataBean.QuesBean.RepsBean> iterator = comments.iterator();
                            while (iterator.hasNext()) {
                                View subLayout = factory.buildSubFloor(iterator.next(), FloorView.this);
                                addView(subLayout);
                            }
                            showFloors(2);
                        }
                    }
                });
                expandButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //显示追问
                        askLastQuestion();
                    }
                });
            }
        }
    }

    public void setComments(SubComments comments) {
        this.comments = comments;
    }

    public void setPosition(int position) {

    }

    public void setFactory(SubFloorBuilder factory) {
        this.factory = factory;
    }

    //    显示追问
    public final void showAskDialog(final int lastNum, String teacher, final String content) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mPopView = inflater.inflate(R.layout.popup_floor_reply, null);
        final PopupWindow popupWindow = new PopupWindow(mPopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can take input; the background drawable lets the popup dismiss
        // on an outside touch or the back key on older platform versions.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the whole activity window to 0.65 behind the popup; the cast requires the view's
        // context to be an Activity.
        setWindowAlpha(0.65f, (Activity) this.getContext());
        // Anchored to the fragment's root view, so fragment must be set and its view created.
        popupWindow.showAtLocation(fragment.getView().getRootView(), Gravity.CENTER_VERTICAL, 0, 0);//显示在屏幕中间
        TextView mSendReply = mPopView.findViewById(R.id.send_reply);
        final EditText input = mPopView.findViewById(R.id.content);
        TextView repClass = mPopView.findViewById(R.id.reply_class);
        input.requestFocus();
        getEdit();

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = input.getText().toString();
                //设置输入框，不能输入表情符号
                String str = Pattern.compile("[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]")
                        .matcher(editable).replaceAll("");
                // Rewrites only when something was removed; setText fires afterTextChanged again,
                // but that second pass removes nothing, so it does not loop. The cursor is moved
                // to the end.
                if (!editable.equals(str)) {
                    input.setText(str);
                    input.setSelection(str.length());
                }
            }
        });
        repClass.setText("正在追问 ");
        mSendReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored token is sent as the Authorization header, and question_id comes from
                // the last reply, as passed in by askLastQuestion.
                String token = SharedPrefs.getInstance(getContext()).getString(Constants.token);
                final Map<String, Object> headerMap = new HashMap<>();
                headerMap.put("Authorization", token);
                final Map<String, Object> mapData = new HashMap<>();
                mapData.put("question_id", lastNum);
                String content = input.getText().toString().trim();
                // Blank or whitespace-only input only shows a toast, but the popup still closes
                // below.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(getContext(), "内容不能为空");
                } else {
                    mapData.put("content", content);
                    QuestionPresenter questionPresenter = new QuestionPresenter(FloorView.this);
                    questionPresenter.addQuestion(headerMap, mapData);
                }
                // Alpha is restored both here and in onDismiss, so closing by sending or by
                // dismissing both undim the window.
                setWindowAlpha(1.0f, (Activity) FloorView.this.getContext());
                popupWindow.dismiss();
            }
        });
        //弹窗关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f, (Activity) FloorView.this.getContext());
                popupWindow.dismiss();
            }
        });
    }

    //    显示追问弹窗
    public void askLastQuestion() {
        // Uses the last reply's question id, content and replier, so comments must be non-empty.
        int lastPosition = comments.size() - 1;
        int lastNum = comments.get(lastPosition).getQuestion_id();
        String content = comments.get(lastPosition).getContent();
        String teacher = comments.get(lastPosition).getReplyer();
        showAskDialog(lastNum, teacher, content);
    }

    public void setFragment(QuesListFragment fragment) {
        this.fragment = fragment;
    }

    /***
     * 设置屏幕的背景透明度
     * */
    public void setWindowAlpha(float alpha, Activity mContext) {
        // The alpha applies to the whole activity window, which produces the dimmed backdrop
        // behind the popup.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

}
