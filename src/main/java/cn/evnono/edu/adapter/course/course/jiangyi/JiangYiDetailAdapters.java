/*
 * Lists lecture files (JiangYiBean.DetailBean) and keeps a selection flag per row in
 * checkedStates, a list parallel to dataList by index. A Boolean tag on modeIcon decides what a
 * tap does. When the tag is false, taps toggle selection and refresh the select-all checkbox and
 * count label, and a long press opens the delete dialog. Otherwise a tap opens the file, either in
 * ShowPdfActivity or in OpenFileActivity with a path built from the stored student id, the class
 * type and folderName. editMode only shows or hides each row's check icon. Deletion runs
 * showDeleteDialog → deleteSelectedAndRefresh → deleteSelected, and the last of these removes
 * files only when showAsPdf is set.
 */
package cn.evnono.edu.adapter.course.course.jiangyi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.activity.course.download.OpenFileActivity;
import cn.evnono.edu.activity.course.jiangyi.ShowPdfActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.JiangYiBean;

import com.bokecc.vod.R;

import app.util.FileUtil2;
import app.util.SharedPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JiangYiDetailAdapters extends RecyclerView.Adapter {
    public List<JiangYiBean.DetailBean> dataList;
    public List<JiangYiBean.DetailBean> detailBeans = new ArrayList<JiangYiBean.DetailBean>();
    public Context context;
    public boolean editMode;
    /**
     * Holds one flag per dataList entry at the same index. The constructor fills it with false,
     * and deleteSelected shrinks it in step with dataList, so the two sizes must stay equal.
     */
    public List<Boolean> checkedStates = new ArrayList<>();
    public final CheckBox selectAllCheckBox;
    public final TextView selectAllText;
    public final TextView countText;
    public final String folderName;
    public final RelativeLayout bottomBar;
    public final ImageView modeIcon;
    /**
     * Chooses the viewer in openItem, and decides whether deleteSelected removes anything at all.
     */
    public boolean showAsPdf;

    public JiangYiDetailAdapters(Context context, List<JiangYiBean.DetailBean> detailList,
                                 CheckBox selectAllBox, TextView selectAllLabel,
                                 TextView itemCountLabel, String folderName, ImageView modeIcon,
                                 RelativeLayout bottomBar, boolean showAsPdf) {
        this.context = context;
        this.dataList = detailList;
        this.selectAllCheckBox = selectAllBox;
        this.selectAllText = selectAllLabel;
        this.countText = itemCountLabel;
        this.folderName = folderName;
        this.bottomBar = bottomBar;
        this.showAsPdf = showAsPdf;
        this.modeIcon = modeIcon;


        // 初始化复选框状态
        if (detailList != null) {
            for (int i = 0; i < detailList.size(); i++) {
                checkedStates.add(false);
            }
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkBox;
        public TextView fileNameText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_recode_checkbox);
            this.fileNameText = itemView.findViewById(R.id.item_jingyi_name_text);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed to inflate, the layout attributes of the row's root element are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jingyi, null);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 这里进行数据绑定
        final String filename = dataList.get(position).getFilename();
        // 执行其他数据绑定
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.fileNameText.setText(filename);

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 选择模式下长按：刷新选中图标并弹出删除确认框
                if (!(boolean) modeIcon.getTag()) {
                    if (checkedStates.get(position)) {
                        viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
                    } else {
                        viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                    }
                    showDeleteDialog();
                }
                return true;
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips on every tap, before openItem checks the mode, so taps in open
                // mode also toggle the hidden selection.
                if (checkedStates.get(position)) {
                    checkedStates.set(position, false);
                } else {
                    checkedStates.set(position, true);
                }

                openItem(position, viewHolder.checkBox, filename);
            }
        });
        // The icon is redrawn from checkedStates on every bind, because a recycled holder still
        // carries the previous row's background.
        if (checkedStates.get(position)) {
            viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
        } else {
            viewHolder.checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
        }
        if (editMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * In selection mode this only redraws the tapped icon and recounts. Otherwise it starts a
     * viewer: for example, stu_id "s1", class type "c", folderName "f" and name "a.pdf" give the
     * file extra "s1/c/f/a.pdf".
     */
    public final void openItem(int position, ImageView checkBox, String name) {
        // 图标标记为false时只切换选中状态，否则打开文件
        if (!(boolean) modeIcon.getTag()) {
            if (checkedStates.get(position)) {
                checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
            } else {
                checkBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
            }
            updateSelectionState();
        } else {
            if (showAsPdf) {
                Intent intent = new Intent(context, ShowPdfActivity.class);
                // The url extra is the four-character string "null", not a null reference.
                intent.putExtra("url", "null");
                intent.putExtra("name", name);
                intent.putExtra("isCourse", true);
                context.startActivity(intent);
            } else {
                String stu_id;
                stu_id = SharedPrefs.getInstance(context).getString(Constants.stu_id);
                String classType;
                classType = SharedPrefs.getInstance(context).getString(Constants.class_type);
                Intent intent = new Intent(context, OpenFileActivity.class);
                intent.putExtra("file", stu_id + "/" + classType + "/" + folderName + "/" + name);
                intent.putExtra("filename", name);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns the number of rows left afterwards. When showAsPdf is false, nothing is removed and
     * the current size is returned unchanged.
     */
    public int deleteSelected(boolean showAsPdf) {
        if (showAsPdf) {
            int count = 0; // 计数器用于记录删除的项目数

            for (int i = 0; i < dataList.size(); i++) { // 使用for循环遍历列表
                // A null entry or a null flag is skipped and the row is kept.
                if (dataList.get(i) != null && checkedStates.get(i) != null && checkedStates.get(i)) {
                    // 获取文件名来构建文件路径
                    JiangYiBean.DetailBean item = dataList.get(i);

                    // 构建文件路径并删除文件
                    File file = new File(FileUtil2.getPdfDir().getAbsolutePath() + "/" + item.getFilename());
                    // The file on disk is located by the item's filename inside
                    // FileUtil2.getPdfDir().
                    FileUtil2.deletePath(file);

                    // 从列表中移除元素
                    dataList.remove(i);  // 直接移除当前索引
                    checkedStates.remove(i);  // 移除对应的状态

                    // 更新索引和计数器
                    i--;  // 保持循环继续的正确逻辑
                    count++;  // 增加删除计数
                }
            }

            // 刷新RecyclerView的UI
            notifyDataSetChanged();

            // The toast appears only when nothing was removed.
            if (count == 0) {
                Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
            }
        }
        return dataList.size();
    }

    /**
     * Deleting first means the recount and the bottom-bar check both see the shortened list.
     */
    public void deleteSelectedAndRefresh() {
        deleteSelected(showAsPdf); // 删除选中的项目
        updateSelectionState(); // 更新状态
        updateBottomBar(); // 更新底部栏
    }

    // 更新bottomBar的显示状态
    public void updateBottomBar() {
        // When every row has been deleted, updateSelectionState has just marked select-all as
        // checked, because 0 equals 0; this step resets it to unchecked and hides the bar. A
        // non-empty list leaves the bar as it is.
        if (dataList != null && dataList.size() == 0) {
            bottomBar.setVisibility(View.GONE);
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
        }
    }

    public void showDeleteDialog() {
        // 创建弹出框布局
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);

        // 创建AlertDialog.Builder对象
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(dialogView);

        // 创建AlertDialog对象
        final AlertDialog dialog = builder.create();

        // 找到确认和取消按钮
        Button cancelButton = dialogView.findViewById(R.id.btn_sure);
        Button delButton = dialogView.findViewById(R.id.btn_cancel);

        // 取消按钮点击事件
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(); // 关闭弹框
            }
        });

        cancelButton.setOnClickListener(
                v -> onDeleteConfirmed(dialog, v));
        // 显示弹框
        dialog.show();

        // 设置透明背景
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void onDeleteConfirmed(AlertDialog dialog, View view) {
        deleteSelectedAndRefresh();  // 调用删除方法

        // 关闭对话框
        dialog.dismiss();
    }

    /**
     * Counts the true flags and writes the count label, e.g. "共2个". The select-all control shows
     * "取消" and checked only when the count equals the row count (for example, 3 of 3); otherwise
     * it shows "全选" and unchecked.
     */
    public int updateSelectionState() {
        int count = 0;
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    count++;
                }
            }
        }
        countText.setText("共" + count + "个");
        if (dataList.size() == count) {
            selectAllText.setText("取消");
            selectAllCheckBox.setChecked(true);
            selectAllCheckBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
        } else {
            selectAllText.setText("全选");
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setBackground(context.getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
        }
        return count;
    }

    /**
     * Requires checkedStates to have at least dataList.size() entries. This updates only the
     * header; row icons change only after a rebind, which clearSelection and selectAll request.
     */
    public void setAllChecked(boolean checked) {
        for (int i = 0; i < dataList.size(); i++) {
            checkedStates.set(i, checked);
        }
        updateSelectionState();
    }

    /**
     * Rebinding every row is what applies the new icon visibility.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setAllChecked(false);
        notifyDataSetChanged();
    }

    public void selectAll() {
        setAllChecked(true);
        notifyDataSetChanged();
    }

}
