/*
 * Looks up the views of a course fragment's inflated layout, stores them in the fragment's fields,
 * and routes clicks on nine of them to the fragment's single onViewClicked method. The constructor
 * must run on the UI thread after the layout exists, since every lookup goes through the given
 * source view. The binding keeps each clickable view so that unbind can detach its listener.
 * unbind then nulls both the fragment's fields and the binding's own references, and it can
 * succeed only once.
 */
package cn.evnono.edu.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.view.CircularProgressBar;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it stays set until unbind, which nulls it to mark the binding as
   * cleared.
   */
  public CourseFragment target;

  /**
   * Views that are both fragment fields and click targets are kept here as well, because unbind
   * must reach them after the fragment's fields are nulled.
   */
  public View ivTabCourseMoreView;

  public View llIndexClockInView;

  public View llIndexClockNoView;

  /**
   * clickableViewOne through Six have click handling only and no fragment field. In order they
   * hold cv_download, cv_live, lin_item_record, cv_my_wrong_book, cv_my_collection and
   * iv_add_task.
   */
  public View clickableViewOne;

  public View clickableViewTwo;

  public View clickableViewThree;

  public View clickableViewFour;

  public View clickableViewFive;

  public View clickableViewSix;

  /**
   * Each required lookup searches source for the id. ButterKnife throws if the view is absent or
   * of the wrong class, and the quoted description names the field or method in the error. Any
   * change to the layout ids therefore breaks construction rather than leaving a field null.
   */
  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    target.cvTop = Utils.findRequiredViewAsType(source, R.id.cv_top, "field 'cvTop'", CardView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    target.tvScreenYear = Utils.findRequiredViewAsType(source, R.id.tv_screen_year, "field 'tvScreenYear'", TextView.class);
    // One local is reused for each view that needs both a field and a listener: it is found once,
    // cast for the field, then kept, so the field and the listener share the same instance.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_tab_course_more, "field 'ivTabCourseMore' and method 'onViewClicked'");
    target.ivTabCourseMore = Utils.castView(view, R.id.iv_tab_course_more, "field 'ivTabCourseMore'", ImageView.class);
    ivTabCourseMoreView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before its reset has
    // run, which stops a double tap from acting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, so the fragment tells the views apart by the id
        // of the clicked view.
        target.onViewClicked(p0);
      }
    });
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    target.linTabMain = Utils.findRequiredViewAsType(source, R.id.lin_tab_main, "field 'linTabMain'", LinearLayout.class);
    target.cvCourseInclude = Utils.findRequiredViewAsType(source, R.id.cv_course_include, "field 'cvCourseInclude'", CardView.class);
    target.tvStudyPlan = Utils.findRequiredViewAsType(source, R.id.tv_study_plan, "field 'tvStudyPlan'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.linErrorMain = Utils.findRequiredViewAsType(source, R.id.lin_error_main, "field 'linErrorMain'", LinearLayout.class);
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'llNoData'", RelativeLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvIndexClockNum = Utils.findRequiredViewAsType(source, R.id.tv_index_clock_num, "field 'tvIndexClockNum'", TextView.class);
    target.llIndexClockMain = Utils.findRequiredViewAsType(source, R.id.ll_index_clock_main, "field 'llIndexClockMain'", LinearLayout.class);
    target.llIndexClockMain1 = Utils.findRequiredViewAsType(source, R.id.ll_index_clock_main1, "field 'llIndexClockMain1'", LinearLayout.class);
    target.tvIndexClockOneNum = Utils.findRequiredViewAsType(source, R.id.tv_index_clock_one_num, "field 'tvIndexClockOneNum'", TextView.class);
    target.pbIndexClockOneNum = Utils.findRequiredViewAsType(source, R.id.pb_index_clock_one_num, "field 'pbIndexClockOneNum'", CircularProgressBar.class);
    target.tvIndexClockTwoNum = Utils.findRequiredViewAsType(source, R.id.tv_index_clock_two_num, "field 'tvIndexClockTwoNum'", TextView.class);
    target.pbIndexClockTwoNum = Utils.findRequiredViewAsType(source, R.id.pb_index_clock_two_num, "field 'pbIndexClockTwoNum'", CircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_index_clock_in, "field 'llIndexClockIn' and method 'onViewClicked'");
    target.llIndexClockIn = Utils.castView(view, R.id.ll_index_clock_in, "field 'llIndexClockIn'", LinearLayout.class);
    llIndexClockInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIndexSignIn = Utils.findRequiredViewAsType(source, R.id.iv_index_sign_in, "field 'ivIndexSignIn'", ImageView.class);
    target.tvIndexSignIn = Utils.findRequiredViewAsType(source, R.id.tv_index_sign_in, "field 'tvIndexSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_index_clock_no, "field 'llIndexClockNo' and method 'onViewClicked'");
    target.llIndexClockNo = Utils.castView(view, R.id.ll_index_clock_no, "field 'llIndexClockNo'", LinearLayout.class);
    llIndexClockNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound only for clicks, so the description names just the method
    // and nothing is written to the fragment.
    view = Utils.findRequiredView(source, R.id.cv_download, "method 'onViewClicked'");
    clickableViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_live, "method 'onViewClicked'");
    clickableViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_item_record, "method 'onViewClicked'");
    clickableViewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_my_wrong_book, "method 'onViewClicked'");
    clickableViewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_my_collection, "method 'onViewClicked'");
    clickableViewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_task, "method 'onViewClicked'");
    clickableViewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings. A second call finds target null and throws IllegalStateException.
   * CallSuper obliges any subclass override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails at the check above rather
    // than working on nulled state.
    this.target = null;

    // After this the fragment's view fields are null, so any fragment code that runs later, such
    // as a delayed callback, must check them first.
    target.cvTop = null;
    target.tvTodayNum = null;
    target.tvAllNum = null;
    target.llFilter = null;
    target.llTask = null;
    target.tvScreenYear = null;
    target.ivTabCourseMore = null;
    target.linMain = null;
    target.linTabMain = null;
    target.cvCourseInclude = null;
    target.tvStudyPlan = null;
    target.tvCourseName = null;
    target.rvTab = null;
    target.foot = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.linErrorMain = null;
    target.llNoNet = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.llNoData = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvIndexClockNum = null;
    target.llIndexClockMain = null;
    target.llIndexClockMain1 = null;
    target.tvIndexClockOneNum = null;
    target.pbIndexClockOneNum = null;
    target.tvIndexClockTwoNum = null;
    target.pbIndexClockTwoNum = null;
    target.llIndexClockIn = null;
    target.ivIndexSignIn = null;
    target.tvIndexSignIn = null;
    target.llIndexClockNo = null;

    // Each listener is an anonymous class that captures the fragment. Removing it means the views
    // no longer point back to the fragment once the binding is released.
    ivTabCourseMoreView.setOnClickListener(null);
    ivTabCourseMoreView = null;
    llIndexClockInView.setOnClickListener(null);
    llIndexClockInView = null;
    llIndexClockNoView.setOnClickListener(null);
    llIndexClockNoView = null;
    clickableViewOne.setOnClickListener(null);
    clickableViewOne = null;
    clickableViewTwo.setOnClickListener(null);
    clickableViewTwo = null;
    clickableViewThree.setOnClickListener(null);
    clickableViewThree = null;
    clickableViewFour.setOnClickListener(null);
    clickableViewFour = null;
    clickableViewFive.setOnClickListener(null);
    clickableViewFive = null;
    clickableViewSix.setOnClickListener(null);
    clickableViewSix = null;
  }
}
