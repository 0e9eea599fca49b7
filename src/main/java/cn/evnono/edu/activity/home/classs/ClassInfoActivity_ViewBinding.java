/*
 * Binds ClassInfoActivity's annotated fields to views in its layout and routes clicks on the back
 * button, the two tab views and the save button to onViewClicked. The constructor must run before
 * the activity touches those fields. unbind reverses it by nulling each field and detaching each
 * listener, and it can run only once.
 */
package cn.evnono.edu.activity.home.classs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.evnono.edu.view.CustomBanner;
import cn.evnono.edu.view.CustomTouchViewPager;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClassInfoActivity_ViewBinding implements Unbinder {
  public ClassInfoActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  public View imBackView;

  public View classTabView;

  public View teacherTabView;

  public View enrollView;

  @UiThread
  public ClassInfoActivity_ViewBinding(final ClassInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", CustomBanner.class);
    target.tv_class_info_title = Utils.findRequiredViewAsType(source, R.id.tv_class_info_title, "field 'tv_class_info_title'", TextView.class);
    target.tv_class_info_price = Utils.findRequiredViewAsType(source, R.id.tv_class_info_price, "field 'tv_class_info_price'", TextView.class);
    target.tv_class_info_content = Utils.findRequiredViewAsType(source, R.id.tv_class_info_content, "field 'tv_class_info_content'", TextView.class);
    target.tv_class_info_time = Utils.findRequiredViewAsType(source, R.id.tv_class_info_time, "field 'tv_class_info_time'", TextView.class);
    target.tv_class_info_long = Utils.findRequiredViewAsType(source, R.id.tv_class_info_long, "field 'tv_class_info_long'", TextView.class);
    target.tv_class_info_type = Utils.findRequiredViewAsType(source, R.id.tv_class_info_type, "field 'tv_class_info_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_class_info_class, "field 'tv_class_info_class' and method 'onViewClicked'");
    target.tv_class_info_class = Utils.castView(view, R.id.tv_class_info_class, "field 'tv_class_info_class'", TextView.class);
    classTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_info_teacher, "field 'tv_class_info_teacher' and method 'onViewClicked'");
    target.tv_class_info_teacher = Utils.castView(view, R.id.tv_class_info_teacher, "field 'tv_class_info_teacher'", TextView.class);
    teacherTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp_class_info = Utils.findRequiredViewAsType(source, R.id.vp_class_info, "field 'vp_class_info'", CustomTouchViewPager.class);
    // save_info has no field in the activity, so only its view is kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.save_info, "method 'onViewClicked'");
    enrollView = view;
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
    ClassInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.bannerTop = null;
    target.tv_class_info_title = null;
    target.tv_class_info_price = null;
    target.tv_class_info_content = null;
    target.tv_class_info_time = null;
    target.tv_class_info_long = null;
    target.tv_class_info_type = null;
    target.tv_class_info_class = null;
    target.tv_class_info_teacher = null;
    target.vp_class_info = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the cleared activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    classTabView.setOnClickListener(null);
    classTabView = null;
    teacherTabView.setOnClickListener(null);
    teacherTabView = null;
    enrollView.setOnClickListener(null);
    enrollView = null;
  }
}
