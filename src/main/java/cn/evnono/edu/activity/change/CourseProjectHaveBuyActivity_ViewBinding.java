/*
 * Connects CourseProjectHaveBuyActivity's view fields to the views in its layout and routes clicks
 * on the back and retry views to onViewClicked. The constructor looks each id up in the source
 * view, throwing if one is missing or of the wrong type, and keeps the two clickable views so
 * unbind can detach their listeners later. unbind clears the fields and listeners and may be
 * called once only.
 */
package cn.evnono.edu.activity.change;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.evnono.edu.R;
import cn.evnono.edu.view.MultiLineChooseLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseProjectHaveBuyActivity_ViewBinding implements Unbinder {
	public CourseProjectHaveBuyActivity target;

	/**
	 * Kept only so unbind can remove the click listeners from these views.
	 */
	public View imBackView;
	public View retryView;

	@UiThread
	public CourseProjectHaveBuyActivity_ViewBinding(CourseProjectHaveBuyActivity target, View source) {
		this.target = target;

		View view;
		target.mDong = Utils.findRequiredViewAsType(source, R.id.m_dong, "field 'mDong'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
		target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
		imBackView = view;
		// The debouncing listener drops a repeat click that arrives before the first is handled,
		// so a quick double tap on back calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
		target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
		target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
		view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
		target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
		retryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
		target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CourseProjectHaveBuyActivity target = this.target;
		// A null target means unbind already ran; a second call throws instead of touching cleared
		// fields.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mDong = null;
		target.imBack = null;
		target.toolbarTitle = null;
		target.imgNet = null;
		target.textOne = null;
		target.textTwo = null;
		target.retry = null;
		target.netLin = null;
		target.floow = null;

		// Listeners are removed so the views no longer hold this binding or the activity.
		imBackView.setOnClickListener(null);
		imBackView = null;
		retryView.setOnClickListener(null);
		retryView = null;
	}
}
