/*
 * Connects GlobalActivity's three view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. The constructor fails if any id is absent or has another view type.
 * unbind nulls its own target first, so it can succeed only once.
 */
package cn.evnono.edu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.bokecc.vod.R;

public class GlobalActivity_ViewBinding implements Unbinder {
    public GlobalActivity target;

    @UiThread
    public GlobalActivity_ViewBinding(GlobalActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, using the quoted field name in its message, when the view
        // is missing or not of the given class.
        target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GlobalActivity target = this.target;
        // A second unbind reaches this point, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rl_toolbar = null;
        target.toolbarTitle = null;
        target.im_back = null;
    }
}
