/*
 * Binds a HomeActivity's ViewPager2 and TabLayout fields to views found under a source view, and
 * clears them again on unbind. The constructor needs a layout that contains both ids. unbind may
 * run only once: a second call finds target null and throws.
 */
package cn.evnono.edu.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

/**
 * Viewbinding
 */

public class HomeActivity_ViewBinding implements Unbinder {

    public HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.vpHome = Utils.findRequiredViewAsType(source, R.id.vpHome, "field 'vpHome'", ViewPager2.class);
        target.tbHome = Utils.findRequiredViewAsType(source, R.id.tbHome, "field 'tbHome'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpHome = null;
        target.tbHome = null;

    }
}
