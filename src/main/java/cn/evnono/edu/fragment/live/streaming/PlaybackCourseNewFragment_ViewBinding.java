/*
 * Connects PlaybackCourseNewFragment's annotated fields to views found by ID under the source
 * view. Clicks on the retry view go through a DebouncingOnClickListener to onViewClicked. unbind
 * sets every bound field back to null and removes the retry listener, which is what the fragment's
 * null checks on textOne and netLin detect. A binding can be released once; a second unbind
 * throws.
 */
package cn.evnono.edu.fragment.live.streaming;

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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaybackCourseNewFragment_ViewBinding implements Unbinder {
   /**
    * Set to null in unbind; a null target marks the binding as already released.
    */
   public PlaybackCourseNewFragment target;

   /**
    * Kept separately because target.retry is set to null in unbind before the listener is removed.
    */
   public View retryView;

   @UiThread
   public PlaybackCourseNewFragment_ViewBinding(final PlaybackCourseNewFragment target, View source) {
      this.target = target;

      target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
      target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
      target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
      target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recyclerView, "field 'collectCourseRecyclerView'", RecyclerView.class);
      target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
      target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
      target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
      target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
      target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
      View view;
      view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
      target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
      retryView = view;
      // Debouncing ignores further clicks until the main thread re-enables them, so a fast double
      // tap on retry starts one reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PlaybackCourseNewFragment target = this.target;
      // A second call throws instead of silently doing nothing.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ivNoData = null;
      target.tvNoData = null;
      target.llNoData = null;
      target.collectCourseRecyclerView = null;
      target.collectCourseFoot = null;
      target.collectCourseRefreshLayout = null;
      target.imgNet = null;
      target.textOne = null;
      target.textTwo = null;
      target.retry = null;
      target.netLin = null;

      // Removing the listener drops its reference to the fragment.
      retryView.setOnClickListener(null);
      retryView = null;
   }
}
