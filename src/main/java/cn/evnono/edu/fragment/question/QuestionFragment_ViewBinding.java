/*
 * Connects QuestionFragment's view fields to views found by id in the inflated layout, and later
 * disconnects them. The constructor fills every field, and unbind nulls them all.
 * QuestionFragment's checks for a null textOne rely on this clearing to tell that its views are
 * gone.
 */
package cn.evnono.edu.fragment.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

import com.google.android.material.tabs.TabLayout;

public class QuestionFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private QuestionFragment target;

  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted field name appears in that message.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);
    target.llQuestionData = Utils.findRequiredViewAsType(source, R.id.ll_question_data, "field 'llQuestionData'", LinearLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_question_pager, "field 'viewPager2'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_question, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views and lets its callbacks
    // detect the unbound state.
    target.netLin = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.imgNet = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.llQuestionData = null;
    target.viewPager2 = null;
    target.tabLayout = null;
  }
}
