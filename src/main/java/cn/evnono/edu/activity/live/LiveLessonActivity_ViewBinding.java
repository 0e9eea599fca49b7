/*
 * Connects LiveLessonActivity to its views. The constructor finds each required view by id inside
 * source, casts it into the activity's fields, and routes clicks on the back container and both
 * tab labels to onViewClicked. unbind reverses this once, clearing the fields and the click
 * listeners it installed; the View references kept here exist so those listeners can still be
 * removed later.
 */
package cn.evnono.edu.activity.live;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class LiveLessonActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public LiveLessonActivity target;

  /**
   * Held apart from target.imBack so unbind can still detach its listener after that field has
   * been nulled.
   */
  public View imBackView;

  public View tvLiveView;

  public View tvCourseView;

  @UiThread
  public LiveLessonActivity_ViewBinding(final LiveLessonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.iv_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // dispatched, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onViewClicked'");
    target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
    tvLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onViewClicked'");
    target.tvCourse = Utils.castView(view, R.id.tv_course, "field 'tvCourse'", TextView.class);
    tvCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.courseLivelessonQuestionPager = Utils.findRequiredViewAsType(source, R.id.course_livelesson_question_pager, "field 'courseLivelessonQuestionPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonActivity target = this.target;
    // A second unbind call throws here instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.tvLive = null;
    target.tvCourse = null;
    target.courseLivelessonQuestionPager = null;

    // Listeners are detached through the saved views because the target fields were nulled just
    // above.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvLiveView.setOnClickListener(null);
    tvLiveView = null;
    tvCourseView.setOnClickListener(null);
    tvCourseView = null;
  }
}
