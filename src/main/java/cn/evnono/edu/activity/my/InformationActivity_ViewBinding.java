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

import s.b_2;
import s.c_2;

/**
 * Binds InformationActivity's views from the root view and sends clicks on back, close, open and
 * retry to onViewClicked. unbind clears all of it.
 */
public class InformationActivity_ViewBinding implements Unbinder {
  public InformationActivity target;

  /**
   * These four views are held only so unbind can remove their listeners.
   */
  public View imBackView;

  public View imgCloseView;

  public View openView;

  public View retryView;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, and that same instance is cast into the field and
    // given the listener.
    view = c_2.b(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = c_2.a(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    target.index = c_2.c(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = c_2.c(source, R.id.toolbarTitles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = c_2.c(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = c_2.c(source, R.id.toolbarRightTest, "field 'toolbarRightTest'", TextView.class);
    target.recyclerView = c_2.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = c_2.c(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefreshLayout = c_2.c(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = c_2.b(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = c_2.a(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    view = c_2.b(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = c_2.a(view, R.id.open, "field 'open'", TextView.class);
    openView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    target.reNoti = c_2.c(source, R.id.re_noti, "field 'reNoti'", RelativeLayout.class);
    target.imgNet = c_2.c(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = c_2.c(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = c_2.c(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = c_2.b(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = c_2.a(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View view) {
        target.onViewClicked(view);
      }
    });
    target.netLin = c_2.c(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind fails with an exception rather than silently, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefreshLayout = null;
    target.imgClose = null;
    target.open = null;
    target.reNoti = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The listeners capture the activity. Removing them stops these views from keeping it
    // reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    openView.setOnClickListener(null);
    openView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
