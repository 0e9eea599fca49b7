/*
 * Lists the PDF handouts saved on the device and lets the user select some or all of them and
 * delete them. onResume fills detailList with one entry per file name in FileUtil2's PDF directory
 * and builds a JiangYiDetailAdapters over it, passing in the selection widgets. onViewClicked
 * switches between browse mode and edit mode, handles select-all and deletion, and keeps the
 * toolbar icon's Boolean tag in step (true means browse mode). Only one JiangYiBean is built, to
 * carry the list and its title.
 */
package cn.evnono.edu.activity.course.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.course.course.jiangyi.JiangYiDetailAdapters;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.course.JiangYiBean;

import com.bokecc.vod.R;

import app.util.FileUtil2;

import java.util.ArrayList;
import java.util.List;

public class JiangYiDetailActivity extends BaseActivity {

    @BindView(R.id.iv_toobar_right)
    ImageView iv_toobar_right;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.li_jiangyi_all)
    LinearLayout linAll;
    @BindView(R.id.tv_jiangyi_delete)
    TextView delete;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.ll_jiangyi_delete)
    LinearLayout linDelete;
    @BindView(R.id.re_delete)
    RelativeLayout reDelete;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout ll_no_data_main;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    /**
     * Stays null when the directory has no files. onViewClicked relies on this to ignore every
     * click except back.
     */
    public JiangYiDetailAdapters adapter;
    /**
     * Entries are appended and never cleared, which is why onResume only loads when the list is
     * empty.
     */
    public List<JiangYiBean.DetailBean> detailList = new ArrayList<>();
    /**
     * Read from the "isLocal" extra (false when absent) and only passed on to the adapter.
     */
    public boolean isLocal;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_jiangyi_detail;
    }

    @Override
    public void initView() {
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        iv_toobar_right.setVisibility(View.VISIBLE);
        // The tag must be set before any click, because onViewClicked unboxes it as a boolean.
        iv_toobar_right.setTag(Boolean.valueOf(true));
        TextView titles = findViewById(R.id.toolbar_titles);
        titles.setText("讲义下载");

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so returning to this screen does not add the same
        // files a second time.
        if (detailList == null || detailList.size() == 0) {
            loadLocalCourses();
        }
    }

    public final void loadLocalCourses() {
        JiangYiBean bean = new JiangYiBean();
        bean.setName("讲义下载");
        // One entry per file name. The count goes to setNum, and each name becomes a DetailBean
        // holding only that file name.
        List<String> listPdf = FileUtil2.listFileNames(FileUtil2.getPdfDir().getAbsolutePath());
        bean.setNum(listPdf.size());
        for (int i = 0; i < listPdf.size(); i++) {
            JiangYiBean.DetailBean courseinfo = new JiangYiBean.DetailBean();
            courseinfo.setFilename(listPdf.get(i));
            detailList.add(courseinfo);
        }
        bean.setDetailBeans(detailList);
        // The title passed to the adapter is the fixed name set just above.
        String videoTitle = bean.getName();
        detailList = bean.getDetailBeans();
        // With no files the adapter stays null, and onViewClicked then ignores every click except
        // back.
        if (detailList != null && detailList.size() > 0) {
            // The adapter receives the select-all checkbox, both text views, the toolbar icon and
            // the delete bar, along with the list.
            adapter = new JiangYiDetailAdapters(this, detailList, isSelect, all, num,videoTitle,iv_toobar_right,reDelete,isLocal);
            recycle.setLayoutManager(new LinearLayoutManager(this));
            recycle.setAdapter(adapter);
        } else {
            // With no files, the list and the delete bar are hidden and the no-data panel shows
            // its message.
            recycle.setVisibility(View.GONE);
            reDelete.setVisibility(View.GONE);
            ll_no_data_main.setVisibility(View.VISIBLE);
            tv_no_data.setText("暂无讲义哦");
        }

    }


    @OnClick({R.id.iv_toobar_right, R.id.li_jiangyi_all, R.id.ll_jiangyi_delete, R.id.im_back, R.id.tv_jiangyi_delete})
    public void onViewClicked(View view) {
        // Nothing on this screen except back reacts until the adapter exists.
        if (adapter == null && view.getId() != R.id.im_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.iv_toobar_right:
                // The tag holds the current mode: true means browse, so a tap enters edit mode,
                // while false means edit, so a tap leaves it.
                boolean t = (boolean) iv_toobar_right.getTag();
                if (t == true) {
                    // With no rows, entering edit mode is refused and the tag stays true.
                    if (detailList.size() == 0) { //没有数据
                        return;
                    }
                    iv_toobar_right.setTag(false);
                    reDelete.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setEditMode(true);
                        // Opening a file toggled its row too: edit mode starts with none selected.
                        adapter.clearSelection();
                        num.setText("共0个");
                    }
                } else {
                    // Leaving edit mode resets the select-all label, checkbox, count and delete
                    // bar before the adapter drops its selection.
                    all.setText("全选");
                    isSelect.setChecked(false);
                    isSelect.setBackground(getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                    iv_toobar_right.setTag(true);
                    //  刷新已选择数量
                    num.setText("共0个");
                    reDelete.setVisibility(View.GONE);
                    adapter.setEditMode(false);
                    adapter.clearSelection();
                }


                break;
            case R.id.li_jiangyi_all:
                // The label doubles as state: "全选" means a tap selects all and flips the label to
                // "取消", while any other text clears the selection and restores "全选".
                if (all.getText().equals("全选")) {
                    isSelect.setChecked(true);
                    isSelect.setBackground(getResources().getDrawable(R.mipmap.collect_course_list_checked_img));
                    all.setText("取消");
                    adapter.selectAll();
                } else {
                    isSelect.setChecked(false);
                    //  刷新已选择数量
                    num.setText("共0个");
                    isSelect.setBackground(getResources().getDrawable(R.mipmap.collect_course_list_unchecked_img));
                    all.setText("全选");
                    adapter.clearSelection();
                }
                break;
            case R.id.ll_jiangyi_delete:
            case R.id.tv_jiangyi_delete:
                // Both the delete bar and its text delete the selected rows. Afterwards the screen
                // returns to browse mode, with the count at zero and the checkbox unchecked.
                adapter.deleteSelectedAndRefresh();
                //  刷新已选择数量
                num.setText("共0个");
                reDelete.setVisibility(View.GONE);
                adapter.setEditMode(false);
                isSelect.setChecked(false);
                isSelect.setBackgroundResource(R.mipmap.collect_course_list_unchecked_img);
                iv_toobar_right.setTag(true);
                break;

            default:
                break;
        }
    }
}
