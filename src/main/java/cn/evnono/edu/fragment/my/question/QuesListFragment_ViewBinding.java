/*
 * Binds the views of the question-list layout into a QuesListFragment's fields by id, casting each
 * one to its expected type. No click listeners are installed here; the fragment sets the retry
 * handler itself in initData. unbind clears the target reference and nulls each bound field, and a
 * second call throws IllegalStateException because target is already null. Nulling these fields is
 * what lets the fragment's null checks on recyclerView and textOne detect that its views are gone.
 */
package cn.evnono.edu.fragment.my.question;

import cn.evnono.edu.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import butterknife.internal.Utils;

public class QuesListFragment_ViewBinding implements Unbinder {
    public QuesListFragment target;

    /**
     * Runs on the UI thread with the inflated layout as source; a missing id or a wrong view type
     * fails at that lookup, and the fields after it stay unassigned.
     */
    @UiThread
    public QuesListFragment_ViewBinding(QuesListFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ques_list, "field 'recyclerView'", XRecyclerView.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuesListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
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
