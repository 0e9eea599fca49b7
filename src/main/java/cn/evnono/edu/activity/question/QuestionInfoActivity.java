/*
 * Shows one question and its answer, both taken from the Parcelable "bean" extra of the launching
 * Intent. initData masks the asker's and the answerer's names down to their first character
 * followed by asterisks. It formats the two times with TimeUtil and puts a small icon in front of
 * each text. The only click handled is the back button, which closes the screen.
 */
package cn.evnono.edu.activity.question;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.home.QuestionListBean;
import cn.evnono.edu.util.TimeUtil;

public class QuestionInfoActivity extends BaseActivity {


    @BindView(R.id.iv_question_head)
    ImageView ivHead;
    @BindView(R.id.tv_question_name)
    TextView tvName;
    @BindView(R.id.tv_question_time)
    TextView tvTime;
    @BindView(R.id.tv_question_content)
    TextView tvContent;

    @BindView(R.id.iv_question_head1)
    ImageView ivHead1;
    @BindView(R.id.tv_question_name1)
    TextView tvName1;
    @BindView(R.id.tv_question_time1)
    TextView tvTime1;
    @BindView(R.id.tv_question_content1)
    TextView tvContent1;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_question_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The extra is used without a null check, and so are its user name, answer name, question
        // and answer. Each of them must be present.
        QuestionListBean.DatasBean bean = getIntent().getParcelableExtra("bean");
        if (bean.getUser_name().length()>0){
             // Only the first character of the name is shown. For example, "abc" becomes "a****".
             // An empty name shows only the asterisks.
             tvName.setText(bean.getUser_name().substring(0,1)+"****");
        }else {
            tvName.setText("****");
        }
        tvTime.setText(TimeUtil.formatTime(bean.getAt()));

        // Three spaces are added in front of the text so that the span over index 0 can replace
        // the first space with the icon. Two spaces are then left between the icon and the
        // question.
        SpannableString ss = new SpannableString("   "+bean.getQuest());
        if (ss.length()>0){
            Drawable drawables = ContextCompat.getDrawable(this, R.mipmap.iv_question_answer);
            // ImageSpan draws the drawable within its bounds. The bounds are set to the image's
            // own size so the icon appears at its natural size.
            drawables.setBounds(0, 0, drawables.getIntrinsicWidth(), drawables.getIntrinsicHeight());//设置边界
            ss.setSpan(new ImageSpan(drawables, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 设置图片
            tvContent.setText(ss);
        }
        if (bean.getAnswer_name().length()>0){
            tvName1.setText(bean.getAnswer_name().substring(0,1)+"****");
        }else {
            tvName1.setText("****");
        }
        // The answer time uses rep_at, while the question time above uses at.
        tvTime1.setText(TimeUtil.formatTime(bean.getRep_at()));
        // The answer text gets the same three-space prefix, so the icon again takes only the first
        // character.
        SpannableString ss1 = new SpannableString("   "+bean.getAnswer());
        if (ss1.length()>0){
            Drawable drawables1 = ContextCompat.getDrawable(this, R.mipmap.iv_question_ask);
            if (drawables1!=null){
                drawables1.setBounds(0, 0, drawables1.getIntrinsicWidth(), drawables1.getIntrinsicHeight());//设置边界
                ss1.setSpan(new ImageSpan(drawables1, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 设置图片

            }
            tvContent1.setText(ss1);
        }
    }

    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        // Only im_back is routed to this method by the binding, so the switch has a single case.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator that is still showing, so it does not outlive the
        // activity.
        dismissLoading();
    }

}
