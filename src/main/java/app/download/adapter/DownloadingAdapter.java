/*
 * Shows active downloads, one DownloadOperator per row, with name, status, speed and progress,
 * plus an edit mode that shows check boxes in place of status icons. Selection is held in the
 * selected list, which is parallel by index to downloads, so resetSelection must run whenever
 * downloads changes length and before any method indexes selected. In edit mode a tap toggles that
 * row's flag; otherwise the tap passes the operator to DownloadUtils.toggleDownload. A long press
 * offers to delete one download. After either action the owning DownloadingFragment is called
 * back, and updateSelectionUi keeps the footer labels in step with the selection.
 */
package app.download.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.download.DownloadUtils;

import cn.evnono.edu.fragment.course.download.DownloadingFragment;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.R;
import com.bokecc.vod.inter.DeleteFile;
import com.bokecc.vod.view.DeleteFileDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadingAdapter extends BaseAdapter {

	public Context context;

	/**
	 * The caller's list is stored as given, so deleteSelected removes entries from that same list.
	 */
	public CopyOnWriteArrayList<DownloadOperator> downloads;

	public ImageView editIcon;
	public final TextView selectAllText;
	public final TextView deleteText;
	public final RelativeLayout emptyView;

	public DeleteFileDialog deleteDialog;

	public DownloadingFragment fragment;

	public DownloadingAdapter(DownloadingFragment fragment, Context context, CopyOnWriteArrayList<DownloadOperator> downloads, ImageView editIcon, TextView selectAllText, TextView deleteText, RelativeLayout emptyView) {
		this.context = context;
		this.downloads = downloads;
		this.editIcon = editIcon;
		this.selectAllText = selectAllText;
		this.deleteText = deleteText;
		this.emptyView = emptyView;

		this.fragment = fragment;

		// Fills selected with one false flag per download, so selected.get(i) in getView is valid
		// from the first bind.
		resetSelection(downloads);
	}

	/**
	 * Field initializers run before the constructor body, so this list already exists when the
	 * constructor calls resetSelection.
	 */
	public List<Boolean> selected = new ArrayList<Boolean>();
	public boolean editMode;

	@Override
	public int getCount() {
		return downloads.size();
	}

	@Override
	public Object getItem(int i) {
		return downloads.get(i);
	}


	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		final DownloadOperator operator = downloads.get(i);

	

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_downloading_video, null);
			viewHolder.titleText = convertView.findViewById(R.id.item_download_videoname);
			viewHolder.statusText = convertView.findViewById(R.id.item_download_status);
			viewHolder.speedText = convertView.findViewById(R.id.item_download_speed);
			viewHolder.progressText = convertView.findViewById(R.id.item_download_progress);
			viewHolder.statusIcon = convertView.findViewById(R.id.item_download_icon);
			viewHolder.secondaryIcon = convertView.findViewById(R.id.item_download_start_icon);
			viewHolder.progressBar = convertView.findViewById(R.id.item_download_progressbar);
			viewHolder.checkBox = convertView.findViewById(R.id.img);
			viewHolder.clickArea = convertView.findViewById(R.id.linearLayout1);

			viewHolder.progressBar.setMax(100);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		
		viewHolder.titleText.setText(operator.getVodDownloadBean().getFileName());
		// getStatusText returns null for any code other than 100, 200, 300 or 400, so such rows
		// get null status text.
		viewHolder.statusText.setText(getStatusText(operator.getStatus()));
		// 200: downloading
		if (operator.getStatus() == 200) {
			viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.blue2));
			viewHolder.speedText.setTextColor(ContextCompat.getColor(context, R.color.blue2));
			viewHolder.speedText.setText(operator.getSpeed(context));
			viewHolder.progressText.setText(operator.getDownloadProgressText(context));
			viewHolder.progressBar.setProgress((int) operator.getDownloadProgressBarValue());
			viewHolder.statusIcon.setImageResource(R.mipmap.course_suspend_img);
		} else {
			viewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.black));
			viewHolder.speedText.setText("");
			viewHolder.progressText.setText(operator.getDownloadProgressText(context));
			viewHolder.progressBar.setProgress((int) operator.getDownloadProgressBarValue());

			viewHolder.statusIcon.setImageResource(R.mipmap.course_download_img);
		}
		

		// Both branches set the drawable, so a recycled row never keeps another row's check state.
		if (selected.get(i)) {
			viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
		} else {
			viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
		}

		if (editMode) {
			viewHolder.statusIcon.setVisibility(View.GONE);
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.statusIcon.setVisibility(View.VISIBLE);
			viewHolder.checkBox.setVisibility(View.GONE);
		}
		final ViewHolder finalViewHolder = viewHolder;
		// A new listener is attached on every bind, so it acts on this bind's position i and
		// operator, not on the row the view was first inflated for.
		viewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEditMode()) {
					// toggle from the stored selection; the recycled check box may not reflect it
					selected.set(i, !selected.get(i));
					if(selected.get(i)){
						finalViewHolder.checkBox.setBackground(getContext2(DownloadingAdapter.this).getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
					}else {
						finalViewHolder.checkBox.setBackground(getContext2(DownloadingAdapter.this).getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
					}
					finalViewHolder.checkBox.setChecked((selected.get(i)));
					updateSelectionUi();


				} else {
					// After the toggle the fragment reloads its downloads; refreshView below then
					// runs in both modes.
					DownloadUtils.toggleDownload(operator);

				
					getFragment(DownloadingAdapter.this).reloadDownloads();
				}
				
				getFragment(DownloadingAdapter.this).refreshView();
			}
		});
		viewHolder.clickArea.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Each long press builds a fresh dialog. Confirming deletes only this row's
				// operator, whatever the edit-mode selection is.
				deleteDialog = new DeleteFileDialog(getFragment(DownloadingAdapter.this).getContext(), new DeleteFile() {
					@Override
					public void deleteFile() {
						DownloadUtils.deleteDownload(operator, false);
						getFragment(DownloadingAdapter.this).refreshView();
						getFragment(DownloadingAdapter.this).reloadDownloads();
					}
				});
				deleteDialog.show();
				return false;
			}
		});
		return convertView;
	}

	/**
	 * Maps 100 to 等待中 (waiting), 200 to 下载中 (downloading), 300 to 已暂停 (paused) and 400 to 已完成
	 * (completed).
	 */
	public final String getStatusText(int status) {
		String output = null;
		switch (status) {
			case 200:
				output = "下载中";
				break;
			case 300:
				output = "已暂停";
				break;
			case 400:
				output = "已完成";
				break;
			case 100:
				output = "等待中";
				break;

		}
		return output;
	}


	public class ViewHolder {
		public TextView titleText;
		public TextView statusText;
		public TextView progressText;
		public TextView speedText;

		public ImageView statusIcon;
		public ImageView secondaryIcon;
		public ProgressBar progressBar;
		public CheckBox checkBox;
		public LinearLayout clickArea;
	}

	/**
	 * Counts true flags and returns the count. With 2 of 5 selected, the label shows 删除(2) enabled
	 * and the select-all label reads 全选; with 5 of 5 it reads 取消全选. With no downloads, count 0
	 * equals size 0, so it also reads 取消全选.
	 */
	public int updateSelectionUi() {
		int count = 0;
		if (selected != null) {
			for (int i = 0; i < selected.size(); i++) {
				if (selected.get(i))
					count++;
			}
		}
		if (count > 0) {
			deleteText.setText("删除(" + count + ")");
			deleteText.setEnabled(true);
			deleteText.setTextColor(context.getResources().getColor(R.color.datadeepprogressbar));
		} else {
			deleteText.setText("删除");
			deleteText.setEnabled(false);
			deleteText.setTextColor(context.getResources().getColor(R.color.datathinprogressbar));
		}
		if (downloads.size() == count)
			selectAllText.setText("取消全选");
		else
			selectAllText.setText("全选");
		return count;
	}

	/**
	 * Flags are set by index up to downloads.size(), so selected must be at least that long. No
	 * redraw happens here; selectAll and deselectAll add notifyDataSetChanged.
	 */
	public void setAllSelected(boolean selected) {
		for (int i = 0; i < downloads.size(); i++) {
			this.selected.set(i, selected);
		}
		updateSelectionUi();
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void selectAll() {
		setAllSelected(true);

		notifyDataSetChanged();;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;

		notifyDataSetChanged();
	}

	public void resetSelection(CopyOnWriteArrayList<DownloadOperator> downloads) {
		selected.clear();
		if (downloads != null) {
			for (int i = 0; i < downloads.size(); i++) {
				selected.add(false);
			}
		}
	}

	public void setEditIcon(ImageView editIcon) {
		this.editIcon = editIcon;
	}

	/**
	 * Rows must be removed before the count and the empty check run, so they see the shortened
	 * lists.
	 */
	public void refreshAfterDelete() {
		deleteSelected();
		updateSelectionUi();
		updateEmptyState();
	}

	/**
	 * Removes the entry from selected and downloads at the same index, so the two stay aligned; a
	 * null flag counts as not selected. With flags [true, true, false], index 0 is removed, i
	 * returns to 0, the next entry is removed, and the remaining false entry ends the loop with
	 * count 2.
	 */
	public final void deleteSelected() {
		int count = 0;
		for (int i = 0; i < downloads.size(); i++) {
			if (selected.get(i) != null && selected.get(i)) {
				DownloadOperator operator = downloads.get(i);

				selected.remove(i);
				downloads.remove(i);
				DownloadUtils.deleteDownload(operator, false);

				count += 1;
				// the entry at this index was removed, so look at the same index again
				i -= 1;
			}
		}
		// The toast (no selected data to delete) shows only when no flag was true, but the adapter
		// is notified either way.
		if (count == 0) {
			Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
		}
		this.notifyDataSetChanged();
	}

	public void deselectAll() {
		setAllSelected(false);
		this.notifyDataSetChanged();
	}

	/**
	 * Acts only when downloads is non-null and empty. When ConfigUtil.DOWNLOADING equals 2, it
	 * also tags editIcon with true if editIcon is set.
	 */
	public void updateEmptyState() {
		if (downloads != null && downloads.size() == 0) {
			emptyView.setVisibility(View.GONE);

			if (ConfigUtil.DOWNLOADING == 2) {
				if (editIcon != null) editIcon.setTag(true);
			}
		}
	}

	/**
	 * These static accessors return the adapter's own fields; the click listeners call getContext2
	 * and getFragment with DownloadingAdapter.this.
	 */
	public static List getSelected(DownloadingAdapter downloadingAdapter) {
		return downloadingAdapter.selected;
	}


	public static Context getContext2(DownloadingAdapter downloadingAdapter) {
		return downloadingAdapter.context;

	}

	public static DownloadingFragment getFragment(DownloadingAdapter downloadingAdapter) {
		return downloadingAdapter.fragment;
	}

}
