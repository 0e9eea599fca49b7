/*
 * Connects MyFragment to its inflated layout. The constructor finds seven display views and stores
 * them in the fragment's fields. It then attaches a click listener to thirteen views, each
 * forwarding the tapped view to target.onViewClicked. Every clickable view is kept in its own
 * field so that unbind can later detach its listener. unbind clears the fragment's fields and
 * every listener, and it may be called only once per binding.
 */
package cn.evnono.edu.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.evnono.edu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound fragment until unbind runs; a null target marks the binding as cleared.
 */
public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  /**
   * Each of these view fields holds one clickable view found in the constructor, kept only so
   * unbind can remove its listener and drop the reference.
   */
  public View view2131297093;

  public View view2131297193;

  public View view2131298166;

  public View view2131297195;

  public View view2131297196;

  public View view2131297201;

  public View view2131297197;

  public View view2131297198;

  public View view2131297194;

  public View view2131297192;

  public View view2131297199;

  public View view2131297200;

  public View view2131298179;

  /**
   * Must run on the UI thread with the fragment's inflated root as source. Every lookup is
   * required: a missing id or a view of the wrong type throws, and the quoted field or method
   * description is used in the error message.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // tv_my_tousu is both a bound field and a click source, so it is found once, cast to TextView
    // for the field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_my_tousu, "field 'tvMyTousu' and method 'onViewClicked'");
    target.tvMyTousu = Utils.castView(view, R.id.tv_my_tousu, "field 'tvMyTousu'", TextView.class);
    view2131298179 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread handles
    // its next task, so a fast double tap does not start two screens. doClick passes the tapped
    // view on, so the fragment's switch can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseProject = Utils.findRequiredViewAsType(source, R.id.tv_course_project, "field 'tvCourseProject'", TextView.class);
    target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", ImageView.class);
    // The remaining clickable views are not fragment fields; they are looked up only to attach the
    // listener and are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_update, "method 'onViewClicked'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_info, "method 'onViewClicked'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_zxing, "method 'onViewClicked'");
    view2131298166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_zhekou, "method 'onViewClicked'");
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_ceping, "method 'onViewClicked'");
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_teacher, "method 'onViewClicked'");
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_wenda, "method 'onViewClicked'");
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_course, "method 'onViewClicked'");
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_eventBus, "method 'onViewClicked'");
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_address, "method 'onViewClicked'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_phone, "method 'onViewClicked'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_info, "method 'onViewClicked'");
    view2131297200 = view;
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
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.tvMyTousu = null;
    target.tvTodayNum = null;
    target.tvAllNum = null;
    target.tvCourseTitle = null;
    target.tvCourseProject = null;
    target.ivMyHead = null;

    // Listener removal uses the views stored by the constructor, so it relies on the constructor
    // having completed and set each of them.
    view2131298179.setOnClickListener(null);
    view2131298179 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131298166.setOnClickListener(null);
    view2131298166 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
  }
}
