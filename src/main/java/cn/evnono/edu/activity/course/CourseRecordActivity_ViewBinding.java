/*
 * Binds CourseRecordActivity's eleven view fields from the root view. It attaches debounced click
 * listeners on the two tab labels and the back control, and each one calls onViewClicked. unbind
 * nulls every field, removes the three listeners and clears the target; a second call throws.
 */
package cn.evnono.edu.activity.course;

import cn.evnono.edu.R;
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

public class CourseRecordActivity_ViewBinding implements Unbinder {
  public CourseRecordActivity target;

  /**
   * The three views with click listeners are kept in fields so unbind can clear their listeners.
   */
  public View historyTabView;

  public View lineTabView;

  public View backView;

  @UiThread
  public CourseRecordActivity_ViewBinding(final CourseRecordActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once; castView then checks its
    // type, so the same instance is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_course_record_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_course_record_history, "field 'tvHistory'", TextView.class);
    historyTabView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_record_line, "field 'tvLine' and method 'onViewClicked'");
    target.tvLine = Utils.castView(view, R.id.tv_course_record_line, "field 'tvLine'", TextView.class);
    lineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without handlers use findRequiredViewAsType, which throws if the id is missing or the
    // type differs.
    target.viewHistory = Utils.findRequiredViewAsType(source, R.id.view_course_record_history, "field 'viewHistory'", ImageView.class);
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_course_record_line, "field 'viewLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.im_back, "field 'ivBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.tvHistory = null;
    target.tvLine = null;
    target.viewHistory = null;
    target.viewLine = null;
    target.ivBack = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.toolbarTitles = null;

    // Listeners are removed so these views no longer call into the activity.
    historyTabView.setOnClickListener(null);
    historyTabView = null;
    lineTabView.setOnClickListener(null);
    lineTabView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
