/*
 * Binds UpdateInfoActivity's fields to views looked up by id in a source view, and sends clicks on
 * six of them to its onViewClicked. Each clickable view is also kept in a field of this class so
 * unbind can detach its listener. unbind then clears the target's view fields and these
 * references, and it can run only once per binding.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.evnono.edu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    public UpdateInfoActivity target;

    /**
     * These are held only so unbind can remove the click listeners installed here. The target's
     * own fields are nulled separately.
     */
    public View imBackView;
    public View imgHeadView;
    public View rlUiPhoneView;
    public View reNickView;
    public View reEmailView;
    public View testHandView;

    @UiThread
    public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the missing field and method in that error. castView then checks that the view has
        // the expected type.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive in quick
        // succession, so a double tap does not run onViewClicked twice, for example opening two
        // pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        // Each clickable view follows the same steps: find it, cast it into the target field,
        // remember it here, and attach a listener that forwards to onViewClicked, which switches
        // on the view id.
        view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
        imgHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.tv_upload_info_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_upload_info_wx_name, "field 'tv_upload_info_wx_name'", TextView.class);
        target.ll_upload_info_wx = Utils.findRequiredViewAsType(source, R.id.ll_upload_info_wx, "field 'll_upload_info_wx'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_ui_phone, "field 'rl_ui_phone' and method 'onViewClicked'");
        target.rl_ui_phone = Utils.castView(view, R.id.rl_ui_phone, "field 'rl_ui_phone'", RelativeLayout.class);
        rlUiPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re_nick, "field 'reNick' and method 'onViewClicked'");
        target.reNick = Utils.castView(view, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
        reNickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
        target.imgNexts = Utils.findRequiredViewAsType(source, R.id.img_nexts, "field 'imgNexts'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.re_email, "field 'reEmail' and method 'onViewClicked'");
        target.reEmail = Utils.castView(view, R.id.re_email, "field 'reEmail'", RelativeLayout.class);
        reEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // test_hand is wired to the same handler as img_head, and onViewClicked sends both to the
        // image picker.
        view = Utils.findRequiredView(source, R.id.test_hand, "field 'testHand' and method 'onViewClicked'");
        target.testHand = Utils.castView(view, R.id.test_hand, "field 'testHand'", TextView.class);
        testHandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateInfoActivity target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops its references to the view hierarchy. The activity
        // must not use these fields after unbinding.
        target.imBack = null;
        target.index = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.imgHead = null;
        target.nickname = null;
        target.email = null;
        target.phone = null;
        target.tv_upload_info_wx_name = null;
        target.ll_upload_info_wx = null;
        target.rl_ui_phone = null;
        target.textNick = null;
        target.reNick = null;
        target.textEmail = null;
        target.imgNexts = null;
        target.reEmail = null;
        target.testHand = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable. Each listener field is then cleared as well.
        imBackView.setOnClickListener(null);
        imBackView = null;
        imgHeadView.setOnClickListener(null);
        imgHeadView = null;
        rlUiPhoneView.setOnClickListener(null);
        rlUiPhoneView = null;
        reNickView.setOnClickListener(null);
        reNickView = null;
        reEmailView.setOnClickListener(null);
        reEmailView = null;
        testHandView.setOnClickListener(null);
        testHandView = null;
    }
}
