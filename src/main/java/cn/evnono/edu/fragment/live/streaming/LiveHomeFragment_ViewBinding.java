/*
 * Butter Knife binding for LiveHomeFragment. The constructor finds the seven header and pager
 * views by id, casts each and assigns it to the fragment's fields, and unbind sets them back to
 * null. Fragment code that runs after unbind sees null views.
 */
package cn.evnono.edu.fragment.live.streaming;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.evnono.edu.view.NoScrollViewPager;

import com.bokecc.vod.R;

public class LiveHomeFragment_ViewBinding implements Unbinder {
  public LiveHomeFragment target;

  @UiThread
  public LiveHomeFragment_ViewBinding(LiveHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.tvLiveHomeLive = Utils.findRequiredViewAsType(source, R.id.tv_live_home_live, "field 'tvLiveHomeLive'", TextView.class);
    target.rlLiveHomeLive = Utils.findRequiredViewAsType(source, R.id.rl_live_home_live, "field 'rlLiveHomeLive'", RelativeLayout.class);
    target.tvLiveHomeBack = Utils.findRequiredViewAsType(source, R.id.tv_live_home_back, "field 'tvLiveHomeBack'", TextView.class);
    target.rlLiveHomeBack = Utils.findRequiredViewAsType(source, R.id.rl_live_home_back, "field 'rlLiveHomeBack'", RelativeLayout.class);
    target.liveOpenClassrl = Utils.findRequiredViewAsType(source, R.id.live_openClass_rl, "field 'liveOpenClassrl'", LinearLayout.class);
    target.tvOtherInfoSecondCommitTF = Utils.findRequiredViewAsType(source, R.id.tv_second_commitTF, "field 'tvOtherInfoSecondCommitTF'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveHomeLive = null;
    target.rlLiveHomeLive = null;
    target.tvLiveHomeBack = null;
    target.rlLiveHomeBack = null;
    target.liveOpenClassrl = null;
    target.tvOtherInfoSecondCommitTF = null;
    target.viewpager = null;
  }
}
