/*
 * Shows the detail screen for one class passed in through the "data" intent extra: a carousel
 * banner, the title, price, description and labels, and a two-page pager for course details and
 * the teacher team. initData fills the static text, starts the banner and asks the presenter for
 * the class's tag list. onResultReceived handles ClassTagBean results by filling the two tag text
 * views. The enrolment dialog collects a name and phone number and sends them through the same
 * presenter, and a NewPayBean result with code 0 closes that dialog. The pager's height follows
 * the page on screen, and the last applied height is cached in pageHeight.
 */
package cn.evnono.edu.activity.home.classs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.course.classs.ClassInfoAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.home.classs.ClassList;
import cn.evnono.edu.bean.home.classs.ClassTagBean;
import cn.evnono.edu.bean.my.NewPayBean;
import cn.evnono.edu.view.CustomBanner;
import cn.evnono.edu.view.CustomTouchViewPager;

import com.bokecc.vod.R;
import com.youth.banner.loader.ImageLoader;

import app.presenter2.ClassInfoPresenter;

import app.util.ImageLoader2;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ClassInfoActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.banner_top)
    CustomBanner bannerTop;//上面的轮播图
    @BindView(R.id.tv_class_info_title)
    TextView tv_class_info_title;//标题
    @BindView(R.id.tv_class_info_price)
    TextView tv_class_info_price;//价格
    @BindView(R.id.tv_class_info_content)
    TextView tv_class_info_content;//简介
    @BindView(R.id.tv_class_info_time)
    TextView tv_class_info_time;//几月份
    @BindView(R.id.tv_class_info_long)
    TextView tv_class_info_long;//一年级
    @BindView(R.id.tv_class_info_type)
    TextView tv_class_info_type;//辅导、拔高
    @BindView(R.id.tv_class_info_class)
    TextView tv_class_info_class;//课程详情
    @BindView(R.id.tv_class_info_teacher)
    TextView tv_class_info_teacher;//教师团队
    @BindView(R.id.vp_class_info)
    CustomTouchViewPager vp_class_info;//课程信息viewpager

    /**
     * Holds the most recently built enrolment dialog so onResultReceived can dismiss it after a
     * successful submission; it stays null until showEnrollDialog first runs.
     */
    public AlertDialog dialog;//弹框
    public ClassInfoPresenter presenter;//报名
    public ClassInfoAdapter adapter;//适配器

    /**
     * Set from the bean in initData and sent as class_name when enrolling.
     */
    public String className;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_class_info;
    }

    @Override
    public void initData() {
        presenter = new ClassInfoPresenter(this);//报名
        Intent intent = getIntent();
        // The bean is used without a null check, so this screen expects to be started with a
        // "data" extra, as ClassListActivity does.
        ClassList.DataItemBean bean = intent.getParcelableExtra("data");

        // Carousel is a comma-separated list of image paths, so "a.jpg,b.jpg" yields two banner
        // pages. The titles are placeholders such as banner0 and banner1, because the title view
        // is hidden below.
        String[] carousel = bean.getCarousel().split(",");
        List<String> bannerTitles = new ArrayList<>();
        List<String> bannerImages = new ArrayList<>();
        for (int i = 0; i < carousel.length; i++) {
            bannerTitles.add("banner" + i);
            bannerImages.add(carousel[i]);
        }
        bannerTop.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Banner paths arrive as Object, so each one is cast back to the String that was
                // added to bannerImages.
                ImageLoader2.loadDefaultRoundedImage(context, (String) path, imageView);
            }
        });
        bannerTop.setBannerTitles(bannerTitles);
        bannerTop.setImages(bannerImages);
        bannerTop.setBannerStyle(4);//轮播样式
        bannerTop.setIndicatorGravity(6);//指示器位置
        bannerTop.setAutoPlay(true);//是否自动翻页
        bannerTop.setLoopEnabled(true);//是否循环播放
        bannerTop.setDelayTime(3000);//翻页间隔
        bannerTop.start();
        bannerTop.setTitleViewVisibility(View.GONE);//不显示标题栏
        // Posted so the width is read after layout. The height keeps a 1.92:1 ratio, so a banner
        // 960 px wide becomes 500 px tall.
        bannerTop.post(new Runnable() {
            @Override
            public void run() {
                int width = bannerTop.getWidth();
                ViewGroup.LayoutParams layoutParams = bannerTop.getLayoutParams();
                layoutParams.height = (int) (width / 1.92);
                bannerTop.setLayoutParams(layoutParams);
            }
        });

        className = bean.getName();
        tv_class_info_title.setText(className);
        // The stored price is divided by 100 before it is shown after the yuan sign.
        tv_class_info_price.setText("￥" + (bean.getA_price() / 100));
        tv_class_info_content.setText(bean.getDescs());
        // Commas in the label list become spaces, so "辅导,拔高" displays as "辅导 拔高".
        tv_class_info_type.setText(bean.getClass_label().replace(",", " "));
        // Both tag views start blank and stay blank if the tag list comes back empty;
        // onResultReceived overwrites them.
        tv_class_info_time.setText(" ");
        tv_class_info_long.setText(" ");
        //获取辅导时长跟课时
        Map<String, Object> classParams = new HashMap<>();
        classParams.put("class_id", bean.getId());
        presenter.loadTagList(returnToken(this), classParams);
        // The adapter gets the pager itself along with the class and content images. Page order
        // matters, because the tab clicks select page 0 for course details and page 1 for the
        // teacher team.
        adapter = new ClassInfoAdapter(this, bean.getClass_img(), bean.getContent_img(), vp_class_info);
        vp_class_info.setAdapter(adapter);
        //设置offscreenPageLimit为合理值
        vp_class_info.setOffscreenPageLimit(2);

        // 初始为第一页
        vp_class_info.setCurrentItem(0);

        // 切换页面后动态调整高度
        vp_class_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // 延迟50ms再调整高度
                vp_class_info.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adjustViewPagerHeight(position);
                    }
                }, 50);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener was added after setCurrentItem(0), so it never fires for the first page;
        // size page 0 once the pager has been laid out.
        vp_class_info.post(() -> adjustViewPagerHeight(0));

    }

    //适配高度
    public int pageHeight = 0;


    /**
     * Dispatches presenter results by type and ignores any other type. For an enrolment result,
     * code 0 closes the dialog if it is showing and toasts success. Any other code keeps the
     * dialog open and toasts failure.
     */
    public void onResultReceived(Object result) {
        if (result instanceof NewPayBean) {//报名
            NewPayBean newPayBean = (NewPayBean) result;
            if (newPayBean.getCode() == 0) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(this, "提交成功");
            } else {
                ToastUtil.showToast(this, "提交失败");
            }
        } else if (result instanceof ClassTagBean) {//获取班型辅导信息
            ClassTagBean classTagBean = (ClassTagBean) result;
            if (classTagBean == null || classTagBean.getData() == null || classTagBean.getData().size() <= 0) {
                return;
            }
            // The first tag's description fills tv_class_info_long and the second fills
            // tv_class_info_time. Extra tags are ignored, and with a single tag the time view
            // stays blank.
            if (classTagBean.getData().size() >= 1) {
                ClassTagBean.DataBean dataBean = classTagBean.getData().get(0);
                tv_class_info_long.setText(dataBean.getDesc());
            }
            if (classTagBean.getData().size() >= 2) {
                ClassTagBean.DataBean dataBean = classTagBean.getData().get(1);
                tv_class_info_time.setText(dataBean.getDesc());
            }
        }
    }

    /**
     * Left empty, so messages passed here give the user no feedback.
     */
    public void onMessage(String message) {

    }

    @Override
    public void initView() {
        toolbarTitle.setText("班型详情");
    }

    //---------------------------------------------轮播
    //开始轮播
    @Override
    public void onStart() {
        // Autoplay runs only while the screen is started and stops in onStop, so the banner does
        // not flip pages in the background.
        super.onStart();
        bannerTop.startAutoPlay();
    }

    //结束轮播
    @Override
    public void onStop() {
        super.onStop();
        bannerTop.stopAutoPlay();
    }

    /**
     * The two tab views swap the framed background between them and move the pager to the matching
     * page. The save button opens a fresh enrolment dialog on every click.
     */
    @OnClick({R.id.im_back, R.id.tv_class_info_class, R.id.tv_class_info_teacher, R.id.save_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_class_info_class:
                tv_class_info_class.setBackgroundResource(R.drawable.class_items_frame);
                tv_class_info_teacher.setBackground(null);
                vp_class_info.setCurrentItem(0);
                break;
            case R.id.tv_class_info_teacher:
                tv_class_info_class.setBackground(null);
                tv_class_info_teacher.setBackgroundResource(R.drawable.class_items_frame);
                vp_class_info.setCurrentItem(1);
                break;
            case R.id.save_info://报名
                showEnrollDialog();
                break;
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call and stores it in dialog, replacing the
     * previous reference. It closes only through the close icon or a successful enrolment result.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void showEnrollDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_class_enroll, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.create();
        final Button btn_enroll_sure = view.findViewById(R.id.btn_enroll_sure);
        final ImageView im_dialog_close = view.findViewById(R.id.im_dialog_close);
        final ImageView im_phone_clear = view.findViewById(R.id.im_phone_clear);
        final ImageView im_name_clear = view.findViewById(R.id.im_name_clear);
        final EditText phone_input = view.findViewById(R.id.dialog_phone_input);
        final EditText name_input = view.findViewById(R.id.dialog_name_input);

        phone_input.setFocusable(true);
        phone_input.setFocusableInTouchMode(true);
        // Input is capped at 11 characters and limited to digits. Together with the length check
        // below, an accepted phone number is exactly 11 digits.
        phone_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phone_input.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        phone_input.setInputType(InputType.TYPE_CLASS_PHONE);//设置键盘类型

        // Each clear icon is visible only while its own field has focus.
        name_input.setOnFocusChangeListener((v, hasFocus) -> setNameClearVisible(im_name_clear, v, hasFocus));
        phone_input.setOnFocusChangeListener((v, hasFocus) -> setPhoneClearVisible(im_phone_clear, v, hasFocus));
        im_dialog_close.setOnClickListener(this::dismissDialog);
        btn_enroll_sure.setText("提交");
        btn_enroll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int netWorkType = NetworkUtils.getNetworkState(ClassInfoActivity.this);
                // NETWORK_NONE shows a toast. Any state other than NETWORK_WIFI or NETWORK_MOBILE
                // returns without feedback.
                if (netWorkType == NetworkUtils.NETWORK_NONE) {
                    ToastUtil.showToast(ClassInfoActivity.this, "网络不可用，请检查网络");
                    return;
                }
                //只在0、2两种网络状态下提交
                if (netWorkType != NetworkUtils.NETWORK_WIFI && netWorkType != NetworkUtils.NETWORK_MOBILE) {
                    return;
                }
                // The name needs at least 2 characters and the phone 11. A failure shows a toast
                // and leaves the dialog open for correction.
                String userName = name_input.getText().toString();
                String userPhone = phone_input.getText().toString();
                if (userName.length() < 2) {
                    Toast.makeText(ClassInfoActivity.this, "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                } else if (userPhone.length() < 11) {
                    Toast.makeText(ClassInfoActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The project id and name come from shared preferences and are sent together
                    // with the class name, the applicant's name and the phone number.
                    int projectId = SharedPrefs.getInstance(ClassInfoActivity.this).getInt(Constants.projectId);
                    String projectName = SharedPrefs.getInstance(ClassInfoActivity.this).getString(Constants.projectName);
                    Map<String, Object> params = new HashMap<>();
                    params.put("pid", projectId);
                    params.put("pname", projectName);
                    params.put("class_name", className);
                    params.put("name", name_input.getText().toString());
                    params.put("phone", phone_input.getText().toString());
                    presenter.loadApplication(returnToken(ClassInfoActivity.this), params);
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
            // The window is pinned to the bottom at full width, wraps its content height and uses
            // the popup animation style.
            Window win = dialog.getWindow();
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.popwindow_anim_style);
            View dialogView = win.getDecorView();
            dialogView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            dialog.getWindow().setBackgroundDrawable(null);
        }
        // Runs on every call, so the window background ends up transparent regardless of the
        // settings above.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Target of the close icon's method reference; the View argument is not used.
     */
    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Static helper for the phone field's focus listener; the v argument is not used.
     */
    public static void setPhoneClearVisible(ImageView im_phone_clear, View v, boolean hasFocus) {
        if (hasFocus) {
            im_phone_clear.setVisibility(View.VISIBLE);
        } else {
            im_phone_clear.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the phone helper, applied to the name field's clear icon.
     */
    public static void setNameClearVisible(ImageView im_name_clear, View v, boolean hasFocus) {
        if (hasFocus) {
            im_name_clear.setVisibility(View.VISIBLE);
        } else {
            im_name_clear.setVisibility(View.GONE);
        }
    }

    /**
     * Measures the page at the pager's exact width with unbounded height to get its natural
     * height, then resizes the pager to that height. It does nothing when there is no adapter, the
     * position is out of range or there is no view yet for that page. The pager is resized only
     * when the height is positive and differs from pageHeight. If page 0 measured 1200 and page 1
     * also measures 1200, the second call changes nothing.
     */
    public final void adjustViewPagerHeight(int position) {
        if (adapter == null || adapter.getCount() <= position) return;
        View pageView = adapter.getView(position);
        if (pageView == null) return;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(vp_class_info.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pageView.measure(widthSpec, heightSpec);
        int targetHeight = pageView.getMeasuredHeight();
        if (targetHeight > 0 && targetHeight != pageHeight) {
            ViewGroup.LayoutParams params = vp_class_info.getLayoutParams();
            params.height = targetHeight;
            vp_class_info.setLayoutParams(params);
            vp_class_info.requestLayout();
            // Recorded only after the height is applied, so a later zero measurement keeps the
            // last good height.
            pageHeight = targetHeight;
        }
    }
}
