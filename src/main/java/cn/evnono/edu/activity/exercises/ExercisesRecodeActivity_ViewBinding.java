/*
 * Connects an ExercisesRecodeActivity to the views of its inflated layout. The constructor finds
 * each required view under source by resource id, casts it to the field's type and stores it on
 * the target. Three clickable views get a debounced listener that forwards to
 * target.onViewClicked, and they are also kept in view2, view3 and view4. unbind must run once,
 * after the constructor: it clears every field set on the target and detaches those listeners, and
 * a second call throws.
 */
package cn.evnono.edu.activity.exercises;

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

import cn.evnono.edu.view.CircleProgressBar;
import cn.evnono.edu.view.SmartRefresh1Layout;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExercisesRecodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null and relies on that null to reject a
   * repeated call.
   */
  public ExercisesRecodeActivity target;

  /**
   * Back button view, kept only so unbind can remove its click listener; view3 holds the retry
   * image and view4 the subject-more view for the same reason.
   */
  public View view2;

  public View view3;

  public View view4;

  @UiThread
  public ExercisesRecodeActivity_ViewBinding(final ExercisesRecodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not under source; the description text names the field
    // and method that needed the view, for that failure.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view2 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.cpb_topic_recode_circle, "field 'progressViewCircle'", CircleProgressBar.class);
    target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card, "field 'dataCardLine'", LinearLayout.class);
    target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card_philosophy, "field 'dataCardPhilosophy'", LinearLayout.class);
    target.textDo = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_text_1, "field 'textDo'", TextView.class);
    target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card_errors, "field 'dataCardErrors'", LinearLayout.class);
    target.textErr = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_text_2, "field 'textErr'", TextView.class);
    target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_data_card_rental, "field 'dataCardRental'", LinearLayout.class);
    target.textAll = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_text_3, "field 'textAll'", TextView.class);
    target.smartRefresh1Layout = Utils.findRequiredViewAsType(source, R.id.srl_topic_recode, "field 'smartRefresh1Layout'", SmartRefresh1Layout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.prr_topic_recode, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.cf_topic_recode, "field 'footer'", ClassicsFooter.class);
    // The retry image is both a field and a click target, so it is found untyped first, cast into
    // the field, and then the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_topic_recode_retry_no, "field 'ivDoRecodeRetry' and method 'onViewClicked'");
    target.ivDoRecodeRetry = Utils.castView(view, R.id.iv_topic_recode_retry_no, "field 'ivDoRecodeRetry'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoRecodeNo = Utils.findRequiredViewAsType(source, R.id.tv_topic_recode_no, "field 'tvDoRecodeNo'", TextView.class);
    target.cardData = Utils.findRequiredViewAsType(source, R.id.card_topic_recode_data, "field 'cardData'", CardView.class);
    target.linKong = Utils.findRequiredViewAsType(source, R.id.li_topic_recode_nodata, "field 'linKong'", LinearLayout.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab_subject_recode, "field 'rvTab'", RecyclerView.class);
    target.rvTabtype = Utils.findRequiredViewAsType(source, R.id.rv_tab_subject_recode_type, "field 'rvTabtype'", RecyclerView.class);
    // This view needs only a listener and has no field on the activity, so it is never cast; view4
    // is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_exercises_recode_subject_more, "method 'onViewClicked'");
    view4 = view;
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
    // The local copy keeps the activity reachable for the field clearing below after this.target
    // is nulled.
    ExercisesRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.progressViewCircle = null;
    target.dataCardLine = null;
    target.dataCardPhilosophy = null;
    target.textDo = null;
    target.dataCardErrors = null;
    target.textErr = null;
    target.dataCardRental = null;
    target.textAll = null;
    target.smartRefresh1Layout = null;
    target.recyclerView = null;
    target.footer = null;
    target.ivDoRecodeRetry = null;
    target.tvDoRecodeNo = null;
    target.cardData = null;
    target.linKong = null;
    target.rvTab = null;
    target.rvTabtype = null;

    // The views may outlive the binding, so their listeners are removed explicitly; otherwise they
    // would keep holding the activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
