/*
 * Connects DownloadCourseActivity's annotated fields and click handler to views found under a
 * given source view, and clears them again in unbind. The constructor looks up each required id
 * and stores the view on the target. For the back button and both tab headers it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. Those three views are kept in fields
 * so unbind can remove their listeners.
 */
package cn.evnono.edu.activity.course.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DownloadCourseActivity_ViewBinding implements Unbinder {
    public DownloadCourseActivity target;

    public View imBackView;
    public View tvHistoryView;
    public View tvLineView;

    @UiThread
    public DownloadCourseActivity_ViewBinding(DownloadCourseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType finds and casts in one step, and fails with the field name if the
        // view has another type.
        target.iv_toobar_right = Utils.findRequiredViewAsType(source, R.id.iv_toobar_right, "field 'iv_toobar_right'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
        target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
        tvHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine' and method 'onViewClicked'");
        target.tvLine = Utils.castView(view, R.id.tv_line, "field 'tvLine'", TextView.class);
        tvLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onViewClicked(v);
            }
        });
        target.viewHistory = Utils.findRequiredViewAsType(source, R.id.view_history, "field 'viewHistory'", ImageView.class);
        target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", ImageView.class);
        target.downloadCourseQuestionPager = Utils.findRequiredViewAsType(source, R.id.download_course_question_pager, "field 'downloadCourseQuestionPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first means a second unbind finds null and throws.
        DownloadCourseActivity target = this.target;
        // unbind() may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.iv_toobar_right = null;
        target.tvHistory = null;
        target.tvLine = null;
        target.viewHistory = null;
        target.viewLine = null;
        target.downloadCourseQuestionPager = null;

        // Clearing the listeners means the kept views no longer reach the target activity through
        // the forwarding listeners.
        imBackView.setOnClickListener(null);
        imBackView = null;
        tvHistoryView.setOnClickListener(null);
        tvHistoryView = null;
        tvLineView.setOnClickListener(null);
        tvLineView = null;
    }
}
