/*
 * Binds six of CourseRecodeInfoActivity's view fields to views found by id in the given root, and
 * makes the back button call onViewClicked. unbind reverses this: it nulls those fields and
 * detaches the click listener, and it can run only once.
 */
package cn.evnono.edu.activity.course;

import cn.evnono.edu.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.evnono.edu.view.NoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseRecodeInfoActivity_ViewBinding implements Unbinder {
  public CourseRecodeInfoActivity target;

  /**
   * Kept so unbind can remove the listener it set on the back button.
   */
  public View backView;

  @UiThread
  public CourseRecodeInfoActivity_ViewBinding(final CourseRecodeInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the fields must match.
    target.tv_recode_info_class = Utils.findRequiredViewAsType(source, R.id.tv_recode_info_class, "field 'tv_recode_info_class'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.fl_recode_info, "field 'viewpager'", NoScrollViewPager.class);
    target.tvRcRili = Utils.findRequiredViewAsType(source, R.id.tv_recode_rili, "field 'tvRcRili'", TextView.class);
    target.rlRcRili = Utils.findRequiredViewAsType(source, R.id.rl_recode_rili, "field 'rlRcRili'", RelativeLayout.class);
    target.tvRcData = Utils.findRequiredViewAsType(source, R.id.tv_recode_data, "field 'tvRcData'", TextView.class);
    target.rlRcData = Utils.findRequiredViewAsType(source, R.id.rl_recode_data, "field 'rlRcData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_recode_info_back, "method 'onViewClicked'");
    backView = view;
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
    CourseRecodeInfoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recode_info_class = null;
    target.viewpager = null;
    target.tvRcRili = null;
    target.rlRcRili = null;
    target.tvRcData = null;
    target.rlRcData = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
