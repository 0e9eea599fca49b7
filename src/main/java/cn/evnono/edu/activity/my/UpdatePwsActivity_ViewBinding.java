/*
 * Connects UpdatePwsActivity's annotated fields to views under a given root view and routes clicks
 * on the back button, the code button and the submit button to its onViewClicked. The constructor
 * looks up each id, casts the view to the field's type and assigns it, and also keeps the three
 * clickable views in this object's own fields. unbind undoes this once: it clears the activity's
 * view fields, detaches the three click listeners and drops its reference to the activity, so a
 * second call throws.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePwsActivity_ViewBinding implements Unbinder {
    public UpdatePwsActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view; checkCodeView and
     * submitView serve the same purpose.
     */
    public View imBackView;

    public View checkCodeView;

    public View submitView;

    @UiThread
    public UpdatePwsActivity_ViewBinding(final UpdatePwsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so every id listed here must exist in it.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // DebouncingOnClickListener collapses rapid repeat taps before forwarding the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbarTitles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.edVerf = Utils.findRequiredViewAsType(source, R.id.ed_verf, "field 'edVerf'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onViewClicked'");
        target.tvCheckCode = Utils.castView(view, R.id.tv_check_code, "field 'tvCheckCode'", TextView.class);
        checkCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
        target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
        target.sure_ch_pws = Utils.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sure_ch_pws'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePwsActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here rather than touching
        // cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.phone = null;
        target.edVerf = null;
        target.tvCheckCode = null;
        target.newPws = null;
        target.sureNewPws = null;
        target.submit = null;
        target.chPws = null;
        target.sure_ch_pws = null;

        // Removing the listeners stops the views from holding anonymous listeners that capture the
        // activity.
        imBackView.setOnClickListener(null);
        imBackView = null;
        checkCodeView.setOnClickListener(null);
        checkCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
