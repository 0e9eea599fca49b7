/*
 * Binds logistics tracking entries to RecyclerView rows and turns each entry's status code into a
 * Chinese label. Only the row at position 0 is highlighted. Its status and time take a color and
 * background chosen by status, and its description goes through buildClickableText so phone
 * numbers become orange links that open the dialer. Every other row is reset to gray text on a
 * gray background with a plain description. buildClickableText runs linkifyMatches once for mobile
 * numbers and once for landline numbers, both over the same original string.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.KuaiDiInfoActivity;
import cn.evnono.edu.bean.my.KuaiDiInfoBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KuaidiInfoAdapter extends RecyclerView.Adapter {

	/**
	 * The activity inflates rows, supplies colors and resources, and starts the dial intent from
	 * the clickable spans.
	 */
	public KuaiDiInfoActivity activity;
	/**
	 * Held by reference, so changes to this list appear only after the caller notifies the
	 * adapter.
	 */
	public List<KuaiDiInfoBean.DataBean> infoList;

	public KuaidiInfoAdapter(KuaiDiInfoActivity activity, List<KuaiDiInfoBean.DataBean> infoList) {
		this.activity = activity;
		this.infoList = infoList;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_kuaidi_info_item, parent, false);
		return new KuaidiInfoHolder(view, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (!(holder instanceof KuaidiInfoHolder)) {
			return;
		}
		KuaidiInfoHolder _holder = (KuaidiInfoHolder) holder;
		KuaiDiInfoBean.DataBean dataBean = infoList.get(position);
		// equals is called on this value, so a null status throws NullPointerException; a code
		// that matches none of the branches below sets no label.
		String subLogisticsStatus = dataBean.getSubLogisticsStatus();
		_holder.timeText.setText(dataBean.getTimeDesc());
		// Yellow marks the four in-progress codes, green the two signed codes and red FAILED.
		// These colors are applied only at position 0; other positions get the gray reset further
		// down.
		if (subLogisticsStatus.equals("WAIT_ACCEPT")) {
			_holder.statusText.setText("待揽收");
			if (position == 0) {
				_holder.statusText.setTextColor(activity.getResources().getColor(R.color.yellow));
				_holder.timeText.setTextColor(activity.getResources().getColor(R.color.yellow));
				_holder.container.setBackgroundResource(R.drawable.shape_kuaidi_status_yellow_bg);
			}
		} else if (subLogisticsStatus.equals("ACCEPT")) {
			_holder.statusText.setText("已揽收");
			if (position == 0) {
				_holder.statusText.setTextColor(activity.getResources().getColor(R.color.yellow));
				_holder.timeText.setTextColor(activity.getResources().getColor(R.color.yellow));
				_holder.container.setBackgroundResource(R.drawable.shape_kuaidi_status_yellow_bg);
			}
		} else if (subLogisticsStatus.equals("TRANSPORT")) {
			_holder.statusText.setText("运输中");
			if (position == 0) {
				_holder.statusText.setTextColor(activity.getResources().getColor(R.color.yellow));
				_holder.timeText.setTextColor(activity.getResources().getColor(R.color.yellow));
				_holder.container.setBackgroundResource(R.drawable.shape_kuaidi_status_yellow_bg);
			}
		} else if (subLogisticsStatus.equals("DELIVERING")) {
			_holder.statusText.setText("派件中");
			if (position == 0) {
				_holder.statusText.setTextColor(activity.getResources().getColor(R.color.yellow));
				_holder.timeText.setTextColor(activity.getResources().getColor(R.color.yellow));
				_holder.container.setBackgroundResource(R.drawable.shape_kuaidi_status_yellow_bg);
			}
		} else if (subLogisticsStatus.equals("AGENT_SIGN")) {
			_holder.statusText.setText("已代签收");
			if (position == 0) {
				_holder.statusText.setTextColor(activity.getResources().getColor(R.color.green));
				_holder.timeText.setTextColor(activity.getResources().getColor(R.color.green));
				_holder.container.setBackgroundResource(R.drawable.shape_kuaidi_status_green_bg);
			}
		} else if (subLogisticsStatus.equals("SIGN")) {
			_holder.statusText.setText("已签收");
			if (position == 0) {
				_holder.statusText.setTextColor(activity.getResources().getColor(R.color.green));
				_holder.timeText.setTextColor(activity.getResources().getColor(R.color.green));
				_holder.container.setBackgroundResource(R.drawable.shape_kuaidi_status_green_bg);
			}
		} else if (subLogisticsStatus.equals("FAILED")) {
			_holder.statusText.setText("包裹异常");
			if (position == 0) {
				_holder.statusText.setTextColor(activity.getResources().getColor(R.color.red));
				_holder.timeText.setTextColor(activity.getResources().getColor(R.color.red));
				_holder.container.setBackgroundResource(R.drawable.shape_kuaidi_status_red_bg);
			}
		}
		// Both branches set every styled property because holders are recycled. Without the else
		// branch, a holder that once showed row 0 would keep its highlight and clickable text when
		// rebound to a later row.
		if (position == 0) {
			String desc = dataBean.getDesc();
			_holder.descText.setTextColor(activity.getResources().getColor(R.color.colorStatusBar));
			SpannableStringBuilder content = buildClickableText(desc);
			_holder.descText.setText(content);
			// LinkMovementMethod routes taps on the TextView to its ClickableSpans; without it the
			// numbers are colored but not clickable.
			_holder.descText.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			_holder.statusText.setTextColor(activity.getResources().getColor(R.color.textColor));
			_holder.timeText.setTextColor(activity.getResources().getColor(R.color.textColor));
			_holder.container.setBackgroundResource(R.drawable.shape_kuaidi_status_gray_bg);
			_holder.descText.setTextColor(activity.getResources().getColor(R.color.textColor));
			_holder.descText.setText(dataBean.getDesc());
		}
	}

	@Override
	public int getItemCount() {
		return infoList.size();
	}

	/**
	 * Both patterns are unanchored, so they also match inside longer digit runs. For example, in
	 * "联系13812345678" the mobile pattern takes 1, then 3 from [3-9], then nine more digits, giving
	 * an 11-digit span; "010-12345678" fits the landline pattern as 0, two digits, a hyphen and
	 * eight digits.
	 */
	public final SpannableStringBuilder buildClickableText(String content) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(content);
		Pattern phonePattern = Pattern.compile("1[3-9]\\d{9}"); // 匹配手机号
		Pattern landlinePattern = Pattern.compile("0\\d{2,3}-?\\d{7,8}"); // 匹配座机
		linkifyMatches(spannable, phonePattern, content);
		linkifyMatches(spannable, landlinePattern, content);
		return spannable;
	}

	/**
	 * Each match gets an orange color span and a click span over the same [start, end) range. The
	 * matched text is kept in a final local so every span dials its own number.
	 * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
	 */
	public final void linkifyMatches(SpannableStringBuilder spannable, Pattern pattern, String content) {
		Matcher matcher = pattern.matcher(content);
		while (matcher.find()) {
			final int start = matcher.start();
			final int end = matcher.end();
			final String number = content.substring(start, end);
			spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.orange)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					// 打开拨号界面
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// has to place the call.
					intent.setData(Uri.parse("tel:" + number));
					activity.startActivity(intent);
				}
			}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
	}

	/**
	 * Caches the four views found by id when a row is inflated, so binding does no lookups.
	 */
	public class KuaidiInfoHolder extends RecyclerView.ViewHolder {

		public View container;
		public TextView descText;
		public TextView statusText;
		public TextView timeText;

		public KuaidiInfoHolder(@NonNull View itemView, int viewType) {
			super(itemView);
			container = itemView.findViewById(R.id.container);
			statusText = itemView.findViewById(R.id.status_text);
			timeText = itemView.findViewById(R.id.time_text);
			descText = itemView.findViewById(R.id.desc_text);
		}
	}
}
