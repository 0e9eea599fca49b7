/*
 * Connects each of the fourteen @BindView fields of ExercisesIntroductionActivity to its view
 * under a source view. Clicks on the back area, the answer button and the retry text all go to
 * onViewClicked. The constructor looks up and casts each view, and a missing or wrongly typed one
 * raises an error naming the field. unbind nulls all the fields and removes the three listeners.
 * The activity's null checks on textOne and netLin rely on this, so they can drop results that
 * arrive after teardown. A second unbind throws.
 */
package cn.evnono.edu.activity.exercises;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExercisesIntroductionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it and later uses the null to detect a repeat call.
   */
  public ExercisesIntroductionActivity target;
  
  /**
   * These three views are the ones given click listeners, kept so unbind can detach them.
   */
  public View imBackView;
  
  public View dataTextPaperBtnView;
  
  public View retryView;
  
  @UiThread
  public ExercisesIntroductionActivity_ViewBinding(final ExercisesIntroductionActivity target, View source) {
    this.target = target;
    
    View view;
    // The back control is a RelativeLayout here, so it is looked up as a plain view and then cast.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener forwards a click only if no other debounced click was handled in the
    // same main-thread pass. The activity then also applies its own isClickAllowed check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", XRecyclerView.class);
    // The answer button gets both a field and a click route, because onDataLoaded and
    // showLoadError toggle its visibility.
    view = Utils.findRequiredView(source, R.id.data_text_paper_btn, "field 'dataTextPaperBtn' and method 'onViewClicked'");
    target.dataTextPaperBtn = Utils.castView(view, R.id.data_text_paper_btn, "field 'dataTextPaperBtn'", TextView.class);
    dataTextPaperBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views need no listener, so each is found and cast in one step.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ExercisesIntroductionActivity target = this.target;
    // Clearing target before the fields means a repeat call fails at this check and never runs the
    // rest.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Nulling the fields is what the activity's textOne and netLin checks detect after teardown.
    target.imBack = null;
    target.toolbarTitle = null;
    target.ivLogo = null;
    target.tvProject = null;
    target.tvCourse = null;
    target.tvName = null;
    target.dataQuestionBank = null;
    target.dataTextPaperBtn = null;
    target.scroll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    
    // Each kept view loses its listener, which holds a reference to the activity, and then the
    // view reference itself is dropped.
    imBackView.setOnClickListener(null);
    imBackView = null;
    dataTextPaperBtnView.setOnClickListener(null);
    dataTextPaperBtnView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
