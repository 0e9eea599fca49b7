/*
 * Connects DoExercisesWrongActivity's annotated fields to views in the given root by id, so the
 * activity can use them after binding. Each required view that is missing or has the wrong type
 * raises an error at bind time, naming the field. The retry and im_back views route clicks to the
 * activity's onViewClicked. unbind reverses all of this and can be called only once.
 */
package cn.evnono.edu.activity.exercises.dos;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.evnono.edu.view.LollipopFixedWebView;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 做错题
 */
public class DoExercisesWrongActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binding as already cleared.
     */
    public DoExercisesWrongActivity target;

    public View retryView;
    public View imBackView;

    @UiThread
    public DoExercisesWrongActivity_ViewBinding(final DoExercisesWrongActivity target, View source) {
        this.target = target;

        // Reused for each view that also gets a click listener, so the view can be both cast into
        // its field and kept for unbind.
        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LollipopFixedWebView.class);
        target.dong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'dong'", ImageView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.iv_doex_back = Utils.findRequiredViewAsType(source, R.id.iv_doex_back, "field 'iv_doex_back'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        // Kept so that unbind can detach the listener after the activity's field has been nulled.
        retryView = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.reWebs = Utils.findRequiredViewAsType(source, R.id.rl_webs, "field 'reWebs'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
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
        DoExercisesWrongActivity target = this.target;
        // A second call throws here instead of failing later on the already-nulled click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.dong = null;
        target.imgNet = null;
        target.iv_doex_back = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.reWebs = null;
        target.errorLayout = null;
        target.imBack = null;

        // Removing the listeners stops the anonymous listener objects from holding a reference to
        // the activity.
        retryView.setOnClickListener(null);
        retryView = null;
        imBackView.setOnClickListener(null);
        imBackView = null;

    }
}
