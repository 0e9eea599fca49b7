/*
 * Connects CourseTrackFragment to its inflated layout. The constructor looks up each view by id,
 * casts it to the field's type and assigns it on the fragment; unbind later sets those fields back
 * to null. The fragment's null checks on smartRefreshLayout and textOne depend on that clearing.
 * The no-data link is also wired to the fragment's onViewClicked through a debounced listener,
 * which unbind removes.
 */
package cn.evnono.edu.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class CourseTrackFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; it also serves as the marker that makes a second
     * unbind throw.
     */
    public CourseTrackFragment target;

    /**
     * Kept so that unbind can detach the click listener after the fragment's own field has been
     * cleared.
     */
    public View viewNoDataAlready;

    @UiThread
    public CourseTrackFragment_ViewBinding(final CourseTrackFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.course_track_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.course_track_foot, "field 'footer'", ClassicsFooter.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_track_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        // Looked up as a plain View first because it is used both as a field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
        target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
        viewNoDataAlready = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseTrackFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind fails at the check above without
        // touching anything.
        this.target = null;

        target.recyclerView = null;
        target.footer = null;
        target.smartRefreshLayout = null;
        target.imgNoData = null;
        target.tvNoData = null;
        target.tvNoDataAlready = null;
        target.rlNoData = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        viewNoDataAlready.setOnClickListener(null);
        viewNoDataAlready = null;
    }
}
