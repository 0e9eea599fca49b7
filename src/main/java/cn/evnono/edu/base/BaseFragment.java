/*
 * Supplies the shared lifecycle for fragments: a subclass gives a layout id, and the base inflates
 * it, binds views, runs the two init hooks in order and tears the binding down with the view. The
 * loading popup depends on both the root view and the resumed state: loadingWanted records the
 * latest request, showLoading shows now, after a post or on the next onResume, and dismissLoading
 * both hides the popup and cancels any pending show. The helpers for the auth header, network
 * errors, login redirect and navigation each check for a detached fragment and then do nothing or
 * fall back.
 */
package cn.evnono.edu.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evnono.edu.R;

import app.util.AuthHelper;
import app.util.SharedPrefs;
import util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for the tab and page fragments. Subclasses supply the layout id. onCreateView inflates it,
 * binds ButterKnife, then runs initView and initData; onDestroyView unbinds (bound views become
 * null). Also offers the token header, a loading indicator, login redirect and plain navigation.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;
    /**
     * Anchor for the loading popup; null before onCreateView and after onDestroyView.
     */
    private View mRootView;
    /**
     * Created lazily on the first show and reused; dropped with the view, so a new view gets a new
     * popup.
     */
    private PopupWindow loadingPop;
    /** Set by showLoading and cleared by dismissLoading; a pending show only runs while set. */
    private boolean loadingWanted;

    public abstract int getFragmentLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
        // Binding comes before initView, so subclasses can use their bound views there.
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(mRootView);
        // initData runs on every view creation, including when the fragment comes back from the
        // back stack with a new view.
        initData();
        return mRootView;
    }

    /** A loading asked for while the page was not the current one shows now. */
    @Override
    public void onResume() {
        super.onResume();
        if (loadingWanted) {
            showLoading();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses first, while the window still exists, and clears loadingWanted so a later
        // onResume does not show the popup again.
        dismissLoading();
        loadingPop = null;
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRootView = null;
    }

    /**
     * The header map for requests: {"Authorization": stored token}. Built on each call, so a token
     * saved after a re-login is used at once.
     */
    public Map<String, Object> returnToken() {
        // Falls back to the application context when detached, so the header can still be built.
        Context context = getContext() != null ? getContext() : BaseApp.app;
        String token = SharedPrefs.getInstance(context).getString(Constants.token);
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("Authorization", token);
        return headMap;
    }

    /**
     * Session expired: shows the message ("-5" gets the fixed "logged in elsewhere" text) and goes
     * to the login screen. Does nothing once the fragment has left its activity.
     */
    public void startLogin(String msg) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A null msg shows no toast, but the redirect below still happens.
        if ("-5".equals(msg)) {
            Toast.makeText(activity, "您的账号已在其他设备登陆, 继续操作请重新登陆", Toast.LENGTH_SHORT).show();
        } else if (msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        AuthHelper.redirectToLogin(activity);
    }

    /** A request failed; a DNS failure (no network) gets the general network message. */
    public void netError(String msg) {
        if (getContext() == null) {
            return;
        }
        // A message containing "Unable to resolve host" gets the network-unavailable text; any
        // other message, null included, is shown as it is.
        if (msg != null && msg.contains(Constants.hostError)) {
            ToastUtil.showToast(getContext(), "网络不可用,请检查网络");
        } else {
            ToastUtil.showToast(getContext(), msg);
        }
    }

    /** 路由跳转 */
    public void goTo(Class<?> className) {
        if (getActivity() == null) {
            return;
        }
        startActivity(new Intent(getActivity(), className));
    }

    // 加载提示 ===================================================================

    /**
     * Shows the loading indicator over this fragment. It does not take touches, so a reply that
     * never arrives cannot lock the screen. Before the view is attached the show is posted; while
     * the fragment is not resumed (a page that is not the current one) it waits for onResume.
     */
    public void showLoading() {
        loadingWanted = true;
        final View anchor = mRootView;
        // With no view yet, only the request is kept; onResume retries once a view exists.
        if (anchor == null) {
            return;
        }
        // No window token means the view is not attached, and a popup shown then throws a
        // bad-token error, so the show waits for the next frame.
        if (anchor.getWindowToken() == null) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    // Checks again on run: a dismiss in between, a replaced view or a
                    // still-detached view each cancel the show.
                    if (loadingWanted && mRootView == anchor && anchor.getWindowToken() != null) {
                        showLoadingPopup(anchor);
                    }
                }
            });
            return;
        }
        showLoadingPopup(anchor);
    }

    public void dismissLoading() {
        loadingWanted = false;
        // isShowing guards against a popup that was never shown or is already closed.
        if (loadingPop != null && loadingPop.isShowing()) {
            try {
                loadingPop.dismiss();
            } catch (RuntimeException e) {
                // The window may already be gone with its activity.
                e.printStackTrace();
            }
        }
    }

    public void showLoadings() {
        showLoading();
    }

    public void dismissLoadings() {
        dismissLoading();
    }

    private void showLoadingPopup(View anchor) {
        FragmentActivity activity = getActivity();
        // When the fragment is not resumed this returns with loadingWanted still set, so onResume
        // shows the popup later.
        if (activity == null || activity.isFinishing() || !isResumed()) {
            return;
        }
        if (loadingPop == null) {
            // Inflated with no parent, since the PopupWindow provides its own window.
            View contentView = getLayoutInflater().inflate(R.layout.loading_fragment1, null, false);
            ImageView loadImg = contentView.findViewById(R.id.loadImageView1);
            if (loadImg != null) {
                Drawable background = loadImg.getBackground();
                // The animation is set to loop and started once, when the popup is built.
                if (background instanceof AnimationDrawable) {
                    ((AnimationDrawable) background).setOneShot(false);
                    ((AnimationDrawable) background).start();
                }
            }
            loadingPop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Neither touchable nor focusable, so touches pass through to the page beneath.
            loadingPop.setTouchable(false);
            loadingPop.setFocusable(false);
            loadingPop.setOutsideTouchable(false);
            loadingPop.setBackgroundDrawable(null);
        }
        // Skips a second show when the popup is already visible, so repeated calls do no harm.
        if (!loadingPop.isShowing()) {
            loadingPop.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }
}
