/*
 * Connects the download course list screen's views to fields on DownloadCourseListActivity and
 * sends clicks on five of them to its single onViewClicked(View) handler. The constructor finds
 * each view by id inside source, checks its type and stores it on the target. For each clickable
 * view it also keeps the view in a field of its own, so unbind can remove the listener after the
 * target's fields are nulled. unbind works once: it clears the target reference first, and any
 * later call throws IllegalStateException.
 */
package cn.evnono.edu.activity.course.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.dwlivedemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Holds the binding state for one activity instance. Create it on the UI thread once the layout is
 * set, and call unbind once when the views are no longer used.
 */
public class DownloadCourseListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value is how unbind recognises that the
     * bindings were already cleared.
     */
    public DownloadCourseListActivity target;

    /**
     * The five clickable views are kept here as well as on the target, because unbind nulls the
     * target's fields before it detaches their listeners.
     */
    public View imBackView;
    public View toolbarRightView;
    public View collectRlTextView;
    public View collectRlAlltextView;
    public View tvNoDataAlreadyView;

    @UiThread
    public DownloadCourseListActivity_ViewBinding(DownloadCourseListActivity target, View source) {
        this.target = target;

        View view;
        // When no view with this id exists under source, the lookup fails with an error that names
        // the field and method given in the string.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        // castView fails in the same way when the view found is not a RelativeLayout.
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // ButterKnife's debouncing listener collapses rapid repeated clicks into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view along, so the activity can tell the five clickable views
                // apart by id inside one handler.
                target.onViewClicked(v);
            }
        });
        // Views that are only displayed are looked up and cast in a single call, and they get no
        // listener.
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        // The remaining clickable views follow the same three steps as the back button: find, cast
        // and store, then attach a listener.
        view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        toolbarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recyclerView, "field 'collectCourseListRecyclerView'", RecyclerView.class);
        target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
        target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
        target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
        target.collectCourseListRlText = Utils.castView(view, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
        collectRlTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
        target.collectCourseListRlAlltext = Utils.castView(view, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
        collectRlAlltextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.collectCourseListRl = Utils.findRequiredViewAsType(source, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
        target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
        tvNoDataAlreadyView = view;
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
        DownloadCourseListActivity target = this.target;
        // A second unbind fails fast here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even a call made during this unbind finds null and
        // throws.
        this.target = null;

        // Nulling the activity's fields lets the views be collected even while the activity object
        // stays alive. Afterwards, any access through these fields sees null.
        target.imBack = null;
        target.toolbarTitles = null;
        target.toolbarRightTest = null;
        target.collectCourseListRecyclerView = null;
        target.collectCourseListFoot = null;
        target.collectCourseListRefreshLayout = null;
        target.collectCourseListFragment = null;
        target.collectCourseListRlText = null;
        target.collectCourseListRlAlltext = null;
        target.collectCourseListRl = null;
        target.llNoData = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.tvNoDataAlready = null;

        // Each anonymous listener captures target, so removing it breaks the link from the view
        // back to the activity.
        imBackView.setOnClickListener(null);
        imBackView = null;
        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;
        collectRlTextView.setOnClickListener(null);
        collectRlTextView = null;
        collectRlAlltextView.setOnClickListener(null);
        collectRlAlltextView = null;
        tvNoDataAlreadyView.setOnClickListener(null);
        tvNoDataAlreadyView = null;
    }
}
