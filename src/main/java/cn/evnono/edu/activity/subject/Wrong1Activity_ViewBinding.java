/*
 * ButterKnife view binder for Wrong1Activity: the constructor copies the ten bound views from the
 * source view into the activity's fields, and unbind clears them again. It installs no listeners;
 * the activity registers its own click listeners in initView.
 */
package cn.evnono.edu.activity.subject;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evnono.edu.R;
import cn.evnono.edu.view.NoScrollViewPager;

public class Wrong1Activity_ViewBinding implements Unbinder {
  private Wrong1Activity target;

  public Wrong1Activity_ViewBinding(Wrong1Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change that
    // drops or retypes one of these views fails here.
    target.toolbar_titles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbar_titles'", TextView.class);
    target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    target.cb_wrong_top = Utils.findRequiredViewAsType(source, R.id.cb_wrong_top, "field 'cb_wrong_top'", CheckBox.class);
    target.tv_wrong_today = Utils.findRequiredViewAsType(source, R.id.tv_wrong_today, "field 'tv_wrong_today'", TextView.class);
    target.tv_wrong_all = Utils.findRequiredViewAsType(source, R.id.tv_wrong_all, "field 'tv_wrong_all'", TextView.class);
    target.ll_wrong_tab = Utils.findRequiredViewAsType(source, R.id.ll_wrong_tab, "field 'll_wrong_tab'", LinearLayout.class);
    target.ll_wrong_all = Utils.findRequiredViewAsType(source, R.id.ll_wrong_all, "field 'll_wrong_all'", LinearLayout.class);
    target.ll_wrong_today = Utils.findRequiredViewAsType(source, R.id.ll_wrong_today, "field 'll_wrong_today'", LinearLayout.class);
    target.vp_wrong = Utils.findRequiredViewAsType(source, R.id.vp_wrong, "field 'vp_wrong'", NoScrollViewPager.class);
    target.hsv_wrong_tab = Utils.findRequiredViewAsType(source, R.id.hsv_wrong_tab, "field 'hsv_wrong_tab'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    Wrong1Activity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code reaching them later must check
    // for null first.
    target.toolbar_titles = null;
    target.im_back = null;
    target.cb_wrong_top = null;
    target.tv_wrong_today = null;
    target.tv_wrong_all = null;
    target.ll_wrong_tab = null;
    target.ll_wrong_all = null;
    target.ll_wrong_today = null;
    target.vp_wrong = null;
    target.hsv_wrong_tab = null;
  }
}
