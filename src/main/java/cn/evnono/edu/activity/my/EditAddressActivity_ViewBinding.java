/*
 * Connects EditAddressActivity's annotated fields and click handler to the views of a layout. The
 * constructor looks up each id in source, casts it to the field's type and stores it in target.
 * For each clickable id it attaches a debouncing listener that forwards the clicked view to
 * onViewClicked. The views carrying listeners are also kept in this object's own fields so that
 * unbind can detach them, and unbind may run only once; a second call throws.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.evnono.edu.view.SettingItemView;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks that the bindings have already been released.
   */
  private EditAddressActivity target;

  /**
   * Listener-bearing views are kept apart from the target's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewImBack;

  private View viewToolbarRightTest;

  private View viewSelectAddress;

  private View viewCbAddress;

  private View viewAddressCity;

  private View viewCommit;

  private View viewAddressQuery;

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from source or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // DebouncingOnClickListener ignores a click that comes too soon after a previous one, so a
    // quick double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    viewToolbarRightTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", LinearLayout.class);
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_detail_address, "field 'edDetailAddress'", EditText.class);
    // The checkbox also gets this click listener, while the activity follows its checked state
    // through a separate checked-change listener.
    view = Utils.findRequiredView(source, R.id.cb_address, "field 'cbAddress' and method 'onViewClicked'");
    target.cbAddress = Utils.castView(view, R.id.cb_address, "field 'cbAddress'", CheckBox.class);
    viewCbAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_address_city, "field 'siAddressCity' and method 'onViewClicked'");
    target.siAddressCity = Utils.castView(view, R.id.si_address_city, "field 'siAddressCity'", SettingItemView.class);
    viewAddressCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etRecognizeAddresss = Utils.findRequiredViewAsType(source, R.id.et_recognizeAddresss, "field 'etRecognizeAddresss'", EditText.class);
    // address_query has no field, only a click handler, so it is looked up with findRequiredView
    // and never cast.
    view = Utils.findRequiredView(source, R.id.address_query, "method 'onViewClicked'");
    viewAddressQuery = view;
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
    EditAddressActivity target = this.target;
    // Stops a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.etAddress = null;
    target.rlSelectAddress = null;
    target.edDetailAddress = null;
    target.cbAddress = null;
    target.siAddressCity = null;
    target.tvCommit = null;
    target.etName = null;
    target.etPhone = null;
    target.etRecognizeAddresss = null;

    // Each listener is removed so that none of these views keeps a reference back to the target
    // through its anonymous class.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewToolbarRightTest.setOnClickListener(null);
    viewToolbarRightTest = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewCbAddress.setOnClickListener(null);
    viewCbAddress = null;
    viewAddressCity.setOnClickListener(null);
    viewAddressCity = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewAddressQuery.setOnClickListener(null);
    viewAddressQuery = null;
  }
}
