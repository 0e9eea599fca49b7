/*
 * Looks up every view the exercises screen needs from the inflated layout, stores them in
 * ExercisesFragment's fields, and routes clicks on twelve views to the fragment's single
 * onViewClicked method. The constructor does all lookups at once and throws as soon as a required
 * id is absent or has an unexpected class. Each clickable view is also kept in a field of this
 * object, so that unbind can later detach its listener and drop the reference. After unbind, the
 * fragment's view fields are null, so fragment code that runs later cannot assume they are set.
 */
package cn.evnono.edu.fragment.exercises;

import cn.evnono.edu.R;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExercisesFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which marks the binding as
   * spent, so a second unbind throws.
   */
  public ExercisesFragment target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener.
   * The fragment keeps its own typed field for most of these views.
   */
  public View viewTabCourseMore;

  public View viewSubjectChapter;

  public View viewSubjectSollection;

  public View viewSubjectRecode;

  public View viewSubjectYue;

  public View viewSubjectHigtWrong;

  public View viewSubjectHighExam;

  public View viewSubjectContinue;

  /**
   * The four option views (ll_subject_tab_wrong, _true, _coll and _record) get a click listener
   * but no field on the fragment. These references are the only handle used to unbind them.
   */
  public View viewSubjectOption1;

  public View viewSubjectOption2;

  public View viewSubjectOption3;

  public View viewSubjectOption4;

  /**
   * Must run on the UI thread, with source as the root of the inflated layout. Lookups run in
   * declaration order, and the first missing or mistyped id throws, leaving the target only partly
   * filled.
   */
  @UiThread
  public ExercisesFragment_ViewBinding(ExercisesFragment target, View source) {
    this.target = target;

    // Reused reference: each clickable view is fetched once, cast into its fragment field, stored
    // in its own field here and given its listener before the next lookup overwrites this.
    View view;
    // findRequiredView throws IllegalStateException when the id is not in the layout. The
    // description string names the field and method, so the error points at the binding that
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_exercises_subject_more, "field 'ivTabCourseMore' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView. If the layout element changes to
    // another class, binding throws here rather than failing later inside the fragment.
    target.ivTabCourseMore = Utils.castView(view, R.id.iv_exercises_subject_more, "field 'ivTabCourseMore'", ImageView.class);
    viewTabCourseMore = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it after
    // the current one. That gate is shared by all such listeners, so a tap on one view also blocks
    // a near-simultaneous tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener here forwards to the same method with the clicked view, so the fragment
        // has to tell the twelve sources apart by that view.
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling use findRequiredViewAsType, which combines the lookup and the
    // class check in one call.
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab_subject, "field 'rvTab'", RecyclerView.class);
    target.tv_subject_today_num = Utils.findRequiredViewAsType(source, R.id.tv_subject_today_num, "field 'tv_subject_today_num'", TextView.class);
    target.tv_subject_today_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_subject_today_accuracy, "field 'tv_subject_today_accuracy'", TextView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.ll_subject_data, "field 'linMain'", LinearLayout.class);
    target.liSubjectFilter = Utils.findRequiredViewAsType(source, R.id.ll_subject_filter, "field 'liSubjectFilter'", LinearLayout.class);
    target.fl_subject_main = Utils.findRequiredViewAsType(source, R.id.fl_subject_main, "field 'fl_subject_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_subject_chapter, "field 'flSubjectChapter' and method 'onViewClicked'");
    target.flSubjectChapter = Utils.castView(view, R.id.fl_subject_chapter, "field 'flSubjectChapter'", LinearLayout.class);
    viewSubjectChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_collection, "field 'flSubjectSollection' and method 'onViewClicked'");
    target.flSubjectSollection = Utils.castView(view, R.id.fl_subject_collection, "field 'flSubjectSollection'", LinearLayout.class);
    viewSubjectSollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_recode, "field 'flSubjectRecode' and method 'onViewClicked'");
    target.flSubjectRecode = Utils.castView(view, R.id.fl_subject_recode, "field 'flSubjectRecode'", LinearLayout.class);
    viewSubjectRecode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_yue, "field 'flSubjectYue' and method 'onViewClicked'");
    target.flSubjectYue = Utils.castView(view, R.id.fl_subject_yue, "field 'flSubjectYue'", LinearLayout.class);
    viewSubjectYue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_higt_wrong, "field 'flSubjectHigtWrong' and method 'onViewClicked'");
    // flSubjectHigtWrong and flSubjectHighExam are bound as RelativeLayout, unlike the
    // LinearLayout tiles around them. The class must match the layout element or the cast throws.
    target.flSubjectHigtWrong = Utils.castView(view, R.id.fl_subject_higt_wrong, "field 'flSubjectHigtWrong'", RelativeLayout.class);
    viewSubjectHigtWrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_high_exam, "field 'flSubjectHighExam' and method 'onViewClicked'");
    target.flSubjectHighExam = Utils.castView(view, R.id.fl_subject_high_exam, "field 'flSubjectHighExam'", RelativeLayout.class);
    viewSubjectHighExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_continue, "field 'llSubjectContinue' and method 'onViewClicked'");
    target.llSubjectContinue = Utils.castView(view, R.id.ll_subject_continue, "field 'llSubjectContinue'", LinearLayout.class);
    viewSubjectContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSubjectContinue = Utils.findRequiredViewAsType(source, R.id.tv_subject_continue, "field 'tvSubjectContinue'", TextView.class);
    target.rlAuditionNull = Utils.findRequiredViewAsType(source, R.id.rl_subject_audition_null, "field 'rlAuditionNull'", RelativeLayout.class);
    target.ivAuditionNull = Utils.findRequiredViewAsType(source, R.id.iv_subject_audition_null, "field 'ivAuditionNull'", ImageView.class);
    target.tvAuditionNullA = Utils.findRequiredViewAsType(source, R.id.tv_subject_audition_null_a, "field 'tvAuditionNullA'", TextView.class);
    target.tvAuditionNullB = Utils.findRequiredViewAsType(source, R.id.tv_subject_audition_null_b, "field 'tvAuditionNullB'", TextView.class);
    target.tvAuditionNullC = Utils.findRequiredViewAsType(source, R.id.tv_subject_audition_null_c, "field 'tvAuditionNullC'", TextView.class);
    target.tvSubjectChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_subject_chapter_num, "field 'tvSubjectChapterNum'", TextView.class);
    target.tvSubjectCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_subject_collection_num, "field 'tvSubjectCollectionNum'", TextView.class);
    target.tvSubjectRecodeNum = Utils.findRequiredViewAsType(source, R.id.tv_subject_recode_num, "field 'tvSubjectRecodeNum'", TextView.class);
    target.tvSubjectYueNum = Utils.findRequiredViewAsType(source, R.id.tv_subject_yue_num, "field 'tvSubjectYueNum'", TextView.class);
    target.tvIcSubjectWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_subject_wrong_num, "field 'tvIcSubjectWrongNum'", TextView.class);
    target.tvIcSubjectExamNum = Utils.findRequiredViewAsType(source, R.id.tv_subject_exam_num, "field 'tvIcSubjectExamNum'", TextView.class);
    target.tvTrialRetry = Utils.findRequiredViewAsType(source, R.id.tv_exercises_trial_retry, "field 'tvTrialRetry'", TextView.class);
    target.cvSubject = Utils.findRequiredViewAsType(source, R.id.cv_subject_top, "field 'cvSubject'", CardView.class);
    // refreshLayout is cast to SmartRefreshLayout, so the layout must use that library's class at
    // sr_subject.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_subject, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description mentions only the method because no fragment field receives this view.
    // Afterwards it is reachable only through viewSubjectOption1.
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_wrong, "method 'onViewClicked'");
    viewSubjectOption1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_true, "method 'onViewClicked'");
    viewSubjectOption2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_coll, "method 'onViewClicked'");
    viewSubjectOption3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_record, "method 'onViewClicked'");
    viewSubjectOption4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target was read into a local first, so clearing the field here still lets the following
    // lines reach the fragment.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // lives on. Fragment code that reads these fields afterwards gets null.
    target.ivTabCourseMore = null;
    target.rvTab = null;
    target.tv_subject_today_num = null;
    target.tv_subject_today_accuracy = null;
    target.linMain = null;
    target.liSubjectFilter = null;
    target.fl_subject_main = null;
    target.flSubjectChapter = null;
    target.flSubjectSollection = null;
    target.flSubjectRecode = null;
    target.flSubjectYue = null;
    target.flSubjectHigtWrong = null;
    target.flSubjectHighExam = null;
    target.llSubjectContinue = null;
    target.tvSubjectContinue = null;
    target.rlAuditionNull = null;
    target.ivAuditionNull = null;
    target.tvAuditionNullA = null;
    target.tvAuditionNullB = null;
    target.tvAuditionNullC = null;
    target.tvSubjectChapterNum = null;
    target.tvSubjectCollectionNum = null;
    target.tvSubjectRecodeNum = null;
    target.tvSubjectYueNum = null;
    target.tvIcSubjectWrongNum = null;
    target.tvIcSubjectExamNum = null;
    target.tvTrialRetry = null;
    target.cvSubject = null;
    target.refreshLayout = null;

    // Removing each listener breaks the path from the view back to the fragment that the anonymous
    // listener captured, and then the reference itself is dropped.
    viewTabCourseMore.setOnClickListener(null);
    viewTabCourseMore = null;
    viewSubjectChapter.setOnClickListener(null);
    viewSubjectChapter = null;
    viewSubjectSollection.setOnClickListener(null);
    viewSubjectSollection = null;
    viewSubjectRecode.setOnClickListener(null);
    viewSubjectRecode = null;
    viewSubjectYue.setOnClickListener(null);
    viewSubjectYue = null;
    viewSubjectHigtWrong.setOnClickListener(null);
    viewSubjectHigtWrong = null;
    viewSubjectHighExam.setOnClickListener(null);
    viewSubjectHighExam = null;
    viewSubjectContinue.setOnClickListener(null);
    viewSubjectContinue = null;
    // The four option views are cleared here as well, even though the fragment never held them.
    viewSubjectOption1.setOnClickListener(null);
    viewSubjectOption1 = null;
    viewSubjectOption2.setOnClickListener(null);
    viewSubjectOption2 = null;
    viewSubjectOption3.setOnClickListener(null);
    viewSubjectOption3 = null;
    viewSubjectOption4.setOnClickListener(null);
    viewSubjectOption4 = null;
  }
}
