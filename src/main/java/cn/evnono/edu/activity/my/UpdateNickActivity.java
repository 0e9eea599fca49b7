/*
 * Single-field editor that changes either the nickname (type "1") or the email (any other type),
 * as the launching intent chooses. It saves through AccountPresenter.updateBaseInfo, taking the
 * avatar and the field not being edited unchanged from the extras. On a success response it stores
 * the new value in SharedPrefs and finishes with result code 1001, returning "name" and "type"
 * inside the launch intent that UpdateInfoActivity reads.
 */
package cn.evnono.edu.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.my.UpdateUserBean;

import app.presenter4.AccountPresenter;

import app.util.SharedPrefs;
import util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *编辑个人
 */

public class UpdateNickActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.close)
    ImageView close;
    public String type;
    public String originalNickname;
    public String originalEmail;
    /**
     * Kept from initData so handleResponse can add the result extras to it. The result therefore
     * also carries the original extras.
     */
    public Intent intent;
    public String headUrl;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_nick;
    }

    @Override
    public void initData() {

        intent = getIntent();
        type = intent.getStringExtra("type");
        originalNickname = intent.getStringExtra("nickname");
        originalEmail = intent.getStringExtra("email");
        headUrl = intent.getStringExtra("headUrl");
        // The nickname is capped at 15 characters and the email at 40. The filters are set after
        // the prefill, so they limit only later edits, not the prefilled text.
        if (type.equals("1")) {
            toolbarTitle.setText("昵称");
            etName.setText(originalNickname);
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else {
            toolbarTitle.setText("邮箱");
            etName.setText(originalEmail);
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        }
        // The clear icon is hidden when the field holds a placeholder. Otherwise it keeps its
        // layout visibility until the text watcher first runs.
        if(etName.getText().toString().equals("请输入昵称") || etName.getText().toString().equals("请输入邮箱")){
            close.setVisibility(View.GONE);
        }
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Shows the clear icon whenever the field has text and hides it when the field is
                // empty.
                if(editable.length()>0){
                    close.setVisibility(View.VISIBLE);
                }else {
                    close.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public void initView() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("保存");
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test,R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.close:
                etName.setText("");
                close.setVisibility(View.GONE);
                break;
            case R.id.toolbar_right_test:
                submitChanges();
                break;
        }
    }

    public void submitChanges() {
        AccountPresenter presenter = new AccountPresenter(this);

        Map<String, Object> map = new HashMap<>();
        // The avatar is sent only when the "headUrl" extra was present.
        if(headUrl!=null){
            map.put("avatar", headUrl);
        }

        String newNickname = etName.getText().toString();
        if (type.equals("1")) {
            map.put("name", newNickname);
            map.put("email", originalEmail);
        } else {
            map.put("name", originalNickname);
            // 简单的邮箱验证
            if (!newNickname.contains("@")) {
                ToastUtil.showToast(this, "邮箱格式不正确");
                return;
            }
            map.put("email", newNickname);
        }

        presenter.updateBaseInfo(map, returnToken(this));

    }

    public void handleResponse(Object response) {
        if (response instanceof UpdateUserBean) {
            UpdateUserBean imageBean = (UpdateUserBean) response;
            String msg = imageBean.getMsg();
            if (imageBean.getCode() == 0) {
                // Stores the value under Constants.nickname for "1" and under Constants.stu_email
                // for "2". Any other type stores nothing but still returns the result.
                if(type.equals("1")){
                    SharedPrefs.getInstance(UpdateNickActivity.this).putString(Constants.nickname, etName.getText().toString());
                }else if(type.equals("2")){
                    SharedPrefs.getInstance(UpdateNickActivity.this).putString(Constants.stu_email, etName.getText().toString());
                }
                intent.putExtra("name", etName.getText().toString());
                intent.putExtra("type", type);
                // 1001 is the result code that UpdateInfoActivity checks for request 1002.
                setResult(1001, intent);
                finish();
            } else {
                ToastUtil.showToast(UpdateNickActivity.this, msg);
            }
        }
    }

    public void onRequestError(String msg) {
        netError(msg);
    }
}
