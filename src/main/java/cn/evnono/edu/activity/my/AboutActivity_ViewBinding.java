/*
 * Binds AboutActivity's annotated fields to views in a layout, wires the three clickable rows to
 * onViewClicked, and undoes both in unbind. The constructor looks up each id under the given
 * source view. It fails fast, with a message naming the field, if an id is missing or the view has
 * the wrong type. Views that carry a listener are also kept in this object's own fields, because
 * unbind needs them to remove the listeners after the activity's fields are cleared. After one
 * unbind, the object refuses a second call.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    /**
     * Kept only so unbind can detach the listener, because the activity's own imBack field is
     * nulled first.
     */
    public View imBackView;
    public View reView;
    public View reYinsiView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        View view;
        // The description string is what ButterKnife puts in its exception if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // The debouncing listener drops extra clicks that arrive before it re-enables itself, so a
        // rapid double tap does not start two update checks, for example.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields without click handlers are looked up and cast in one step.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.loginHead = Utils.findRequiredViewAsType(source, R.id.login_head, "field 'loginHead'", ImageView.class);
        target.yuxue = Utils.findRequiredViewAsType(source, R.id.yuxue, "field 'yuxue'", TextView.class);
        target.jiancha = Utils.findRequiredViewAsType(source, R.id.jiancha, "field 'jiancha'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re, "field 're' and method 'onViewClicked'");
        target.re = Utils.castView(view, R.id.re, "field 're'", RelativeLayout.class);
        reView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.yinsi = Utils.findRequiredViewAsType(source, R.id.yinsi, "field 'yinsi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re_user, "field 'reYinsi' and method 'onViewClicked'");
        target.reYinsi = Utils.castView(view, R.id.re_user, "field 'reYinsi'", RelativeLayout.class);
        reYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.str_copyright = Utils.findRequiredViewAsType(source, R.id.str_copyright, "field 'str_copyright'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity _target = target;
        // Clearing target first makes any second unbind throw instead of touching fields that are
        // already cleared.
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        _target.imBack = null;
        _target.index = null;
        _target.toolbarTitles = null;
        _target.toolbarTitle = null;
        _target.toolbarRightTest = null;
        _target.loginHead = null;
        _target.yuxue = null;
        _target.jiancha = null;
        _target.re = null;
        _target.yinsi = null;
        _target.reYinsi = null;
        _target.str_copyright = null;

        // Removing the listeners stops the anonymous listeners, which capture the activity, from
        // calling back into it after unbinding.
        imBackView.setOnClickListener(null);
        imBackView = null;
        reView.setOnClickListener(null);
        reView = null;
        reYinsiView.setOnClickListener(null);
        reYinsiView = null;
    }
}
