/*
 * Looks up the views of FeedListActivity's layout under a given root view, stores them in the
 * activity's fields, and sends clicks on the back and retry views to the activity's onViewClicked
 * method. The constructor does every lookup at once, so each listed id must exist in the layout
 * with the expected type. unbind later clears the same fields and detaches both listeners, and a
 * binding instance supports a single unbind.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and a repeated unbind is
   * detected by checking for that null.
   */
  public FeedListActivity target;

  /**
   * This and retryView are kept so that unbind can remove the click listeners set in the
   * constructor.
   */
  public View imBackView;

  public View retryView;

  @UiThread
  public FeedListActivity_ViewBinding(FeedListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field and method when the id is absent,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener ignores taps that arrive in rapid succession, so a quick double tap
    // normally reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbarTitles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbarRightTest, "field 'toolbarRightTest'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    // Both views use the same handler, which receives the clicked view, so the activity can tell
    // the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.recyFeedBack = Utils.findRequiredViewAsType(source, R.id.ry_feedback, "field 'recyFeedBack'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedListActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.recyFeedBack = null;
    target.foot = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the activity,
    // which would otherwise live as long as the views do.
    imBackView.setOnClickListener(null);
    imBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
