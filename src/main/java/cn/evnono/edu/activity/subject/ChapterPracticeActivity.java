/*
 * Lets the user choose a question type and one or more chapters, then starts DoExActivity with
 * those choices. initView builds a three-column grid of three type entries and marks the third as
 * selected. initData reads the chapter id, the type index and the title from the Intent and
 * requests the chapter list through ChapterRequest. A response given to onChaptersLoaded fills a
 * second three-column grid, and showLoadError replaces the content with a retry panel. Submit
 * joins the s_type_re values of the selected chapters inside square brackets, passes them on with
 * the type index and chapter id, and closes this screen.
 */
package cn.evnono.edu.activity.subject;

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

import cn.evnono.edu.R;
import cn.evnono.edu.request.chapter.ChapterRequest;
import cn.evnono.edu.adapter.mine.QuestionTypeAdapter;
import cn.evnono.edu.adapter.subject.TypeAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.topic.ChapterBean;
import app.util.NetworkUtils;
import app.util.DrawableSpanHelper;
import util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.essentials.StringUtils;

public class ChapterPracticeActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    //题库名字
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.type_re)//章节
    RecyclerView typeRe;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.submit)
    TextView submit;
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


    /**
     * 题型
     */
    private String selectedType;
    /**
     * Holds the three type entries. Its selected position is changed both here and in the item
     * listener.
     */
    private QuestionTypeAdapter questionTypeAdapter;
    /**
     * Read once from the Intent. It is sent in the chapter request and also forwarded to
     * DoExActivity.
     */
    private int chapterId;
    /**
     * One list for the life of the activity. Each response adds a placeholder entry, plus any
     * returned chapters, to what is already there. The list is never cleared.
     */
    private List<ChapterBean.DataBean> chapterList;//章节
    private TypeAdapter typeAdapter;

    /**
     * Starts with the value from the Intent and is forwarded to DoExActivity as the type. Submit
     * forces it to 2 when no type was tapped.
     */
    private int selectedTypeIndex;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_chapter;
    }



    @Override
    protected void initView() {
        // The error panel stays hidden until showLoadError makes it visible.
        netLin.setVisibility(View.GONE);
        //题型
        List<String> types = new ArrayList<>();
        types.add("");
        types.add("");
        types.add("");

        questionTypeAdapter = new QuestionTypeAdapter(this, types);
        // Three columns let the three type entries sit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
         recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setAdapter(questionTypeAdapter);
        // Preselects the third entry, which matches the index 2 that submit falls back to when
        // nothing is tapped.
        questionTypeAdapter.setSelectedPosition(2);
        questionTypeAdapter.setOnItemListener(new QuestionTypeAdapter.OnQuestionTypeListener() {
            @Override
            public void onItemSelected(View view, int position,String type) {
                // Moves the highlight to the tapped entry and reads its label by position from the
                // same list the adapter shows.
                questionTypeAdapter.setSelectedPosition(position);
                selectedType=types.get(position);
                if (selectedType.equals("")){
                    selectedTypeIndex=0;
                }else if (selectedType.equals("")){
                    selectedTypeIndex=1;
                }else if (selectedType.equals("")){
                    selectedTypeIndex=2;
                }
            }
        });
    }

    @Override
    protected void initData() {
        chapterList=new ArrayList<>();
        Intent intent = getIntent();
        // Both values fall back to 0 when the extra is missing.
        chapterId = intent.getIntExtra("", 0);
        selectedTypeIndex = intent.getIntExtra("", 0);
        String string = intent.getStringExtra("n_name");
        toolbarTitle.setText(string);
        // The first load runs without a loading indicator. Only the retry button calls showLoading
        // before it reloads.
        loadChapters();
    }

    public void loadChapters() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("", chapterId);
        new ChapterRequest(this)
                .requestChapters(returnToken(this), params);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @OnClick({R.id.im_back,R.id.retry, R.id.submit})
    public void onViewClicked(View view) {
        // All three buttons pass through this gate. When it returns false, the click is ignored.
        if(DrawableSpanHelper.isClickAllowed()){

            switch (view.getId()) {
                case R.id.im_back:
                    finish();
                    break;
                case R.id.retry:
                    showLoading();
                    // Reloading appends to chapterList again, so entries that are already there
                    // stay in the list.
                    loadChapters();
                    break;
                case R.id.submit:
                    List<String>strings=new ArrayList<>();
                    // typeAdapter is null until a response arrives. In that case no chapters are
                    // collected and the extra is just the brackets.
                    if (typeAdapter!=null){
                        List<ChapterBean.DataBean> list = typeAdapter.getSelectedChapters();
                        for (int i = 0; i < list.size(); i++) {
                            // Each selected chapter adds its numeric s_type_re as text. The
                            // placeholder entry adds -1 if it is selected.
                            strings.add(list.get(i).getS_type_re()+"");
                        }
                    }

                    String strings1 = "["+StringUtils.join(strings, "") + "]";
                    // TextUtils.isEmpty also returns true for null, which covers the case where no
                    // type was ever tapped.
                    if (TextUtils.isEmpty(selectedType)){
                        selectedType="";
                        selectedTypeIndex=2;
                    }
                    Intent intent2=new Intent(this, DoExActivity.class);
                    intent2.putExtra("s_type", strings1);
                    intent2.putExtra("", selectedTypeIndex);//题型
                    intent2.putExtra("type",2);
                    intent2.putExtra("", chapterId);
                    intent2.putExtra("t_dotype", 1);
                    intent2.putExtra("tag",1);
                    intent2.putExtra("",0);
                    intent2.putExtra("style",1);
                    intent2.putExtra("h_type",4);
                    startActivity(intent2);
                    // Finishing right after starting DoExActivity removes this screen from the
                    // back stack, so pressing back there does not return here.
                    finish();
                    break;
            }
        }
    }

    public void onChaptersLoaded(Object t) {
        dismissLoading();
        // Responses that are not a ChapterBean only dismiss the loading indicator and change
        // nothing else.
        if (t instanceof ChapterBean){
            ChapterBean mChapterBean= (ChapterBean) t;
            int err = mChapterBean.getErr();
            String msg = mChapterBean.getMsg();
            if(err==0){
                // typeRe is null only after the binding's unbind has run. A response that arrives
                // after that is dropped before it touches any view.
                if(typeRe==null){
                    return;
                }
                // On success the content and the submit button are shown and the error panel is
                // hidden. This also undoes an earlier showLoadError.
                linQues.setVisibility(View.VISIBLE);
                netLin.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                List<ChapterBean.DataBean> data = mChapterBean.getData();
                // A placeholder entry with s_type_re set to -1 is added ahead of the returned
                // chapters, so it is always the first cell of the grid.
                ChapterBean.DataBean dataBean=new ChapterBean.DataBean();
                dataBean.setName("");
                dataBean.setS_type_re(-1);
                chapterList.add(dataBean);
                chapterList.addAll(data);

                if (chapterList!=null&&chapterList.size()>0){
                    // Each response creates a new adapter and layout manager, so chapters selected
                    // earlier are not kept.
                    typeAdapter = new TypeAdapter(this, chapterList);
                    typeRe.setLayoutManager(new GridLayoutManager(this,3));
                    typeRe.setAdapter(typeAdapter);
                }
            }else {
                // When err is not 0, the server message is shown as a toast. A grid holding only
                // the placeholder is still built, so the user can still submit.
                if(typeRe==null){
                    return;
                }
                ToastUtil.showToast(this,msg);
                ChapterBean.DataBean dataBean=new ChapterBean.DataBean();
                dataBean.setName("");
                dataBean.setS_type_re(-1);
                chapterList.add(dataBean);
                typeAdapter = new TypeAdapter(this, chapterList);
                typeRe.setLayoutManager(new GridLayoutManager(this,3));
                typeRe.setAdapter(typeAdapter);
            }
        }
    }



    public void showLoadError(String error) {
        dismissLoading();
        // retry is null once the bindings are cleared. This return stops a late failure from
        // touching views that were released.
        if(retry==null){
            return;
        }
        // The image and the two text lines depend on whether the network is available when the
        // failure is reported, not on the error that was passed in.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("");
            textTwo.setText("");
        }

        // Only the retry panel stays visible. Tapping retry shows loading and calls loadChapters
        // again.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linQues.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);

    }
}
