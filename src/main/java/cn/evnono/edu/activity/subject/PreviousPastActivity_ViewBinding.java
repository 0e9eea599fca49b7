/*
 * Connects a PreviousPastActivity to its inflated layout. The constructor finds each required view
 * by id, checks its type and assigns it to the matching activity field. The back and retry views
 * are connected to the activity's onViewClicked through debouncing listeners. Those two views are
 * also held here, so unbind can remove their listeners after it has nulled the activity's fields.
 */
package cn.evnono.edu.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PreviousPastActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls this first, and that is how a repeated unbind is detected.
   */
  private PreviousPastActivity target;

  /**
   * Separate reference so unbind can still reach the view and clear its listener once
   * target.imBack is null.
   */
  private View imBackView;

  private View retryView;

  /**
   * Lookups throw if an id is missing from source or a view has the wrong type, with the quoted
   * field name in the message. The two clickable ids, im_back and retry, are the same two that the
   * activity's onViewClicked switch handles.
   */
  public PreviousPastActivity_ViewBinding(final PreviousPastActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The anonymous listener captures target, keeping the activity reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.iv_zhen = Utils.findRequiredViewAsType(source, R.id.iv_zhen, "field 'iv_zhen'", ImageView.class);
    target.ll_height_wrong_statistics = Utils.findRequiredViewAsType(source, R.id.ll_height_wrong_statistics, "field 'll_height_wrong_statistics'", LinearLayout.class);
    target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.cpb_height_wrong_statistics, "field 'progressViewCircle'", TextView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_height_wrong_statistics, "field 'tvStatistics'", TextView.class);
    // Field names differ from their ids here (dataQuestionBank from rv_previous_past, foot and
    // refreshLayout from their own ids), so a renamed layout id must be changed on these lines.
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.rv_previous_past, "field 'dataQuestionBank'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot_previous_past, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_previous_past, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears target first so a second call throws IllegalStateException. It then nulls every field
   * it filled and detaches both click listeners, which releases the captured activity.
   */
  @Override
  public void unbind() {
    PreviousPastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.iv_pp_top = null;
    target.iv_zhen = null;
    target.ll_height_wrong_statistics = null;
    target.progressViewCircle = null;
    target.tvStatistics = null;
    target.dataQuestionBank = null;
    target.foot = null;
    target.refreshLayout = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
