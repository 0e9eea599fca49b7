/*
 * Binds PlaybackFragment's two tab labels, tab row and container by ID from the source view.
 * Clicks on either label go through DebouncingOnClickListener to the same onViewClicked, which
 * branches on the view ID. unbind sets the fields to null, removes both listeners, and throws
 * IllegalStateException if it is called a second time.
 */
package cn.evnono.edu.fragment.live.streaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bokecc.vod.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaybackFragment_ViewBinding implements Unbinder {
   public PlaybackFragment target;

   /**
    * zhaoshengView and xiaozuView keep the clickable views so that unbind can remove their
    * listeners after the target's fields are cleared.
    */
   public View zhaoshengView;

   public View xiaozuView;

   @UiThread
   public PlaybackFragment_ViewBinding(final PlaybackFragment target, View source) {
      this.target = target;

      View view;
      // Throws if tv_zhaosheng is absent; the message names both the field and the click method
      // that depend on it.
      view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tvZhaosheng' and method 'onViewClicked'");
      target.tvZhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tvZhaosheng'", TextView.class);
      zhaoshengView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tvXiaozu' and method 'onViewClicked'");
      target.tvXiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tvXiaozu'", TextView.class);
      xiaozuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // reTab and rankMain are bound without listeners.
      target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", LinearLayout.class);
      target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PlaybackFragment target = this.target;
      // Release happens once; a repeated call fails here.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvZhaosheng = null;
      target.tvXiaozu = null;
      target.reTab = null;
      target.rankMain = null;

      // Removing both listeners drops their references to the fragment.
      zhaoshengView.setOnClickListener(null);
      zhaoshengView = null;
      xiaozuView.setOnClickListener(null);
      xiaozuView = null;
   }
}
