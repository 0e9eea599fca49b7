package cn.evnono.edu.activity.login;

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

import s.b_2;
import s.c_2;

/**
 * Binds fifteen views of SelectTagActivity. imBack, netLin and submit also send clicks to
 * onViewClicked.
 */
public class SelectTagActivity_ViewBinding implements Unbinder {
  public SelectTagActivity target;

  /**
   * These are kept only so that unbind() can detach the three click listeners.
   */
  public View imBackView;
  public View netLinView;
  public View submitView;

  @UiThread
  public SelectTagActivity_ViewBinding(final SelectTagActivity target, View source) {
    this.target = target;

    View view;
    // The one view found here is stored as imBack and also gets the click listener.
    view = c_2.b(source,R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = c_2.a(view,R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = c_2.c(source,R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = c_2.c(source,R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = c_2.c(source,R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = c_2.c(source,R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.dong = c_2.c(source,R.id.dong, "field 'dong'", ImageView.class);
    target.recyclerView = c_2.c(source,R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgNet = c_2.c(source,R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = c_2.c(source,R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = c_2.c(source,R.id.text_two, "field 'textTwo'", TextView.class);
    // retry is bound only as a field. Its click listener is set in SelectTagActivity.initData.
    target.retry = c_2.c(source,R.id.retry, "field 'retry'", TextView.class);
    view = c_2.b(source,R.id.net_lin, "field 'netLin' and method 'onViewClicked'");
    target.netLin = c_2.a(view,R.id.net_lin, "field 'netLin'", LinearLayout.class);
    netLinView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.b(source,R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = c_2.a(view,R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new b_2() {
      @Override public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = c_2.c(source,R.id.ll, "field 'll'", RelativeLayout.class);
    target.rl = c_2.c(source,R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTagActivity target = this.target;
    // this.target is cleared right after this check, so calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.dong = null;
    target.recyclerView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.submit = null;
    target.ll = null;
    target.rl = null;

    // The listeners capture target, so they are removed along with the references to the views.
    imBackView.setOnClickListener(null);
    imBackView = null;
    netLinView.setOnClickListener(null);
    netLinView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
