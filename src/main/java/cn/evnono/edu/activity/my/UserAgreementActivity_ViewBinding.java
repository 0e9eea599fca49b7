/*
 * Binds UserAgreementActivity's back button, index text, toolbar texts and WebView from a root
 * view, and forwards clicks on the back button and on index to onViewClicked. Both clickable views
 * are also stored here so unbind can detach their listeners. unbind clears every bound field on
 * the activity and the stored views, and throws if it is called again after the target has been
 * cleared.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    public UserAgreementActivity target;

    public View imBackView;

    /**
     * Held only so unbind can take the click listener off the index view.
     */
    public View indexView;

    @UiThread
    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up with findRequiredView rather than findRequiredViewAsType because the raw view
        // is also needed to attach the click listener.
        view = Utils.findRequiredView(source, R.id.index, "field 'index' and method 'onViewClicked'");
        target.index = Utils.castView(view, R.id.index, "field 'index'", TextView.class);
        indexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbarRightTest, "field 'toolbarRightTest'", TextView.class);
        target.xie = Utils.findRequiredViewAsType(source, R.id.xie, "field 'xie'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAgreementActivity target = this.target;
        // A null target means unbind already ran once, so a repeated call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.xie = null;

        // Listeners are detached after the activity's fields are cleared, using the views this
        // object kept for that purpose.
        imBackView.setOnClickListener(null);
        imBackView = null;
        indexView.setOnClickListener(null);
        indexView = null;
    }
}
