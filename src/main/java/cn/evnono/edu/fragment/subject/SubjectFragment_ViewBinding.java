/*
 * Binds the subject screen's views from an inflated layout onto a SubjectFragment and routes
 * clicks on eleven of those views to its single onViewClicked method. The constructor looks up
 * each id in the source view, stores typed references in the fragment's fields and keeps every
 * clickable view in a field of its own. unbind reverses this by nulling the fragment's fields and
 * detaching every listener. It must run at most once per binding, after the fragment's views are
 * no longer needed.
 */
package cn.evnono.edu.fragment.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;
import cn.evnono.edu.view.CountDownDayTextView;

public class SubjectFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private SubjectFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener, since the fragment
   * itself may not hold a field for it.
   */
  private View chapterClickView;

  private View collectionClickView;

  private View recodeClickView;

  private View yueClickView;

  private View wrongClickView;

  private View examClickView;

  private View subjectNameClickView;

  /**
   * The four tab views are bound for clicks only and have no matching field on the fragment, so
   * this field and its three neighbours are their only references.
   */
  private View wrongTabView;

  private View trueTabView;

  private View collTabView;

  private View recordTabView;

  /**
   * The source must already contain every id looked up below; ButterKnife's Utils throws
   * IllegalStateException using the quoted description when a required view is missing or has the
   * wrong type, so a layout change that drops or retypes one of these ids fails here rather than
   * later.
   */
  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    target.tv_subject_phone = Utils.findRequiredViewAsType(source, R.id.tv_subject_phone, "field 'tv_subject_phone'", TextView.class);
    target.tv_subject_time = Utils.findRequiredViewAsType(source, R.id.tv_subject_time, "field 'tv_subject_time'", CountDownDayTextView.class);
    target.refuel = Utils.findRequiredViewAsType(source, R.id.tv_subject_refuel, "field 'refuel'", TextView.class);
    target.tv_subject_today_num = Utils.findRequiredViewAsType(source, R.id.tv_subject_today_num, "field 'tv_subject_today_num'", TextView.class);
    target.tv_subject_today_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_subject_today_accuracy, "field 'tv_subject_today_accuracy'", TextView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.ll_subject_data, "field 'linMain'", LinearLayout.class);
    // One local is reused for every clickable view, because each one is needed both as a typed
    // field and as the raw View that receives the listener.
    View view;
    // findRequiredView and castView run as separate steps so the untyped view can be kept for the
    // listener while the cast result goes to the fragment's field.
    view = Utils.findRequiredView(source, R.id.fl_ic_subject_chapter, "field 'fl_ic_subject_chapter' and method 'onViewClicked'");
    target.fl_ic_subject_chapter = Utils.castView(view, R.id.fl_ic_subject_chapter, "field 'fl_ic_subject_chapter'", RelativeLayout.class);
    chapterClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before its
    // re-enable step runs on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onViewClicked, so that method has to tell
        // the views apart by view.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_collection, "field 'fl_subject_collection' and method 'onViewClicked'");
    target.fl_subject_collection = Utils.castView(view, R.id.fl_subject_collection, "field 'fl_subject_collection'", RelativeLayout.class);
    collectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_recode, "field 'fl_subject_recode' and method 'onViewClicked'");
    target.fl_subject_recode = Utils.castView(view, R.id.fl_subject_recode, "field 'fl_subject_recode'", RelativeLayout.class);
    recodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_yue, "field 'fl_subject_yue' and method 'onViewClicked'");
    target.fl_subject_yue = Utils.castView(view, R.id.fl_subject_yue, "field 'fl_subject_yue'", RelativeLayout.class);
    yueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_higt_wrong, "field 'fl_subject_higt_wrong' and method 'onViewClicked'");
    target.fl_subject_higt_wrong = Utils.castView(view, R.id.fl_subject_higt_wrong, "field 'fl_subject_higt_wrong'", RelativeLayout.class);
    wrongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_subject_high_exam, "field 'fl_subject_high_exam' and method 'onViewClicked'");
    target.fl_subject_high_exam = Utils.castView(view, R.id.fl_subject_high_exam, "field 'fl_subject_high_exam'", RelativeLayout.class);
    examClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five audition views are looked up without listeners; they are only stored on the
    // fragment.
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.subject_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.subject_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.subject_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.subject_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.subject_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    // tv_subjectt_name is both a stored TextView and a click target, so it follows the same
    // two-step lookup as the layouts above.
    view = Utils.findRequiredView(source, R.id.tv_subjectt_name, "field 'tvSubjecttName' and method 'onViewClicked'");
    target.tvSubjecttName = Utils.castView(view, R.id.tv_subjectt_name, "field 'tvSubjecttName'", TextView.class);
    subjectNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ic_subject_chapter_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_chapter_num, "field 'tv_ic_subject_chapter_num'", TextView.class);
    target.tv_ic_subject_collection_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_collection_num, "field 'tv_ic_subject_collection_num'", TextView.class);
    target.tv_ic_subject_recode_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_recode_num, "field 'tv_ic_subject_recode_num'", TextView.class);
    target.tv_ic_subject_yue_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_yue_num, "field 'tv_ic_subject_yue_num'", TextView.class);
    target.tv_ic_subject_wrong_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_wrong_num, "field 'tv_ic_subject_wrong_num'", TextView.class);
    target.tv_ic_subject_exam_num = Utils.findRequiredViewAsType(source, R.id.tv_ic_subject_exam_num, "field 'tv_ic_subject_exam_num'", TextView.class);
    target.trialRetry = Utils.findRequiredViewAsType(source, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    target.rlSubject = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    // The description names only the method because no fragment field receives this view; if the
    // id is missing, the thrown message mentions just onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_wrong, "method 'onViewClicked'");
    wrongTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_true, "method 'onViewClicked'");
    trueTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_coll, "method 'onViewClicked'");
    collTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject_tab_record, "method 'onViewClicked'");
    recordTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    // The target is copied to a local first so this.target can be cleared before the fields are
    // nulled, which makes any re-entrant unbind call fail the null check.
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment with no view references, so fragment code that runs
    // after unbind sees null instead of a stale view.
    target.tv_subject_phone = null;
    target.tv_subject_time = null;
    target.refuel = null;
    target.tv_subject_today_num = null;
    target.tv_subject_today_accuracy = null;
    target.linMain = null;
    target.fl_ic_subject_chapter = null;
    target.fl_subject_collection = null;
    target.fl_subject_recode = null;
    target.fl_subject_yue = null;
    target.fl_subject_higt_wrong = null;
    target.fl_subject_high_exam = null;
    target.courseAuditionNullRl = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextb = null;
    target.courseAuditionNullTextc = null;
    target.tvSubjecttName = null;
    target.tv_ic_subject_chapter_num = null;
    target.tv_ic_subject_collection_num = null;
    target.tv_ic_subject_recode_num = null;
    target.tv_ic_subject_yue_num = null;
    target.tv_ic_subject_wrong_num = null;
    target.tv_ic_subject_exam_num = null;
    target.trialRetry = null;
    target.rlSubject = null;

    // Each anonymous listener captures the target fragment, so clearing listeners here drops the
    // views' path back to the fragment; every one of the eleven stored views is detached and then
    // forgotten.
    chapterClickView.setOnClickListener(null);
    chapterClickView = null;
    collectionClickView.setOnClickListener(null);
    collectionClickView = null;
    recodeClickView.setOnClickListener(null);
    recodeClickView = null;
    yueClickView.setOnClickListener(null);
    yueClickView = null;
    wrongClickView.setOnClickListener(null);
    wrongClickView = null;
    examClickView.setOnClickListener(null);
    examClickView = null;
    subjectNameClickView.setOnClickListener(null);
    subjectNameClickView = null;
    wrongTabView.setOnClickListener(null);
    wrongTabView = null;
    trueTabView.setOnClickListener(null);
    trueTabView = null;
    collTabView.setOnClickListener(null);
    collTabView = null;
    recordTabView.setOnClickListener(null);
    recordTabView = null;
  }
}
