/*
 * Butter Knife binding for OpenLiveClassActivity. It fills the activity's six view fields from
 * source and sends clicks on the two tab labels and on im_back to onViewClicked through debounced
 * listeners. The click targets are kept in private fields so unbind can detach their listeners.
 * unbind clears the activity's fields and throws if it is called a second time.
 */
package cn.evnono.edu.activity.course.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class OpenLiveClassActivity_ViewBinding implements Unbinder {
  private OpenLiveClassActivity target;

  private View tvZhaoShengView;

  private View tvXiaoZuView;

  private View imBackView;

  public OpenLiveClassActivity_ViewBinding(final OpenLiveClassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
    target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
    tvZhaoShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    tvXiaoZuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two underline views are plain Views, so no cast is needed.
    target.view_LineZhaoSheng = Utils.findRequiredView(source, R.id.view_LineZhaoSheng, "field 'view_LineZhaoSheng'");
    target.view_LineXiaoZu = Utils.findRequiredView(source, R.id.view_LineXiaoZu, "field 'view_LineXiaoZu'");
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    // im_back is looked up only to attach its listener, which is why the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenLiveClassActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_zhaosheng = null;
    target.tv_xiaozu = null;
    target.view_LineZhaoSheng = null;
    target.view_LineXiaoZu = null;
    target.rankMain = null;
    target.toolbarTitles = null;

    // The listeners are detached through the saved views, since the activity holds no field for
    // im_back and its other fields are already null.
    tvZhaoShengView.setOnClickListener(null);
    tvZhaoShengView = null;
    tvXiaoZuView.setOnClickListener(null);
    tvXiaoZuView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
