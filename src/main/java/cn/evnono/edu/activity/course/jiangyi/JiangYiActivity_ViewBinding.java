/*
 * Connects JiangYiActivity's eleven view fields to the views with matching ids under source, and
 * sends clicks on the back button to the activity's no-argument onViewClicked. unbind nulls all
 * eleven fields and detaches the back listener. The activity's null checks on textOne and ivNoData
 * depend on that nulling. A second unbind throws IllegalStateException.
 */
package cn.evnono.edu.activity.course.jiangyi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.vod.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class JiangYiActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a null value marks the bindings as cleared.
     */
    public JiangYiActivity target;

    /**
     * Kept so unbind can detach the listener after target.imBack has been nulled.
     */
    public View imBackView;

    @UiThread
    public JiangYiActivity_ViewBinding(JiangYiActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the described field and method when the id is absent, or, in castView, when
        // the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view, because the back button is the only clickable view
                // here.
                target.onViewClicked();
            }
        });
        // The other ten views are only looked up and cast, with no listeners.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.xrecy = Utils.findRequiredViewAsType(source, R.id.xrecy, "field 'xrecy'", XRecyclerView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JiangYiActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's callbacks see null views and return early.
        target.imBack = null;
        target.toolbarTitle = null;
        target.xrecy = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;

        // The listener captures target, so removing it stops the view from keeping the activity
        // reachable.
        imBackView.setOnClickListener(null);
        imBackView = null;
    }
}
