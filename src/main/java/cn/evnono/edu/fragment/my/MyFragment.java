/*
 * Shows the signed-in user's profile page: the name and avatar from shared preferences, today's
 * study time, the total number of answered questions, the first course of the latest order, and
 * shortcuts to other screens. Each resume rereads the cached profile. It then asks MyPresenter for
 * the learning stats and the order info, using the token and the stored project id. handleData
 * renders whichever of the two response beans it receives. onViewClicked routes taps to
 * activities, a camera-permission check, a dial intent, or a bottom popup that dims the window
 * through setWindowAlpha while it is shown.
 */
package cn.evnono.edu.fragment.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.MyPresenter;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.ContractActivity;
import cn.evnono.edu.activity.my.FeedActivity;
import cn.evnono.edu.activity.my.KuaiDiListActivity;
import cn.evnono.edu.activity.my.MyAddressActivity;
import cn.evnono.edu.activity.my.MyTeacherActivity;
import cn.evnono.edu.activity.my.OnlineAnswerActivity;
import cn.evnono.edu.activity.my.OrderActivity;
import cn.evnono.edu.activity.my.SettingtsActivity;
import cn.evnono.edu.activity.my.UpdateInfoActivity;
import cn.evnono.edu.activity.my.invoice.PendingInvoiceActivity;
import cn.evnono.edu.activity.zxing.activity.CaptureActivity;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.my.MyTopBean;
import cn.evnono.edu.bean.my.MyTopDataBean;
import cn.evnono.edu.bean.my.OrderListBean;
import cn.evnono.edu.view.PermissionDialog;

