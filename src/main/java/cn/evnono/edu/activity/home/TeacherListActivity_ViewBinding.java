/*
 * Connects a TeacherListActivity to its layout. The constructor finds each required view and
 * stores it in the activity's field. It also attaches debounced click listeners to the retry and
 * back buttons that call onViewClicked. unbind nulls every bound field and then detaches both
 * listeners. Because textOne becomes null, the activity's showNetError returns early after unbind.
 * Binding needs a layout containing every id used here, and unbind may run only once.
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

public class TeacherListActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    public TeacherListActivity target;

    /**
     * Both are kept only for unbind, which removes their listeners.
     */
    public View retryClickView;
    public View backClickView;

    @UiThread
    public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field name if the id is absent or its view
        // has another type.
        target.netLin = Utils.findRequiredViewAsType(source, R.id.netLin, "field 'netLin'", LinearLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.imgNet, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.textTwo, "field 'textTwo'", TextView.class);
        View view;
        // retry is found once as a View, so the same instance can be cast into the field and also
        // given the listener.
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryClickView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled. A quick double tap on retry starts only one load.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_teacher_list, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'mRecyclerView'", RecyclerView.class);
        target.foot = Utils.findRequiredViewAsType(source, R.id.foot_teacher_list, "field 'foot'", ClassicsFooter.class);
        View view0;
        // Back has no field; it only needs its listener.
        view0 = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        backClickView = view0;
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw rather than clear the fields again.
        this.target = null;

        target.netLin = null;
        target.imgNet = null;
        // After this, TeacherListActivity.showNetError returns at once, because it checks textOne
        // for null.
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.toolbarTitle = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.foot = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity.
        retryClickView.setOnClickListener(null);
        retryClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
