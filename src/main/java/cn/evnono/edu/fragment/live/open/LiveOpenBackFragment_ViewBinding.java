package cn.evnono.edu.fragment.live.open;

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

import butterknife.internal.Utils;

public class LiveOpenBackFragment_ViewBinding implements Unbinder {
  public LiveOpenBackFragment target;

  @UiThread
  public LiveOpenBackFragment_ViewBinding(LiveOpenBackFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297677, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, 2131296763, "field 'footer'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, 2131297770, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, 2131296879, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, 2131298187, "field 'tvNoData'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, 2131297204, "field 'rlNoData'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, 2131296875, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, 2131297849, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, 2131297851, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, 2131297564, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, 2131297379, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOpenBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.footer = null;
    target.smartRefreshLayout = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.rlNoData = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
  }
}