import app.util.PhoneCaller;
import app.util.DateUtil;
import app.util.SharedPrefs;
import app.util.ImageLoader2;
import util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyFragment extends BaseFragment {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_my_tousu)
    TextView tvMyTousu;
    @BindView(R.id.tv_today_num)
    TextView tvTodayNum;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_project)
    TextView tvCourseProject;
    @BindView(R.id.iv_my_head)
    ImageView ivMyHead;
    /**
     * Raw values from the fragment arguments, read in onCreate only when arguments exist.
     */
    public String param1;
    public String param2;
    public MyPresenter presenter;
    public int projectId;
    /**
     * Cached from shared preferences by loadUserInfo and passed as extras to UpdateInfoActivity,
     * so they reflect the last resume.
     */
    public String nickname;
    public String avatarUrl;
    public String userPhone;
    public String email;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_my;
    }



    @Override
    public void initView(View view) {
        // Copies the value stored under Constants.tsphone into the shared Constants.PHONETS, which
        // the tv_my_tousu dial action uses; an empty stored value leaves the constant as it was.
        String userphone = SharedPrefs.getInstance(getContext()).getString(Constants.tsphone);
        if (userphone.length()>0)
            Constants.PHONETS=userphone;
    }

    @Override
    public void initData() {
        // onResume uses this presenter without a null check, so initData has to run before the
        // first onResume.
        presenter = new MyPresenter(this);
        // Placeholders until handleData receives a valid MyTopDataBean.
        tvTodayNum.setText("0");
        tvAllNum.setText("0");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }
    @Override
    public void onResume() {
        // Runs on every return to the screen, so profile values saved to preferences elsewhere
        // show up and both requests are repeated.
        super.onResume();
        loadUserInfo();
        // Reread each time because the id lives in preferences and is sent as project_id with the
        // info request.
        projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
        presenter.loadTodayLearnInfo(returnToken());
        Map<String, Object> params = new HashMap<>();
        params.put("project_id", projectId);
        presenter.loadMyInfo(returnToken(), params);
    }

    /**
     * Reads the four profile values into fields, then shows the avatar and a display name. An
     * 11-digit numeric nickname is masked like a phone number: "12345678901" keeps substring(0,3)
     * "123" and substring(7,11) "8901", giving "123****8901". Any other nickname is shown as is.
     * With no nickname, the stored phone is masked the same way. With neither, the name view keeps
     * its previous text.
     */
    public void loadUserInfo() {
        nickname = SharedPrefs.getInstance(getContext()).getString(Constants.nickname);
        avatarUrl = SharedPrefs.getInstance(getContext()).getString(Constants.stu_file);
        userPhone = SharedPrefs.getInstance(getContext()).getString(Constants.userphone);
        email = SharedPrefs.getInstance(getContext()).getString(Constants.stu_email);
        // A null or empty URL leaves the current avatar image untouched.
        if (!TextUtils.isEmpty(avatarUrl))
            ImageLoader2.loadPlainImage(getContext(), avatarUrl, ivMyHead);
        if (!TextUtils.isEmpty(nickname)) {
            if (isNumeric(nickname) && nickname.length() == 11) {
                String firstPart = nickname.substring(0, 3);
                String lastPart = nickname.substring(7, 11);
                String phone1 = firstPart + "****" + lastPart;
                name.setText(phone1);
            } else {
                name.setText(nickname);
            }
        } else {
            if (!TextUtils.isEmpty(userPhone)) {
                String firstPart = userPhone.substring(0, 3);
                String lastPart = userPhone.substring(7, 11);
                String phone2 = firstPart + "****" + lastPart;
                name.setText(phone2);
            }

        }

    }

    /**
     * Returns true when every character is an ASCII digit; matches() requires the whole string to
     * fit the pattern, and an empty string also counts as numeric.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Renders one response chosen by its runtime type: a MyTopDataBean fills the two stat
     * counters, a MyTopBean fills the course title and project, and any other object is ignored.
     */
    public void handleData(Object o) {
        if (o instanceof MyTopDataBean) {
            MyTopDataBean bean = (MyTopDataBean) o;
            // A non-zero code or missing data leaves the counters as they are.
            if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                return;
            }
            try {
                MyTopDataBean.DataBean data = bean.getData();
                String hours = DateUtil.formatHours(data.getLearn_time());
                // The number part is drawn at 1.2x and the trailing 小时 at 0.9x. For a string such
                // as "3小时", lastIndexOf gives 1, so [0,1) is enlarged and [1,3) shrunk. If 小时 is
                // absent, lastIndexOf is -1, setSpan throws, and the catch keeps the previous
                // text.
                SpannableString span = new SpannableString(hours);
                span.setSpan(new RelativeSizeSpan(1.2f), 0, hours.lastIndexOf("小时"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new RelativeSizeSpan(0.9f), hours.lastIndexOf("小时"),
                        hours.lastIndexOf("小时") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTodayNum.setText(span);

                // Same sizing for the question count: a topic_done of 12 gives "12道", with [0,2)
                // at 1.2x and [2,3) at 0.9x.
                String allNum = data.getTopic_done() + "道";
                SpannableString span2 = new SpannableString(allNum);
                span2.setSpan(new RelativeSizeSpan(1.2f), 0, allNum.lastIndexOf("道"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span2.setSpan(new RelativeSizeSpan(0.9f), allNum.lastIndexOf("道"),
                        allNum.lastIndexOf("道") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAllNum.setText(span2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (o instanceof MyTopBean) {
            MyTopBean bean = (MyTopBean) o;
            // This response type reports status in err rather than code; a non-zero err or missing
            // data toasts the server message instead.
            if (bean != null && bean.getErr() == 0 && bean.getData() != null) {
                OrderListBean.DataBean order_info = bean.getData().getOrder_info();
                if (order_info != null) {
                    if (order_info != null && order_info.getSub_order_list() != null &&
                            order_info.getSub_order_list().size() > 0) {
                        List<OrderListBean.DataBean.OrderClassListBean> sub_order_list = order_info.getSub_order_list();
                        if (sub_order_list != null && sub_order_list.size() > 0) {
                            // Only the first sub-order is shown; an order with no sub-orders
                            // leaves the course views unchanged.
                            OrderListBean.DataBean.OrderClassListBean orderClassListBean = sub_order_list.get(0);
                            tvCourseTitle.setText(orderClassListBean.getClass_name());
                            tvCourseProject.setText(orderClassListBean.getProject_name());
                        }
                    }
                }
            } else {
                ToastUtil.showToast(getContext(), bean.getMsg());
            }
        }
    }


    /**
     * Single handler for the thirteen ids listed here; ButterKnife routes a tap on each of them to
     * this method, and the switch on the view id picks the action.
     */
    @OnClick({R.id.iv_update, R.id.tv_my_info, R.id.iv_my_address, R.id.status_zxing, R.id.status_zhekou,
            R.id.status_ceping, R.id.status_teacher, R.id.status_wenda, R.id.status_course, R.id.status_eventBus
            , R.id.iv_my_phone, R.id.setting_info, R.id.tv_my_tousu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_update://个人信息
                Intent intent = new Intent(getContext(), UpdateInfoActivity.class);
                // The extras carry the profile values cached by the last loadUserInfo, not a fresh
                // read.
                intent.putExtra("email", email);
                intent.putExtra("name", nickname);
                intent.putExtra("file", avatarUrl);
                intent.putExtra("phone", userPhone);
                startActivity(intent);
                break;
            case R.id.tv_my_info://合同
                goTo(ContractActivity.class);
                break;
            case R.id.iv_my_address://收货地址
                goTo(MyAddressActivity.class);
                break;
            case R.id.status_zxing: //扫描
                // Without camera permission, a PermissionDialog is shown and the method returns,
                // so this path opens the scanner only on a tap made while permission is already
                // granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                        .CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog permissionDialog = new PermissionDialog("扫码登录", getActivity(),
                            Manifest.permission.CAMERA);
                    permissionDialog.show();
                    return;
                }
                goTo(CaptureActivity.class);
                break;
            case R.id.status_zhekou: //发票信息
                goTo(PendingInvoiceActivity.class);
                break;
            case R.id.status_ceping://快递
                goTo(KuaiDiListActivity.class);
                break;
            case R.id.status_teacher: //我的老师
                goTo(MyTeacherActivity.class);
                break;
            case R.id.status_wenda: //在线答疑
                goTo(OnlineAnswerActivity.class);
                break;
            case R.id.status_course://课程订单
                goTo(OrderActivity.class);
                break;
            case R.id.status_eventBus: // 信息反馈
                goTo(FeedActivity.class);
                break;
            case R.id.iv_my_phone: // 电话
                showPhonePopup();
                break;
            case R.id.setting_info: //更多设置
                goTo(SettingtsActivity.class);
                break;
            case R.id.tv_my_tousu: //拨打电话
                Intent dial = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is needed here; the number is whatever
                // Constants.PHONETS holds, which initView may have set from preferences.
                dial.setAction(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + Constants.PHONETS));
                startActivity(dial);

                break;
        }
    }


    /**
     * 使用PopupWindow弹窗
     */
    public final void showPhonePopup() {
        // A new popup is built on every call; the inflated layout supplies the two number views
        // and the close icon looked up below.
        View contentView = View.inflate(getContext(), R.layout.popu_merchandise, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background, together with focusable and outside-touchable, lets a touch
        // outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Replaces the MATCH_PARENT height from the constructor, so the sheet is only as tall as
        // its content and sits at the bottom of the decor view.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.slide_amination);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        TextView tv_phone = contentView.findViewById(R.id.tv_phone);
        TextView tv_phoneall = contentView.findViewById(R.id.tv_phoneall);
        tv_phoneall.setText(Constants.PHONE);
        tv_phone.setText(Constants.PHONE);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);

        // Restores full window opacity however the popup closes, including outside touches and
        // back, not only through the close icon.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1.0f);
                popupWindow.dismiss();
            }
        });

        //点击电话直接调用系统拨号
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both number views pass Constants.PHONE, the same number they display, and give
                // PhoneCaller the fragment itself.
                PhoneCaller.callPhone(MyFragment.this, Constants.PHONE);
            }
        });
        //点击电话直接调用系统拨号
        tv_phoneall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneCaller.callPhone(MyFragment.this, Constants.PHONE);
            }
        });
        // showAtLocation has already run, so this normally dims the activity window to 0.8 while
        // the popup is up; the dismiss listener undoes it.
        if (popupWindow.isShowing()) {
            setWindowAlpha(0.8f);

        }

    }


    /**
     * Sets the host activity window's alpha, where 1.0 is opaque, and adds FLAG_DIM_BEHIND on each
     * call; setAttributes is what applies the changed alpha. getActivity() is dereferenced, so the
     * fragment must be attached.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(layoutParams);
    }


}
