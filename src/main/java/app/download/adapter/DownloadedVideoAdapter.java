/*
 * Binds downloaded videos to rows showing each title and a checked or unchecked mark taken from
 * the item's own isSelectedDownload flag. Selection lives on the items, not in the adapter. Each
 * row bind also rescans the whole list to restyle three views the caller owns: the delete button,
 * the select-all label and the select-all icon. Each inflated row keeps its ViewHolder as a tag,
 * so its child lookups happen once.
 */
package app.download.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadedVideoAdapter extends BaseAdapter {

	public Context context;
	public List<HuodeVideoInfo> videoList;

	/**
	 * These footer views belong to the caller; the adapter only restyles them, and only from
	 * getView.
	 */
	public final TextView selectAllText;
	public final ImageView selectAllIcon;
	public final TextView deleteButton;

	public DownloadedVideoAdapter(Context context, List<HuodeVideoInfo> videoList, TextView selectAllText, ImageView selectAll, TextView delete) {
		this.context = context;
		this.videoList = videoList;

		this.selectAllText = selectAllText;
		this.selectAllIcon = selectAll;
		this.deleteButton = delete;
	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder viewHolder = null;
		final HuodeVideoInfo huodeVideoInfo = videoList.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(context,R.layout.new_item_downloaded_video, null);
			viewHolder.titleText = view.findViewById(butterknife.R.id.text);
			viewHolder.checkIcon = view.findViewById(R.id.img);

			// Storing the holder as the tag lets a recycled convertView skip findViewById in the
			// else branch.
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.titleText.setText(huodeVideoInfo.getVideoTitle());
		if (huodeVideoInfo.isSelectedDownload()) {
			viewHolder.checkIcon.setImageResource(R.mipmap.collect_course_list_checked_img);
		} else {
			viewHolder.checkIcon.setImageResource(R.mipmap.collect_course_list_unchecked_img);
		}
		// Only true flags are added, so the size is the number of selected videos. For example, 2
		// of 3 selected gives size 2, which enables delete and shows 全选 (select all) because 2 !=
		// 3.
		List<Boolean> arrayList = new ArrayList<>();
		for (int i = 0; i < videoList.size(); i++) {
			boolean isSelectedDownload = videoList.get(i).isSelectedDownload();
			if (isSelectedDownload)
				arrayList.add(isSelectedDownload);

		}
		if (arrayList.size() > 0) {
			deleteButton.setEnabled(true);
			deleteButton.setBackgroundResource(R.drawable.bt_back);
		} else {
			deleteButton.setEnabled(false);
			deleteButton.setBackgroundResource(R.drawable.no_origin_submit);
		}
		// Equal sizes mean every video is selected, so the label reads 取消全选 (deselect all) and the
		// icon shows checked.
		if (arrayList.size() == videoList.size()) {
			selectAllText.setText("取消全选");
			selectAllIcon.setImageResource(R.mipmap.collect_course_list_checked_img);
		} else {
			selectAllText.setText("全选");
			selectAllIcon.setImageResource(R.mipmap.collect_course_list_unchecked_img);
		}
		return view;
	}

	public class ViewHolder {
		public TextView titleText;
		public ImageView checkIcon;
	}
}
