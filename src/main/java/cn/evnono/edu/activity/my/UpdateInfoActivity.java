/*
 * Profile-edit screen. initData fills the nickname, email, masked phone and avatar from the
 * launching intent's extras, and clicks on the rows open UpdateNickActivity (nickname or email) or
 * ChangePhoneActivity for a result. Picking a picture copies it into the cache and uploads it
 * through AccountPresenter. When the upload response reports code 0, handleResponse stores the
 * returned address in avatarUrl and submitUpdate sends the profile update, whose own response
 * records the avatar in SharedPrefs. The loading overlay opened before the upload is closed by
 * handleResponse or onFailure, and edits that come back with result code 1001 update the labels
 * and SharedPrefs.
 */
package cn.evnono.edu.activity.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.UploadFileBean;
import cn.evnono.edu.bean.my.UpdateUserBean;

import app.presenter4.AccountPresenter;

import app.util.FileUtil2;
import app.util.ImageLoader2;
import app.util.SharedPrefs;
import util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *个人信息
 */

public class UpdateInfoActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.img_nexts)
    ImageView imgNexts;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_upload_info_wx_name)
    TextView tv_upload_info_wx_name;
    @BindView(R.id.ll_upload_info_wx)
    LinearLayout ll_upload_info_wx;
    @BindView(R.id.rl_ui_phone)
    RelativeLayout rl_ui_phone;
    @BindView(R.id.re_nick)
    RelativeLayout reNick;
    @BindView(R.id.re_email)
    RelativeLayout reEmail;
    @BindView(R.id.text_nick)
    TextView textNick;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.test_hand)
    TextView testHand;
    /**
     * The four extras are read once in initData. nicknameExtra is later overwritten by each value
     * returned from UpdateNickActivity, whether that value is a nickname or an email.
     */
    public String nicknameExtra;
    public String emailExtra;
    public String phoneExtra;
    public String fileExtra;
    /**
     * The phone with its middle four digits replaced by asterisks. It stays null when no phone
     * extra was passed.
     */
    public String maskedPhone;
    /**
     * Starts as the "file" extra and is replaced by the server address after a successful upload.
     * It is the avatar that submitUpdate sends and the "headUrl" passed to UpdateNickActivity.
     */
    public String avatarUrl;

    public AccountPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    public void initData() {
        // Created before any click is handled, so the upload path and submitUpdate both have it.
        presenter = new AccountPresenter(this);

        Intent intent = getIntent();
         emailExtra = intent.getStringExtra("email");
        phoneExtra = intent.getStringExtra("phone");
          nicknameExtra = intent.getStringExtra("name");
         fileExtra = intent.getStringExtra("file");
        if(phoneExtra!=null){
             // Keeps characters 0–2 and 7–10 of an 11-character number, so "13812345678" becomes
             // "138****5678".
             maskedPhone =phoneExtra.substring(0, 3) + "****" + phoneExtra.substring(7, 11);
        }

        if(!TextUtils.isEmpty(emailExtra)){
            email.setText(emailExtra);
        }else{
            // A placeholder is shown instead of an empty value. The email click handler and
            // submitUpdate compare against this exact text to turn it back into an empty email.
            email.setText("请输入邮箱");
        }

        if (!TextUtils.isEmpty(nicknameExtra)) {
            // A nickname of exactly 11 digits is treated like a phone number and masked the same
            // way. Any other nickname is shown as is.
            if (isDigits(nicknameExtra) && nicknameExtra.length() == 11) {
                String s = nicknameExtra.substring(0, 3) + "****" + nicknameExtra.substring(7, 11);
                nickname.setText(s);
            }else{
                nickname.setText(nicknameExtra);
            }
        }else{
            // With no nickname the masked phone stands in, and that is null when no phone was
            // passed either.
            nickname.setText(maskedPhone);
        }
        phone.setText(maskedPhone);

        avatarUrl = fileExtra;
        if(fileExtra.contains("http")){
            ImageLoader2.loadPlainImage(this, fileExtra, imgHead);
        }else {
            ImageLoader2.loadPlainImage(this, "http://"+fileExtra, imgHead);
        }

        String wxopenid = SharedPrefs.getInstance(UpdateInfoActivity.this).getString(Constants.wxopenid);
        String wxnikename = SharedPrefs.getInstance(UpdateInfoActivity.this).getString(Constants.wxnikename);
        // The extra row is revealed only when both stored strings are non-empty. Otherwise it
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(wxopenid) && !TextUtils.isEmpty(wxnikename)) {
            ll_upload_info_wx.setVisibility(View.VISIBLE);
            tv_upload_info_wx_name.setText(wxnikename);
        }
    }
    @Override
    public void initView() {
        toolbarTitle.setText("编辑个人资料");
    }

    @OnClick({R.id.im_back, R.id.img_head, R.id.re_nick, R.id.re_email, R.id.test_hand,R.id.rl_ui_phone})
    public void onViewClicked(View view) {
        // The avatar image and the test_hand text both open the image picker. The nickname and
        // email rows share request code 1002 and differ only by the "type" extra, "1" or "2".
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.test_hand:
            case R.id.img_head:
                openImageChooser();
                break;
            case R.id.re_email:
                Intent intent = new Intent(this, UpdateNickActivity.class);
                intent.putExtra("headUrl", avatarUrl);
                intent.putExtra("nickname", nicknameExtra);
                String emailText = email.getText().toString();
                // Turns the placeholder back into an empty string, so the editor opens blank when
                // no email is set.
                if (emailText.equals("请输入邮箱")) {
                    intent.putExtra("email", "");
                } else {
                    intent.putExtra("email", emailText);
                }
                intent.putExtra("type", "2");
                startActivityForResult(intent, 1002);
                break;
            case R.id.re_nick:
                Intent intentNick = new Intent(this, UpdateNickActivity.class);
                intentNick.putExtra("headUrl", avatarUrl);
                intentNick.putExtra("nickname", nicknameExtra);
                // Unlike the email row, this passes the label text as shown, including the
                // placeholder when no email is set.
                intentNick.putExtra("email", email.getText().toString());
                intentNick.putExtra("type", "1");
                startActivityForResult(intentNick, 1002);
                break;
            case R.id.rl_ui_phone:
                Intent intentPhone = new Intent(this, ChangePhoneActivity.class);
                intentPhone.putExtra("phone", phoneExtra);
                intentPhone.putExtra("phones1", maskedPhone);
                startActivityForResult(intentPhone, 1006);
                break;

        }
    }
    /**
     * 打开系统相册选择图片
     */
    public final void openImageChooser() {
        // Tries a chooser for any openable image first. If no activity can handle it, it falls
        // back to ACTION_PICK on external images, and only if both fail does it show a toast. Both
        // paths use request code 1101, which onActivityResult handles.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 1101);
        } catch (ActivityNotFoundException ex) {
            // 处理异常情况
            try {
                Intent fallbackIntent = new Intent(Intent.ACTION_PICK);
                fallbackIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(fallbackIntent, 1101);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "您的设备没有可用的图片选择器", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * 验证是否全是数字
     */

    public boolean isDigits(String str) {
        // Matches the whole string against zero or more ASCII digits, so an empty string also
        // counts and "138a" does not. Callers pair it with a length check of 11.
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("[0-9]*");
        java.util.regex.Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * There are two result paths: RESULT_OK with request code 1101 for a picked image, and the
     * custom result code 1001 that UpdateNickActivity sets after a save, with request code 1002.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    // 获取选择的图片URI
                    if (data != null && data.getData() != null) {
                        Uri selectedImageUri = data.getData();
                        try {
                            // The overlay stays up until handleResponse or onFailure dismisses it.
                            showLoading1(getWindow().getDecorView());
                            // 将 Uri 转换为文件
                            File file = null;
                            try {
                                // The content URI is copied to a local file so it can be sent as a
                                // multipart body.
                                file = FileUtil2.copyUriToCache(this, selectedImageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }

                            // Only an existing cached copy is uploaded. The part is named "file"
                            // with the cached file's name, and the preview is loaded from the
                            // local path straight away, before any upload response.
                            if (file != null && file.exists()) {
                                // 创建RequestBody - 使用通用图片类型
                                RequestBody requestFile = RequestBody.create(
                                        MediaType.parse("jpeg/jpg/png"), file);
                                // 用MultipartBody创建Part
                                MultipartBody.Part body = MultipartBody.Part.createFormData(
                                        "file", file.getName(), requestFile);
                                // 调用上传文件
                                presenter.uploadFile(body);
                                //加载图片到ImageView
                                ImageLoader2.loadPlainImage(UpdateInfoActivity.this, file.getPath(), imgHead);
                            } else {
                                Toast.makeText(this, "文件获取失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "读取图片失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this, "未选择图片", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else if (resultCode == 1001) {
            switch (requestCode) {
                case 1002:
                     // The returned "name" extra holds whichever value was edited: the nickname
                     // for type "1", the email otherwise. That is why the else branch writes
                     // nicknameExtra into the email label.
                     nicknameExtra = data.getStringExtra("name");
                    String type = data.getStringExtra("type");
                    if(type.equals("1")){
                        if (!TextUtils.isEmpty( nicknameExtra)) {
                            if (isDigits(nicknameExtra) && nicknameExtra.length() == 11) {
                                String s = nicknameExtra.substring(0, 3) + "****" + nicknameExtra.substring(7, 11);
                                nickname.setText(s);
                            }else{
                                nickname.setText(nicknameExtra);
                            }
                            // Only a non-empty nickname is saved. An emptied one leaves the stored
                            // value unchanged and shows the masked phone.
                            SharedPrefs.getInstance(UpdateInfoActivity.this).putString(Constants.nickname, nicknameExtra);
                        }else{
                            nickname.setText(maskedPhone);
                        }
                    }else {
                        if (!TextUtils.isEmpty(nicknameExtra)) {
                            email.setText(nicknameExtra);
                            // The new email is stored under Constants.stu_email, so the next
                            // submitUpdate reads the label that this line just set.
                            SharedPrefs.getInstance(UpdateInfoActivity.this).putString(Constants.stu_email,  nicknameExtra);
                        }else{
                            email.setText("请输入邮箱");
                        }
                    }

                    break;
            }
        }
    }

    public void onFailure(String fialMsg) {
        dismissLoading1();
    }

    /**
     * Response beans are told apart by their type. An UploadFileBean with code 0 chains into
     * submitUpdate, so the avatar is saved only after both requests succeed, and an upload with
     * any other code shows nothing.
     */
    public void handleResponse(Object response) {
        dismissLoading1();
        if (response instanceof UploadFileBean) {
            UploadFileBean imageBean = (UploadFileBean) response;
            if (imageBean.getCode() == 0) {
                avatarUrl = imageBean.getData();
                submitUpdate();
            }
        }else if (response instanceof UpdateUserBean) {
            UpdateUserBean imageBean = (UpdateUserBean) response;
            String msg = imageBean.getMsg();
            if (imageBean.getCode() == 0) {
                // Saves the uploaded address under Constants.stu_file.
                SharedPrefs.getInstance(UpdateInfoActivity.this).putString(Constants.stu_file, avatarUrl);
                ToastUtil.showToast(UpdateInfoActivity.this, "更新成功");
            }else {
                // A non-zero code shows the server's message.
                ToastUtil.showToast(UpdateInfoActivity.this, msg);
            }
        }
    }

    /**
     * Builds the update from the stored nickname (nicknameExtra holds the email after an email
     * edit) and the on-screen email text, with the placeholder sent as an empty email, plus the
     * current avatarUrl.
     */
    public void submitUpdate() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", SharedPrefs.getInstance(this).getString(Constants.nickname));
        map.put("avatar", avatarUrl);
        String emailText = email.getText().toString();
        // The placeholder is sent as an empty email, so a user with no email never submits the
        // prompt text.
        map.put("email", emailText.equals("请输入邮箱") ? "" : emailText);
        presenter.updateBaseInfo(map,returnToken(this));
    }
}
