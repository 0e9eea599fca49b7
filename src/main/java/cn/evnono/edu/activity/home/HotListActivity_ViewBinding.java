/*
 * Connects a HotListActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's matching field. It also sets a debounced click listener on the back
 * button that forwards to onViewClicked. unbind reverses this: it nulls every field and removes
 * the listener. The back button is kept in clickView only so that its listener can be detached
 * later.
 */
package cn.evnono.edu.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Viewbinding
 */

public class HotListActivity_ViewBinding implements Unbinder {

    public HotListActivity target;

    /**
     * Held only so that unbind can remove the back button's listener.
     */
    public View clickView;

    @UiThread
    public HotListActivity_ViewBinding(final HotListActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type. A layout change that drops one of these ids therefore fails at bind time.
        target.netLin = Utils.findRequiredViewAsType(source, R.id.netLin, "field 'netLin'", LinearLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.imgNet, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.textTwo, "field 'textTwo'", TextView.class);
        target.foot = Utils.findRequiredViewAsType(source, R.id.foot_class, "field 'foot'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_class, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRecyclerView'", RecyclerView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        clickView = view;
        // ButterKnife's debouncing listener ignores further taps until the main thread has handled
        // the first. A quick double tap on back calls onViewClicked once.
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
        HotListActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.netLin = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.foot = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.toolbarTitle = null;

        // Removing the listener drops the anonymous listener's reference to the activity held
        // through target.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
