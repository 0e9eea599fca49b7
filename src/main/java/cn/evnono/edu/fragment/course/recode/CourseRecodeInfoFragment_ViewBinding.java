/*
 * Connects CourseRecodeInfoFragment's calendarView and its two detail TextViews to views in the
 * inflated layout by id. findRequiredViewAsType throws if a view is missing or of the wrong type.
 * unbind nulls the three fields, and calling it a second time throws IllegalStateException.
 */
package cn.evnono.edu.fragment.course.recode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.evnono.edu.R;
import cn.evnono.edu.view.calendar.view.CalendarView;

import butterknife.internal.Utils;

public class CourseRecodeInfoFragment_ViewBinding implements Unbinder {
  public CourseRecodeInfoFragment target;

  @UiThread
  public CourseRecodeInfoFragment_ViewBinding(CourseRecodeInfoFragment target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tv_recode_info_duration = Utils.findRequiredViewAsType(source, R.id.tv_recode_info_duration, "field 'tv_recode_info_duration'", TextView.class);
    target.tv_recode_info_time = Utils.findRequiredViewAsType(source, R.id.tv_recode_info_time, "field 'tv_recode_info_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRecodeInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.calendarView = null;
    target.tv_recode_info_duration = null;
    target.tv_recode_info_time = null;
  }
}
