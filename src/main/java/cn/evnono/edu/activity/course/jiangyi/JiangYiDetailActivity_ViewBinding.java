/*
 * Binds the views of a JiangYiDetailActivity layout to the activity's fields and routes the clicks
 * of five of them into the activity's single onViewClicked(View) handler. The constructor looks up
 * each required view in the given root, casts it to the field's type and assigns it to the
 * activity. For the five clickable views, it also keeps its own reference so that unbind can
 * detach the listener later. unbind nulls every field it filled and removes the five listeners,
 * and it may run only once per binding.
 */
package cn.evnono.edu.activity.course.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnono.edu.R;

public class JiangYiDetailActivity_ViewBinding implements Unbinder {
    public JiangYiDetailActivity target;

    /**
     * These five fields hold the clickable views separately from the activity's typed fields, so
     * unbind can remove their listeners after the activity's fields are cleared.
     */
    public View imBackView;
    public View iconRightView;
    public View linAllView;
    public View deleteView;
    public View linDeleteView;

    @UiThread
    public JiangYiDetailActivity_ViewBinding(final JiangYiDetailActivity activity, View source) {
        this.target = activity;

        activity.ll_no_data_main = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'll_no_data_main'", RelativeLayout.class);
        activity.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        // findRequiredView fails with an error that quotes this description if the layout has no
        // view with this id, so a renamed id shows up here at bind time.
        View view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        // castView checks that the found view is a RelativeLayout before assigning it, and fails
        // with the field description otherwise.
        activity.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        this.imBackView = view;
        // DebouncingOnClickListener lets only the first of several clicks arriving together
        // through, across all views that use it, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each of the five listeners passes the clicked view, so onViewClicked must tell
                // the five apart by the view's id.
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toobar_right, "field 'iv_toobar_right' and method 'onViewClicked'");
        activity.iv_toobar_right = Utils.castView(view, R.id.iv_toobar_right, "field 'iv_toobar_right'", ImageView.class);
        this.iconRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        activity.isSelect = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
        activity.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
        view = Utils.findRequiredView(source, R.id.li_jiangyi_all, "field 'linAll' and method 'onViewClicked'");
        activity.linAll = Utils.castView(view, R.id.li_jiangyi_all, "field 'linAll'", LinearLayout.class);
        this.linAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jiangyi_delete, "field 'delete' and method 'onViewClicked'");
        activity.delete = Utils.castView(view, R.id.tv_jiangyi_delete, "field 'delete'", TextView.class);
        this.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        activity.reDelete = Utils.findRequiredViewAsType(source, R.id.re_delete, "field 'reDelete'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_jiangyi_delete, "field 'linDelete' and method 'onViewClicked'");
        activity.linDelete = Utils.castView(view, R.id.ll_jiangyi_delete, "field 'linDelete'", LinearLayout.class);
        this.linDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JiangYiDetailActivity target = this.target;
        // A second call finds target already null and throws instead of dereferencing the cleared
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared before the fields, so the guard above also trips if this call is
        // re-entered.
        this.target = null;

        target.ll_no_data_main = null;
        target.tv_no_data = null;
        target.imBack = null;
        target.iv_toobar_right = null;
        target.recycle = null;
        target.isSelect = null;
        target.all = null;
        target.linAll = null;
        target.delete = null;
        target.num = null;
        target.reDelete = null;
        target.linDelete = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold it after unbind.
        this.imBackView.setOnClickListener(null);
        this.imBackView = null;
        this.iconRightView.setOnClickListener(null);
        this.iconRightView = null;
        this.linAllView.setOnClickListener(null);
        this.linAllView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.linDeleteView.setOnClickListener(null);
        this.linDeleteView = null;
    }
}
