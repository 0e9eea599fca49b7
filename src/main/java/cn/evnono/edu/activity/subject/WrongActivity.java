/*
 * Shows the user's wrong-answer list for the subject stored in shared preferences, or one of
 * several empty-state messages in the net_lin panel. initView first sets that panel to the
 * no-records message. initData then either shows a students-only notice with a tappable phone
 * number or calls initExpandList, which sends the request and wires up the list. onWrongListLoaded
 * and onLoadFailed switch between the list and the panel for a result or a failure, and the retry
 * button sends the request again; neither handler is called within this class. Both handlers and
 * the pull listeners check the bound views for null first, because the binding's unbind sets every
 * view field to null.
 */
package cn.evnono.edu.activity.subject;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.presenter.subject.WrongSubjectRequest;
import cn.evnono.edu.adapter.subject.wrong.WrongSubjectAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.WrongSubjectBean;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import cn.evnono.edu.view.library.expand.XExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 错题本
 */
public class WrongActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.expand)
    XExpandableListView expand;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    /**
     * Holds the last non-empty data list received, which is passed straight to a new adapter on
     * each successful load.
     */
    private List<WrongSubjectBean.DataBean> subjects;
    /**
     * Rebuilt on every successful load rather than updated in place.
     */
    private WrongSubjectAdapter adapter;

    @Override
    protected void initView() {
        // Default empty state; initData and the load handlers overwrite it later for the other
        // cases.
        imgNet.setBackgroundResource(R.mipmap.iv_no_wrong);
        textOne.setText("还没有错题记录哦～");
        textTwo.setVisibility(View.GONE);
    }

    public void requestWrongList() {
        WrongSubjectRequest request = new WrongSubjectRequest(this);
        // The subject id saved under Constants.subjectTypeId is sent as "sid", so the list follows
        // whichever subject was stored last.
        int subjectId = SharedPrefs.getInstance(this).getInt(Constants.subjectTypeId);
        Map<String, Object> body = new HashMap<>();
        body.put("sid", subjectId);
        request.requestWrongSubjects(returnToken(this), body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both result handlers also dismiss the loading indicator; calling it here covers the
        // activity closing before either of them runs.
        dismissLoading();
    }

    @Override
    protected void initData() {

        // An empty value and the value "2" both lead to the students-only notice, and any other
        // non-empty value loads the list.
        String isStu = SharedPrefs.getInstance(this).getString(Constants.is_stu);

       if(TextUtils.isEmpty(isStu)){
           netLin.setVisibility(View.VISIBLE);
           // initView hid this second line, so it is shown again here to hold the contact hint.
           textTwo.setVisibility(View.VISIBLE);
           imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti)) ;
           textOne.setText("题库仅对学员开放");
           showContactHint();
       }else if(!TextUtils.isEmpty(isStu)){
           if(isStu.equals("2")){
               Log.e("tag", "initData: ");
               netLin.setVisibility(View.VISIBLE);
               textTwo.setVisibility(View.VISIBLE);
               imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti)) ;
               textOne.setText("题库仅对学员开放");
               showContactHint();
           }else {
               initExpandList();
           }
       }else {
           initExpandList();
       }


    }
    public void showContactHint() {
        String text = "若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#40B24D"));
        // The prefix "若需购买，请联系" is eight characters long, so the range from index 8 to the end
        // covers exactly the appended phone number, which gets both the green colour and the dial
        // span.
        spannableStringBuilder.setSpan(colorSpan, 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a link movement method the TextView would not route taps to the ClickableSpan.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        spannableStringBuilder.setSpan(new DialSpan(), 8, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(spannableStringBuilder);
        // Replaces the default press highlight behind the tapped span with white.
        textTwo.setHighlightColor(ContextCompat.getColor(this,R.color.white));
    }

    /**
     * Opens the phone dialer with Constants.PHONE filled in; ACTION_DIAL leaves the user to place
     * the call.
     */
    private class DialSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Leaves the paint untouched, so the link gets no underline or link colour
        }
    }

    private void initExpandList() {
        // The request goes out before the listeners are attached, and the response builds the
        // adapter later in onWrongListLoaded.
        requestWrongList();
        expand.setGroupIndicator(null);
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);

        // 设置loadmore可用
        expand.setPullLoadEnable(true);
        // 设置监听器
        expand.setXListViewListener(new XExpandableListView.OnXListViewListener() {
            @Override
            public void onRefresh() {
                if (expand == null) return;
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the delayed task, because the views may be unbound
                        // during the 2000 ms wait.
                        if (expand == null) return;
                        expand.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                if (expand == null) return;
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) return;
                        expand.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_wrong;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks child clicks as handled, so tapping a child does nothing further.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list perform its default expand or collapse when a group is
        // tapped.
        return false;
    }

    public void onWrongListLoaded(Object o) {
        dismissLoading();
        // A null panel means the views were already unbound, so there is nothing to update.
        if (netLin == null) return;
        // A result of any other type leaves the screen as it was.
        if (o instanceof WrongSubjectBean) {
            WrongSubjectBean b = (WrongSubjectBean) o;
            // The list is shown only for code 0 with at least one entry; a null or empty list, or
            // any other code, falls back to the no-records panel with retry hidden.
            if (b.getCode() == 0 && b.getData() != null && b.getData().size() > 0) {
                subjects = b.getData();
                expand.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                adapter = new WrongSubjectAdapter(subjects, this, expand);
                expand.setAdapter(adapter);
            } else {
                if (imgNet == null) return;
                expand.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_wrong));
                textOne.setText("还没有错题记录哦～");
                textTwo.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The wording is chosen only by whether a network connection is present at the moment of the
     * failure.
     */
    public void onLoadFailed(String s) {
        dismissLoading();
        if (textTwo == null) return;
        if (!NetworkUtils.isNetworkConnected(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Retry is shown in both failure cases, and tapping it goes through onViewClicked back to
        // requestWrongList.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        expand.setVisibility(View.GONE);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Panel and list visibility stay as they are until onWrongListLoaded or
                // onLoadFailed runs for the new request.
                requestWrongList();
                break;
        }
    }
}
