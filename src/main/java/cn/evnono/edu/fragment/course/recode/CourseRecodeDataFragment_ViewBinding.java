/*
 * Connects CourseRecodeDataFragment's ten TextView fields to views in its inflated layout by id,
 * and clears them again on unbind. The constructor looks up every id in source with
 * findRequiredViewAsType, which throws if a view is missing or of the wrong type. unbind nulls the
 * same fields, so touching them after unbind gives null. One binding pairs with exactly one
 * unbind.
 */
package cn.evnono.edu.fragment.course.recode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class CourseRecodeDataFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  public CourseRecodeDataFragment target;

  @UiThread
  public CourseRecodeDataFragment_ViewBinding(CourseRecodeDataFragment target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDayDuration = Utils.findRequiredViewAsType(source, R.id.tv_day_duration, "field 'tvDayDuration'", TextView.class);
    target.tvAllDuration = Utils.findRequiredViewAsType(source, R.id.tv_all_duration, "field 'tvAllDuration'", TextView.class);
    target.tvLookLive = Utils.findRequiredViewAsType(source, R.id.tv_look_live, "field 'tvLookLive'", TextView.class);
    target.tvLiveUpdatedCi = Utils.findRequiredViewAsType(source, R.id.tv_live_updated_ci, "field 'tvLiveUpdatedCi'", TextView.class);
    target.tvLiveUpdatedDuration = Utils.findRequiredViewAsType(source, R.id.tv_live_updated_duration, "field 'tvLiveUpdatedDuration'", TextView.class);
    target.tvLiveUpdatedComplete = Utils.findRequiredViewAsType(source, R.id.tv_live_updated_complete, "field 'tvLiveUpdatedComplete'", TextView.class);
    target.tvMeaningfulDrillCount = Utils.findRequiredViewAsType(source, R.id.tv_meaningful_drill_count, "field 'tvMeaningfulDrillCount'", TextView.class);
    target.tvOverallExerciseVolume = Utils.findRequiredViewAsType(source, R.id.tv_overall_exercise_volume, "field 'tvOverallExerciseVolume'", TextView.class);
    target.tvRecodeDataClass = Utils.findRequiredViewAsType(source, R.id.tv_recode_data_class, "field 'tvRecodeDataClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRecodeDataFragment target = this.target;
    // A second unbind fails here instead of silently nulling fields on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvDayDuration = null;
    target.tvAllDuration = null;
    target.tvLookLive = null;
    target.tvLiveUpdatedCi = null;
    target.tvLiveUpdatedDuration = null;
    target.tvLiveUpdatedComplete = null;
    target.tvMeaningfulDrillCount = null;
    target.tvOverallExerciseVolume = null;
    target.tvRecodeDataClass = null;
  }
}
