/*
 * Base for the app's activities. It sets the content view, binds ButterKnife views and runs the
 * subclass hooks initView and initData in that order. It then applies one of three ImmersionBar
 * status-bar styles chosen by flags. It also shares helpers for toasts, login redirects,
 * navigation, a cached Authorization header map and a full-screen loading popup.
 */
package cn.evnono.edu.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evnono.edu.R;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;

import app.util.AuthHelper;
import app.util.SharedPrefs;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built on the first returnToken call and reused after that, so the token is read from
     * preferences only once per activity instance.
     */
    Map<String, Object> headMap;
    /**
     * Created lazily by showLoading1 and reused for every later show and dismiss.
     */
    private PopupWindow loadingPop;
    /**
     * Supplies the layout passed to setContentView before any view binding happens.
     */
    public abstract int getActivityLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    private Unbinder mUnbinder;
    private CompositeDisposable mCompositeDisposable;
    private boolean isAliasAction;
    private int action;
    private boolean isFullScreen = false;
    private boolean isSingleScreen = false;
    private List<Activity> activities = new ArrayList<>();

    /**
     * Each call overwrites the resources' configuration with defaults, so settings such as the
     * system font scale do not apply to this activity's resources.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These static fields always point at the most recently created activity.
        BaseApp.mContext = this;
        BaseApp.activity = this;
        setContentView(getActivityLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
        // The flags are read only after initView and initData, so a subclass can set them before
        // super.onCreate or inside either hook. Full screen wins over single screen; otherwise the
        // default style adds the "PicAndColor" tag.
        if (isFullScreen) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            if (isSingleScreen) {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .barEnable(false)
                        .navigationBarEnable(false)
                        .fitsSystemWindows(false)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .barEnable(true)
                        .navigationBarEnable(false)
                        .fitsSystemWindows(false)
                        .addTag("PicAndColor")
                        .init();
            }
        }

    }


    public boolean isSingleScreen() {
        return isSingleScreen;
    }

    public void setSingleScreen(boolean singleScreen) {
        isSingleScreen = singleScreen;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void startLogin(String msg) {
        // The "-5" code gets a fixed signed-in-elsewhere message; any other text is shown as is.
        // Both paths then redirect to login. A null msg would fail on equals.
        if (msg.equals("-5")) {
            Toast.makeText(this, "您的账号已在其他设备登陆, 继续操作请重新登陆", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        AuthHelper.redirectToLogin(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    public void dismissLoading() {

    }

    public void dismissLoading1() {
        // Dismisses only when the popup exists, is showing and the activity is not finishing, so
        // it is safe to call before showLoading1.
        if (loadingPop != null && loadingPop.isShowing() && !isFinishing()) {
            loadingPop.dismiss();
        }
    }

    /**
     * 路由跳转
     * <p>
     * className 跳转相应的Actiivity
     */
    public void goTo(Class className) {
        Intent intent = new Intent(this, className);
        startActivity(intent);
    }

    /**
     * 网络请求错误
     */
    public void netError(String msg) {
        // Any message containing the host-error marker is replaced by a generic
        // network-unavailable toast.
        if (msg.contains(Constants.hostError)) {
            ToastUtil.showToast(this, "网络不可用,请检查网络");
        } else {
            ToastUtil.showToast(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder is null if onCreate stopped before ButterKnife.bind ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 返回token
     */
    public Map<String, Object> returnToken(Activity context) {
        // The context argument is used only on the first call; later calls return the cached map
        // even if the stored token changed.
        if (headMap == null) {
            SharedPrefs util = SharedPrefs.getInstance(context);
            String token = util.getString(Constants.token);
            headMap = new HashMap<>();
            headMap.put("Authorization", token);
        }
        return headMap;
    }

    // 共享布局相关操作===========================================================
    public void showLoading() {
        isFinishing();
    }


    public void showLoading1(View view) {

        // The popup view is built and its frame animation started once; later calls only re-show
        // it.
        if (loadingPop == null) {
            View contentView = getLayoutInflater()
                    .inflate(R.layout.loading_fragment1, null, false);

            ImageView loadImg = contentView.findViewById(R.id.loadImageView1);

            // The image's background must be an AnimationDrawable or this cast throws.
            AnimationDrawable background = (AnimationDrawable) loadImg.getBackground();
            background.setOneShot(false);
            background.start();
            loadingPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            loadingPop.setTouchable(true);
            loadingPop.setOutsideTouchable(false);

            loadingPop.setBackgroundDrawable(null);
        }

        // The anchor view provides the window token; showing is skipped on a finishing activity.
        if (!this.isFinishing()) {
            loadingPop.showAtLocation(view, Gravity.CENTER, 0, 0);
            loadingPop.update();
        }

    }

}
