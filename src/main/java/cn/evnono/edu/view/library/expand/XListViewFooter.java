/*
 * Footer row for XExpandableListView: it inflates footer_xlistview, uses its content's bottom
 * margin as the pull-up distance and switches between hint text and a progress view by state.
 */
package cn.evnono.edu.view.library.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evnono.edu.R;

public class XListViewFooter extends LinearLayout
{

	public Context context;

	public RelativeLayout contentContainer;
	public LinearLayout loadingView;
	public TextView hintText;

	public XListViewFooter(Context context)
	{
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	/**
	 * hide footer when disable pull load more
	 */
	public void hide()
	{
		// Collapses only the content to height 0; the footer row itself stays in the list.
		LayoutParams lp = (LayoutParams) contentContainer.getLayoutParams();
		lp.height = 0;
		contentContainer.setLayoutParams(lp);
	}

	/**
	 * show footer
	 */
	public void show()
	{
		LayoutParams lp = (LayoutParams) contentContainer.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentContainer.setLayoutParams(lp);
	}

	/**
	 * init footer
	 */
	public final void initView(Context context)
	{
		this.context = context;
		LinearLayout container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.footer_xlistview, null);
		addView(container);
		container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		contentContainer = container.findViewById(R.id.xlistview_footer_content);
		loadingView = container.findViewById(R.id.xlistview_footer_progressbar);
		hintText = container.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * Both views are hidden first, so after the call exactly one of them is visible: the progress
	 * view for STATE_LOADING, and the hint for STATE_READY or any other value.
	 */
	public void setState(int state)
	{
		hintText.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY)
		{
			hintText.setVisibility(View.VISIBLE);
			hintText.setText("\u52a0\u8f7d\u5b8c\u6210");
		} else if (state == STATE_LOADING)
		{
			loadingView.setVisibility(View.VISIBLE);
		} else
		{
			hintText.setVisibility(View.VISIBLE);
			hintText.setText("\u52a0\u8f7d\u5b8c\u6210");
		}
	}

	public void setBottomMargin(int height)
	{
		// Negative heights are ignored, so the margin never drops below 0 and a drag past zero
		// leaves it where it is.
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) contentContainer
				.getLayoutParams();
		lp.bottomMargin = height;
		contentContainer.setLayoutParams(lp);
	}

	public int getBottomMargin()
	{
		LayoutParams lp = (LayoutParams) contentContainer
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * normal status
	 */
	public final static int STATE_NORMAL = 0;
	/**
	 * ready to load status
	 */
	public final static int STATE_READY = 1;
	/**
	 * loading now
	 */
	public final static int STATE_LOADING = 2;
}
