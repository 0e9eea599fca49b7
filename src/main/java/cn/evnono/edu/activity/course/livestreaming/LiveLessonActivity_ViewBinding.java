/*
 * Butter Knife binding for LiveLessonActivity. The constructor finds each annotated view under
 * source, stores it in the activity's field, and attaches debounced click listeners that call
 * onViewClicked; unbind reverses all of this. The three clickable views are also kept in private
 * fields, so unbind can still detach their listeners after it has cleared the activity's
 * references. Each instance can be unbound only once.
 */
package cn.evnono.edu.activity.course.livestreaming;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class LiveLessonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LiveLessonActivity target;

  private View imBackView;

  private View tvLiveView;

  private View tvCourseView;

  public LiveLessonActivity_ViewBinding(final LiveLessonActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with an error naming the described field and method, when the id
    // is absent. So a layout missing any of these ids stops binding at that point.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing wrapper filters rapid repeat clicks, then doClick hands the view to
    // onViewClicked, which switches on its id.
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
    view = Utils.findRequiredView(source, R.id.tv_live_lesson_do, "field 'tvLive' and method 'onViewClicked'");
    target.tvLive = Utils.castView(view, R.id.tv_live_lesson_do, "field 'tvLive'", TextView.class);
    tvLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_lesson_back, "field 'tvCourse' and method 'onViewClicked'");
    target.tvCourse = Utils.castView(view, R.id.tv_live_lesson_back, "field 'tvCourse'", TextView.class);
    tvCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.courseLivelessonRlTab = Utils.findRequiredViewAsType(source, R.id.course_livelesson_rl_tab, "field 'courseLivelessonRlTab'", RelativeLayout.class);
    // The field is a plain View, so no cast is needed.
    target.courseLivelessonTabView = Utils.findRequiredView(source, R.id.course_livelesson_tab_view, "field 'courseLivelessonTabView'");
    target.courseLivelessonQuestionPager = Utils.findRequiredViewAsType(source, R.id.course_livelesson_question_pager, "field 'courseLivelessonQuestionPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveLessonActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.tvLive = null;
    target.tvCourse = null;
    target.courseLivelessonRlTab = null;
    target.courseLivelessonTabView = null;
    target.courseLivelessonQuestionPager = null;

    // The listeners are removed through the saved views, because the activity's fields were nulled
    // just above.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvLiveView.setOnClickListener(null);
    tvLiveView = null;
    tvCourseView.setOnClickListener(null);
    tvCourseView = null;
  }
}
