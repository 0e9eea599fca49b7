/*
 * Binds AccountCancellationActivity's three view fields and routes taps on the back and cancel
 * views to onViewClicked; unbind reverses both. A missing id or a wrong view type makes the
 * constructor throw with a message naming the field.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
    public AccountCancellationActivity target;

    /**
     * Held so unbind can still reach these views and detach their listeners after the activity's
     * fields are nulled.
     */
    public View imBackView;
    public View accountCancelView;

    @UiThread
    public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_cancel, "field 'account_cancel' and method 'onViewClicked'");
        target.account_cancel = Utils.castView(view, R.id.account_cancel, "field 'account_cancel'", TextView.class);
        accountCancelView = view;
        // Debouncing keeps a fast double tap on the cancel view from opening two confirmation
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountCancellationActivity _target = target;
        // Nulling target first makes a repeated unbind throw rather than run on cleared state.
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        _target.imBack = null;
        _target.toolbarTitle = null;
        _target.account_cancel = null;

        // The listeners capture the activity, so detaching them keeps taps from reaching it after
        // unbinding.
        imBackView.setOnClickListener(null);
        imBackView = null;
        accountCancelView.setOnClickListener(null);
        accountCancelView = null;
    }
}
