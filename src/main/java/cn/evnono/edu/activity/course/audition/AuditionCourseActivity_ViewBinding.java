/*
 * Looks up AuditionCourseActivity's views in the given source view, assigns them to the activity's
 * fields, and routes taps on the back and retry views to onViewClicked. unbind reverses all of
 * this and may run only once.
 */
package cn.evnono.edu.activity.course.audition;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuditionCourseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks bindings already released.
   */
  public AuditionCourseActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners later.
   */
  public View imBackView;

  public View trialRetryView;

  @UiThread
  public AuditionCourseActivity_ViewBinding(final AuditionCourseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id fails at bind time, and the description string names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops a tap that arrives in quick succession after another, so a
    // double tap cannot, for example, start two retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llCourseAuditionTab = Utils.findRequiredViewAsType(source, R.id.ll_course_audition_tab, "field 'llCourseAuditionTab'", LinearLayout.class);
    target.courseAuditionRl = Utils.findRequiredViewAsType(source, R.id.course_audition_rl, "field 'courseAuditionRl'", LinearLayout.class);
    target.hsv_course_audition_tab = Utils.findRequiredViewAsType(source, R.id.hsv_course_audition_tab, "field 'hsv_course_audition_tab'", HorizontalScrollView.class);
    target.vp_audition = Utils.findRequiredViewAsType(source, R.id.vp_audition, "field 'vp_audition'", ViewPager.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trial_retry, "field 'trialRetry' and method 'onViewClicked'");
    target.trialRetry = Utils.castView(view, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    trialRetryView = view;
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
    AuditionCourseActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.llCourseAuditionTab = null;
    target.courseAuditionRl = null;
    target.hsv_course_audition_tab = null;
    target.vp_audition = null;
    target.courseAuditionNullRl = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextb = null;
    target.courseAuditionNullTextc = null;
    target.trialRetry = null;

    // The anonymous listeners capture target, so they are detached to stop these views from
    // keeping a reference to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    trialRetryView.setOnClickListener(null);
    trialRetryView = null;
  }
}
