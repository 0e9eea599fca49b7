/*
 * Binds the views of a ShowPdfActivity layout to the activity's thirteen view fields by id. Only
 * the back arrow gets a click listener, which calls the activity's no-argument onViewClicked.
 * unbind clears each of the thirteen fields and that one listener, and throws if the binding was
 * already cleared.
 */
package cn.evnono.edu.activity.course.jiangyi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.dwlivedemo.R;
import com.github.barteksc.pdfviewer.PDFView;

public class ShowPdfActivity_ViewBinding implements Unbinder {
    public ShowPdfActivity target;

    /**
     * Kept so unbind can remove the back listener after the activity's back field is cleared.
     */
    public View backView;

    @UiThread
    public ShowPdfActivity_ViewBinding(final ShowPdfActivity activity, View source) {
        this.target = activity;

        // Each lookup is required: a layout missing any of these ids fails here with a message
        // naming the field.
        activity.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfview'", PDFView.class);
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        activity.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        this.backView = view;
        // The debounced listener lets only the first of several near-simultaneous clicks through,
        // so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked();
            }
        });
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TextView.class);
        activity.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        activity.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RelativeLayout.class);
        activity.loadImg = Utils.findRequiredViewAsType(source, R.id.loadImg, "field 'loadImg'", ImageView.class);
        activity.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        activity.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        activity.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        activity.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        activity.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        activity.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        activity.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowPdfActivity target = this.target;
        // A second call throws instead of touching views that were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.pdfview = null;
        target.back = null;
        target.toolbar = null;
        target.tvRight = null;
        target.re = null;
        target.loadImg = null;
        target.progressbar = null;
        target.ll = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Removing the listener drops the anonymous class that captures the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
