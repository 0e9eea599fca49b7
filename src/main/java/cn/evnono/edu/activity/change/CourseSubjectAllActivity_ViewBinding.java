/*
 * Connects CourseSubjectAllActivity's view fields to the views in its layout and sends back clicks
 * to onViewClicked. The constructor looks each id up in the source view, throwing if one is
 * missing or of the wrong type; only the back view gets a click listener, so the retry view is
 * bound but has no handler here. unbind clears the fields and that listener and may be called once
 * only.
 */
package cn.evnono.edu.activity.change;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.evnono.edu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseSubjectAllActivity_ViewBinding implements Unbinder {
	public CourseSubjectAllActivity target;

	/**
	 * Kept so unbind can remove the back-click listener.
	 */
	public View imBackView;

	@UiThread
	public CourseSubjectAllActivity_ViewBinding(CourseSubjectAllActivity target, View source) {
		this.target = target;

		View view;
		target.mDong = Utils.findRequiredViewAsType(source, R.id.iv_buy_dong, "field 'mDong'", ImageView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
		target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
		imBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// The clicked view is dropped because the activity's onViewClicked takes no
				// argument.
				target.onViewClicked();
			}
		});
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
		target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
		target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
		target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
		target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CourseSubjectAllActivity target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mDong = null;
		target.mRecyclerView = null;
		target.imBack = null;
		target.toolbarTitle = null;
		target.imgNet = null;
		target.textOne = null;
		target.textTwo = null;
		target.retry = null;
		target.netLin = null;

		imBackView.setOnClickListener(null);
		imBackView = null;
	}
}
