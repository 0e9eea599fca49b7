/*
 * Connects a PaperIntroduceActivity to its inflated layout. The constructor looks up each required
 * view by id, checks it against the type of the matching activity field and stores it in that
 * field. It also wires three of those views (back, the paper button and retry) to the activity's
 * onViewClicked through debouncing click listeners. The three clickable views are kept in this
 * object as well, so unbind can still detach their listeners after it has nulled the activity's
 * fields.
 */
package cn.evnono.edu.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PaperIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private PaperIntroduceActivity target;

  /**
   * Kept apart from target.imBack because unbind nulls the activity field before it removes this
   * view's listener.
   */
  private View imBackView;

  private View dataTextPaperBtnView;

  private View retryView;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the expected type,
   * and the description string names the field in that message. All three click listeners call the
   * single onViewClicked, so that method must tell the views apart, for example by id.
   */
  public PaperIntroduceActivity_ViewBinding(final PaperIntroduceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The listener captures target, so it holds a reference to the activity until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.dataTestPaperImg = Utils.findRequiredViewAsType(source, R.id.data_test_paper_img, "field 'dataTestPaperImg'", ImageView.class);
    target.dataTextPaperText = Utils.findRequiredViewAsType(source, R.id.data_text_paper_text, "field 'dataTextPaperText'", TextView.class);
    target.dataTestPaperItemTitle = Utils.findRequiredViewAsType(source, R.id.data_test_paper_item_title, "field 'dataTestPaperItemTitle'", TextView.class);
    // The field dataQuestionBank is filled from the id xrv_paper_introduce. The field and id names
    // differ, so renaming the id in the layout means changing it here.
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.xrv_paper_introduce, "field 'dataQuestionBank'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.data_text_paper_btn, "field 'dataTextPaperBtn' and method 'onViewClicked'");
    target.dataTextPaperBtn = Utils.castView(view, R.id.data_text_paper_btn, "field 'dataTextPaperBtn'", TextView.class);
    dataTextPaperBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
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
  }

  /**
   * Order matters here. target is read and cleared first so that a repeat call throws
   * IllegalStateException. Then every bound field is nulled, and finally each stored clickable
   * view loses its listener, which releases the captured activity.
   */
  @Override
  public void unbind() {
    PaperIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.dataTestPaperImg = null;
    target.dataTextPaperText = null;
    target.dataTestPaperItemTitle = null;
    target.dataQuestionBank = null;
    target.dataTextPaperBtn = null;
    target.scroll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    dataTextPaperBtnView.setOnClickListener(null);
    dataTextPaperBtnView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
