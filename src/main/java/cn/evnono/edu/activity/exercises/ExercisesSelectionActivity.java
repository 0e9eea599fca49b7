/*
 * Lets the user pick a state and one or more chapter types for a subject, then opens
 * DoExercisesActivity with those choices. initData reads the subject, type and class ids from the
 * launching intent and calls requestChapters, which passes the subject id and a token to a
 * ChapterPresenter. onChaptersLoaded and showLoadError then switch the screen between the question
 * area and the error area. initView builds the fixed two-column state grid, but the type grid is
 * built only once chapters arrive. Submitting gathers the checked types into a bracketed string,
 * passes it with the ids, and closes this screen.
 */
package cn.evnono.edu.activity.exercises;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.exercises.dos.DoExercisesActivity;
import cn.evnono.edu.adapter.exercises.ExercisesSelectionStateAdapter;
import cn.evnono.edu.adapter.exercises.ExercisesSelectionTypeAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.topic.ChapterBean;
import cn.evnono.edu.view.recycleview.GridSpacingItemDecoration;

import com.bokecc.vod.R;

import presenter.ChapterPresenter;

import app.util.DensityUtils;
import app.util.DrawableSpanHelper;
import app.util.NetworkUtils;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.StringUtil;

public class ExercisesSelectionActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.rv_state)
    RecyclerView rvState;
    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.lin_ques)
    LinearLayout linQues;


    public ExercisesSelectionStateAdapter stateAdapter;
    /**
     * Created empty in initData; each onChaptersLoaded call appends to it and nothing clears it.
     */
    public List<ChapterBean.DataBean> dataList;
    /**
     * Null until the first chapter result arrives, so a submit before then sends an empty type
     * list, "[]".
     */
    public ExercisesSelectionTypeAdapter typeAdapter;
    public int subjectId;
    /**
     * Null until a state item is clicked; submit checks for this and falls back to type 0.
     */
    public String selectedState;
    public int selectedType;
    public int classId;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_selection_exercises;
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        Intent intent = getIntent();
        // getIntExtra returns 0 for a missing extra, so a launch without these ids leaves
        // subjectId, selectedType and classId at 0.
        subjectId = intent.getIntExtra("", 0);
        selectedType = intent.getIntExtra("", 0);
        classId = intent.getIntExtra("", 0);
        String Name = intent.getStringExtra("n_name");
        toolbarTitle.setText(Name);
        // Called after subjectId is read, because the request sends that value.
        requestChapters();
    }


    @Override
    public void initView() {
        // The error area starts hidden, so only the question area shows until showLoadError
        // reveals it.
        netLin.setVisibility(View.GONE);
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        stateAdapter = new ExercisesSelectionStateAdapter(this, list);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // Two columns with 10 dp spacing converted to pixels for this screen; the true argument
        // also applies the spacing at the outer edges.
        rvState.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(this, 10.0F), true));
        rvState.setLayoutManager(manager);
        rvState.setAdapter(stateAdapter);
        // The first state is highlighted from the start, but selectedState stays null until the
        // user actually clicks an item.
        stateAdapter.setSelectedPosition(0);
        stateAdapter.setOnItemListener(new ExercisesSelectionStateAdapter.OnStateItemListener() {
            @Override
            public void onItemClick(View v, int position, String state) {
                // A click moves the highlight and then derives selectedType from the clicked
                // item's text.
                stateAdapter.setSelectedPosition(position);
                selectedState = list.get(position);
                if (selectedState.equals("")) {
                    selectedType = 0;
                } else if (selectedState.equals("")) {
                    selectedType = 1;
                } else if (selectedState.equals("")) {
                    selectedType = 2;
                }

            }
        });
    }


    @OnClick({R.id.im_back, R.id.tv_chapter_submit, R.id.retry})
    public void onViewClicked(View view) {
        // Every click is ignored unless DrawableSpanHelper.isClickAllowed returns true.
        if (DrawableSpanHelper.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.im_back:
                    finish();
                    break;
                case R.id.retry:
                    // The loading indicator shown here is dismissed by whichever of
                    // onChaptersLoaded or showLoadError runs next.
                    showLoading();
                    requestChapters();
                    break;
                case R.id.tv_chapter_submit:
                    List<String> nameList = new ArrayList<>();
                    if (typeAdapter != null) {
                        List<ChapterBean.DataBean> selectedItems = typeAdapter.getSelectedItems();
                        for (int i = 0; i < selectedItems.size(); i++) {
                            // Adding "" turns each int s_type_re into text. If the placeholder row
                            // is selected, its -1 becomes "-1".
                            nameList.add(selectedItems.get(i).getS_type_re() + "");
                        }
                    }
                    // The joined type ids are wrapped in square brackets and sent as the "s_type"
                    // extra.
                    final String types = "[" + StringUtil.join(nameList, "") + "]";

                    // With no state ever clicked, selectedType falls back to 0 no matter what the
                    // intent supplied.
                    if (TextUtils.isEmpty(selectedState)) {
                        selectedState = "";
                        selectedType = 0;
                    }
                    Intent intent = new Intent(this, DoExercisesActivity.class);
                    intent.putExtra("t_dotype", 1);
                    intent.putExtra("s_type", types);
                    intent.putExtra("", selectedType);
                    intent.putExtra("type", 2);
                    intent.putExtra("", subjectId);
                    intent.putExtra("", classId);
                    intent.putExtra("", 0);
                    intent.putExtra("tag", 1);
                    intent.putExtra("style", 1);
                    intent.putExtra("h_type", 4);
                    startActivity(intent);
                    // finish removes this screen once the exercise screen starts, so going back
                    // from it does not return here.
                    finish();
                    break;
            }
        }
    }


    public void requestChapters() {
        // The request map holds a single entry, the subject id, and the token comes from
        // returnToken.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("", subjectId);
        new ChapterPresenter(this).loadChapters(returnToken(this), params);
    }

    /**
     * Takes the result as Object; anything other than a ChapterBean only dismisses the loading
     * indicator.
     */
    public void onChaptersLoaded(Object result) {
        dismissLoading();
        if (result instanceof ChapterBean) {
            ChapterBean chapterBean = (ChapterBean) result;
            int code = chapterBean.getCode();
            String msg = chapterBean.getMsg();
            if (code == 0) {
                // Once the view binding is cleared these fields are null, so a result arriving
                // after that returns without touching views.
                if (rcType == null) return;
                linQues.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.VISIBLE);
                List<ChapterBean.DataBean> data = chapterBean.getData();
                // A placeholder row with s_type_re -1 is added before the server's chapters, so it
                // is always the first cell of the type grid.
                ChapterBean.DataBean dataBean2 = new ChapterBean.DataBean();
                dataBean2.setName("");
                dataBean2.setS_type_re(-1);
                dataList.add(dataBean2);
                dataList.addAll(data);
                if (dataList != null && dataList.size() > 0) {
                    typeAdapter = new ExercisesSelectionTypeAdapter(this, dataList);
                    rcType.setLayoutManager(new GridLayoutManager(this, 2));
                    rcType.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(this, 10.0F), true));
                    rcType.setAdapter(typeAdapter);
                }
            } else {
                // On a nonzero code the server's message is shown as a toast, and the grid is
                // still built, from the placeholder row alone.
                if (rcType == null) return;
                ToastUtil.showToast(this, msg);
                ChapterBean.DataBean dataBean2 = new ChapterBean.DataBean();
                dataBean2.setName("");
                dataBean2.setS_type_re(-1);
                dataList.add(dataBean2);
                typeAdapter = new ExercisesSelectionTypeAdapter(this, dataList);
                rcType.setLayoutManager(new GridLayoutManager(this, 2));
                rcType.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(this, 10.0F), true));
                rcType.setAdapter(typeAdapter);
            }
        }
    }

    /**
     * retry is null once the binding is cleared, so a late error then changes nothing.
     */
    public void showLoadError(String e) {
        dismissLoading();
        if (retry == null) return;
        // The error art depends on connectivity: with a network it shows the no-data icon, and
        // without one it shows the no-network icon and a prompt to tap retry.
        if (NetworkUtils.isNetworkAvailable(this)) {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.icon_no_data));
            textOne.setText("");
            textTwo.setText("");
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        }
        // Shows the error area and hides both the question area and the submit button, leaving
        // retry as the only way forward.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linQues.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
