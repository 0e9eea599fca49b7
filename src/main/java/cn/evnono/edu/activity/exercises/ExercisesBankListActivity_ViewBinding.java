/*
 * ButterKnife view binding for ExercisesBankListActivity. The constructor looks up each view by id
 * in the source view, casts it and assigns it to the activity's fields. It routes back and retry
 * taps to onViewClicked through debouncing listeners. unbind reverses this by nulling those fields
 * and detaching the two listeners, and a second call fails.
 */
package cn.evnono.edu.activity.exercises;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.evnono.edu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExercisesBankListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    public ExercisesBankListActivity target;

    /**
     * Raw clickable views kept so unbind can remove their listeners.
     */
    public View imBackView;
    public View retryView;

    @UiThread
    public ExercisesBankListActivity_ViewBinding(ExercisesBankListActivity target, View source) {
        this.target = target;

        View view;
        // Fails with this description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into a single onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Lookup and cast in one step; a missing view or a wrong type fails with the given field
        // description.
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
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
        target.iv_pp_top = Utils.findRequiredViewAsType(source, R.id.iv_pp_top, "field 'iv_pp_top'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ll_height_wrong_statistics = Utils.findRequiredViewAsType(source, R.id.ll_height_wrong_statistics, "field 'll_height_wrong_statistics'", LinearLayout.class);
        target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.progress_view_circle, "field 'progressViewCircle'", TextView.class);
        target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
        target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", RecyclerView.class);
        target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExercisesBankListActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer references views after unbind.
        target.imBack = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.iv_pp_top = null;
        target.tvTitle = null;
        target.ll_height_wrong_statistics = null;
        target.progressViewCircle = null;
        target.tvStatistics = null;
        target.dataQuestionBank = null;
        target.foot = null;
        target.refreshLayout = null;

        // Detaches listeners so the views stop calling back into the activity.
        imBackView.setOnClickListener(null);
        imBackView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
