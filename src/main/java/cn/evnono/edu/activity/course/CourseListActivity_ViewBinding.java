/*
 * Binds the views of the course list layout to the @BindView fields of CourseListActivity and
 * forwards clicks on text_two and retry to onViewClicked. The constructor finds each required view
 * by id under source and casts it to the field's type. Only the two clickable views are also kept
 * here, so that unbind can detach their listeners. unbind nulls every field it set on the
 * activity, clears both listeners and may run only once.
 */
package cn.evnono.edu.activity.course;

import cn.evnono.edu.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseListActivity_ViewBinding implements Unbinder {
  public CourseListActivity target;

  public View textTwoView;

  public View retryView;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    View view;
    // im_back is bound only as a field; the activity sets its click handler itself in initData.
    target.copySowCatalogueImg = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'copySowCatalogueImg'", RelativeLayout.class);
    target.copySowCatalogueTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'copySowCatalogueTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'recyclerView'", RecyclerView.class);
    target.footCourseList = Utils.findRequiredViewAsType(source, R.id.foot_course_list, "field 'footCourseList'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_course_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    // text_two is fetched as a plain View, so the same instance can carry the listener and be
    // remembered in textTwoView before the typed cast.
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    textTwoView = view;
    // The listener holds target until unbind removes it; onViewClicked receives v and decides what
    // to do by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target was already cleared. After the first
   * call every bound field on the activity is null, which is the state the textOne check in
   * showNetworkError tests for.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copySowCatalogueImg = null;
    target.copySowCatalogueTitle = null;
    target.toolbarRightTest = null;
    target.recyclerView = null;
    target.footCourseList = null;
    target.smartRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;

    // Listeners are removed so the views no longer reference the activity through the captured
    // target.
    textTwoView.setOnClickListener(null);
    textTwoView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
