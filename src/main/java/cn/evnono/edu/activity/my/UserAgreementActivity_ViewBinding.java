package cn.evnono.edu.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import s.b_2;
import s.c_2;

/**
 * Fills UserAgreementActivity's bound fields from the given source view. Clicks on im_back and
 * index both go to onViewClicked, which switches on the view id.
 */
public class UserAgreementActivity_ViewBinding implements Unbinder {
    public UserAgreementActivity target;

    public View imBackView;

    /**
     * Kept apart from the activity's index field so unbind can clear the listener after that field
     * is nulled.
     */
    public View indexView;

    @UiThread
    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = c_2.a(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.index, "field 'index' and method 'onViewClicked'");
        target.index = c_2.a(view, R.id.index, "field 'index'", TextView.class);
        indexView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTitle = c_2.c(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = c_2.c(source, R.id.toolbarRightTest, "field 'toolbarRightTest'", TextView.class);
        target.xie = c_2.c(source, R.id.xie, "field 'xie'", WebView.class);
    }

    /**
     * Can run only once: target is cleared before anything else, so a second call throws. The
     * activity's fields are nulled first, then the click listeners are removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserAgreementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.xie = null;

        imBackView.setOnClickListener(null);
        imBackView = null;
        indexView.setOnClickListener(null);
        indexView = null;
    }
}
