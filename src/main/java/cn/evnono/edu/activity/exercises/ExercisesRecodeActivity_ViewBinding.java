package cn.evnono.edu.activity.exercises;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.evnono.edu.view.CircleProgressBar;
import cn.evnono.edu.view.SmartRefresh1Layout;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExercisesRecodeActivity_ViewBinding implements Unbinder {
  public ExercisesRecodeActivity target;

  public View view2;

  public View view3;

  public View view4;

  @UiThread
  public ExercisesRecodeActivity_ViewBinding(final ExercisesRecodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296870, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, 2131296870, "field 'imBack'", RelativeLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131297879, "field 'toolbarTitle'", TextView.class);
    target.progressViewCircle = Utils.findRequiredViewAsType(source, 2131296573, "field 'progressViewCircle'", CircleProgressBar.class);
    target.dataCardLine = Utils.findRequiredViewAsType(source, 2131297085, "field 'dataCardLine'", LinearLayout.class);
    target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, 2131297087, "field 'dataCardPhilosophy'", LinearLayout.class);
    target.textDo = Utils.findRequiredViewAsType(source, 2131298349, "field 'textDo'", TextView.class);
    target.dataCardErrors = Utils.findRequiredViewAsType(source, 2131297086, "field 'dataCardErrors'", LinearLayout.class);
    target.textErr = Utils.findRequiredViewAsType(source, 2131298350, "field 'textErr'", TextView.class);
    target.dataCardRental = Utils.findRequiredViewAsType(source, 2131297088, "field 'dataCardRental'", LinearLayout.class);
    target.textAll = Utils.findRequiredViewAsType(source, 2131298351, "field 'textAll'", TextView.class);
    target.smartRefresh1Layout = Utils.findRequiredViewAsType(source, 2131297784, "field 'smartRefresh1Layout'", SmartRefresh1Layout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297480, "field 'recyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, 2131296501, "field 'footer'", ClassicsFooter.class);
    view = Utils.findRequiredView(source, 2131297062, "field 'ivDoRecodeRetry' and method 'onViewClicked'");
    target.ivDoRecodeRetry = Utils.castView(view, 2131297062, "field 'ivDoRecodeRetry'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoRecodeNo = Utils.findRequiredViewAsType(source, 2131298348, "field 'tvDoRecodeNo'", TextView.class);
    target.cardData = Utils.findRequiredViewAsType(source, 2131296474, "field 'cardData'", CardView.class);
    target.linKong = Utils.findRequiredViewAsType(source, 2131297089, "field 'linKong'", LinearLayout.class);
    target.rvTab = Utils.findRequiredViewAsType(source, 2131297695, "field 'rvTab'", RecyclerView.class);
    target.rvTabtype = Utils.findRequiredViewAsType(source, 2131297696, "field 'rvTabtype'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131296937, "method 'onViewClicked'");
    view4 = view;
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
    ExercisesRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.progressViewCircle = null;
    target.dataCardLine = null;
    target.dataCardPhilosophy = null;
    target.textDo = null;
    target.dataCardErrors = null;
    target.textErr = null;
    target.dataCardRental = null;
    target.textAll = null;
    target.smartRefresh1Layout = null;
    target.recyclerView = null;
    target.footer = null;
    target.ivDoRecodeRetry = null;
    target.tvDoRecodeNo = null;
    target.cardData = null;
    target.linKong = null;
    target.rvTab = null;
    target.rvTabtype = null;

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
