/*
 * Connects each @BindView field of ExercisesCollectionActivity to a view found under a source
 * view, and sends clicks on the back image and the retry text to onViewClicked. The constructor
 * looks up and casts each view; a missing or wrongly typed view raises an error that names the
 * field. unbind nulls the fields and removes the two click listeners. This is why the activity
 * checks textOne and netLin for null before handling late results.
 */
package cn.evnono.edu.activity.exercises;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExercisesCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which later uses it to detect a second unbind call.
   */
  public ExercisesCollectionActivity target;
  
  /**
   * Kept only so unbind can remove the click listener it set.
   */
  public View imBackView;
  
  public View retryView;
  
  @UiThread
  public ExercisesCollectionActivity_ViewBinding(final ExercisesCollectionActivity target, View source) {
    this.target = target;
    
    View view;
    // The description string goes into the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_exercises_collection_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.iv_exercises_collection_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener forwards a click only when no other debounced click was handled
    // earlier in the same main-thread pass. onViewClicked then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDoColl = Utils.findRequiredViewAsType(source, R.id.rv_do_coll, "field 'rvDoColl'", RecyclerView.class);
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
    target.iv_pp_top = Utils.findRequiredViewAsType(source, R.id.iv_pp_top, "field 'iv_pp_top'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ExercisesCollectionActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.imBack = null;
    target.rvDoColl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.iv_pp_top = null;
    target.tvTitle = null;
    target.rvTab = null;
    target.refreshLayout = null;
    
    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous classes.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
