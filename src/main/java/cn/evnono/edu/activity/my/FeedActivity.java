/*
 * Drives a feedback form with five toggleable type buttons, a description box and a grid of up to
 * three images, and keeps the submit button enabled only while at least one type is selected and
 * the description is non-empty. Picked images are copied into cache files, and their paths are
 * kept in selectedImages, a list shared with GridImageAdapter. Submitting first sends each image
 * through FeedPresenter.uploadFile. onResponse collects the returned URLs in uploadedUrls, and
 * once their count equals the image count, submitFeed sends the joined types, the description and
 * the URLs. A successful final response resets every flag, list and view back to the empty form.
 */
package cn.evnono.edu.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.GridImageAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.UploadFileBean;
import cn.evnono.edu.bean.login.GlobalBean;

import com.bokecc.vod.R;

import common.StringUtil;

import app.presenter4.FeedPresenter;

import app.util.FileUtil2;
import app.util.LogUtil;
import util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * onResponse tells the two kinds of result apart by type: GlobalBean for the final feedback
 * submission, and UploadFileBean for each single image upload.
 */
public class FeedActivity extends BaseActivity {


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
    @BindView(R.id.product_recommendations)
    TextView productRecommendations;
    @BindView(R.id.study_recommendations)
    TextView studyRecommendations;
    @BindView(R.id.system_bug)
    TextView systemBug;
    @BindView(R.id.complaint)
    TextView complaint;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.photo_recy)
    RecyclerView photoRecy;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Holds the same selectedImages list instance that this activity edits, so each change here is
     * followed by setImages and notifyDataSetChanged.
     */
    public GridImageAdapter imageAdapter;
    /**
     * Follows the description text on every edit and is cleared on a successful reset;
     * updateSubmitEnabled reads the EditText length directly.
     */
    public boolean hasDescription;

    public FeedPresenter feedPresenter;
    /**
     * Holds the visible text of each selected type button, in click order; submitFeed joins it
     * into the feed_type value.
     */
    public List<String> feedTypes; // 存储反馈类型
    /**
     * Mirror which type buttons are highlighted; the submit button is enabled only if at least one
     * of them is true and the description is non-empty.
     */
    public boolean productSelected, studySelected, systemBugSelected, complaintSelected, otherSelected;

    /**
     * Gets one URL per successful upload response and is cleared at the start of each submit, so
     * its size counts the uploads finished for the current attempt.
     */
    public List<String> uploadedUrls;

    /**
     * Absolute paths of the cached copies of picked images; the adapter's onImagesChanged callback
     * may swap in its own list instance.
     */
    public ArrayList<String> selectedImages = new ArrayList<>(); // 用于 GridImageAdapter
    /**
     * Kept as 3 minus the image count, so two images leave 1; it is passed to the adapter only
     * once, in initData.
     */
    public int remainingSlots = 3;

    /**
     * replacingImage and replaceIndex tell onActivityResult whether the pending pick overwrites an
     * existing grid position or appends; both are reset after a result.
     */
    public boolean replacingImage;
    public int replaceIndex;

    /**
     * The add tile always opens the picker in append mode; position 0 is ignored when not
     * replacing.
     */
    public GridImageAdapter.OnAddPicClickListener addPhotoListener = new GridImageAdapter.OnAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            openImageChooser(false, 0);
        }
    };

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_feed;
    }


    /**
     * Sets up the description watcher, the three-column image grid and its callbacks, then creates
     * the lists and the presenter that the click handlers and toggles rely on.
     */
    @Override
    public void initData() {
        TextView[] viewsToWatch = {desc};
        for (TextView view : viewsToWatch) {
            view.addTextChangedListener(createDescWatcher(view));
        }
        // Three columns match the three-image limit, so a full selection fills exactly one row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        photoRecy.setLayoutManager(manager);

        imageAdapter = new GridImageAdapter(this, addPhotoListener);
        imageAdapter.setImages(selectedImages);
        imageAdapter.setMaxImages(remainingSlots);
        photoRecy.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onImagesChanged(ArrayList<String> selectedImages) {
                // Adopts the adapter's list, so later picks, uploads and the success reset all act
                // on the list the grid shows.
                FeedActivity.this.selectedImages = selectedImages;

                // For example, if the adapter reports one image, remainingSlots becomes 2.
                remainingSlots = 3 - FeedActivity.this.selectedImages.size();

            }



            @Override
            public void onItemClick(int position, View v) {
                // Tapping an image that already exists reopens the picker in replace mode for that
                // position; with no images the tap does nothing.
                if (selectedImages.size() > 0) {
                    openImageChooser(true, position);
                }
            }
        });

        this.feedTypes = new ArrayList<>();
        this.uploadedUrls = new ArrayList<>();
        this.feedPresenter = new FeedPresenter(this);

    }

    /**
     * The returned watcher acts only when it is attached to desc; it updates hasDescription and
     * re-evaluates the submit button after every edit.
     */
    public final TextWatcher createDescWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == desc) {
                    hasDescription = s.length() > 0;
                    updateSubmitEnabled();
                }
            }
        };

    }

    @Override
    public void initView() {
        toolbarTitle.setText("");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("");


    }


    /**
     * Hides the loading view started by uploadImages and passes the failure message to netError.
     */
    public void onRequestFailed(String faile) {
        dismissLoading1();
        netError(faile);

    }

    public void onResponse(Object obj) {
        if (obj instanceof GlobalBean) {
            dismissLoading1();
            GlobalBean updateBean = (GlobalBean) obj;
            int code = updateBean.getCode();
            String msg = updateBean.getMsg();
            // A zero code means the feedback was accepted, and the form is cleared for a new
            // entry; a nonzero code only hides the loading view.
            if (code == 0) {
                // The reset runs only while the views are still bound;
                // FeedActivity_ViewBinding.unbind sets them to null.
                if (productRecommendations != null) {
                    // 重置表单状态
                    this.hasDescription = false;
                    this.remainingSlots = 3;
                    desc.setText("");
                    resetSelections();
                    if (feedTypes != null) {
                        feedTypes.clear();
                    }
                    if (selectedImages != null) {
                        selectedImages.clear();
                        // The adapter is handed the now-empty list again so that the grid redraws
                        // with only the add tile.
                        imageAdapter.setImages(selectedImages);
                        imageAdapter.notifyDataSetChanged();
                    }

                    if (uploadedUrls != null) {
                        uploadedUrls.clear();
                    }
                }
                // The button is disabled after success even though the reset above has already
                // emptied the description and the types.
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                ToastUtil.showToast(FeedActivity.this, "");
            }
        } else if (obj instanceof UploadFileBean) {
            UploadFileBean uploadBean = (UploadFileBean) obj;
            String msg = uploadBean.getMsg();
            // Each successful upload adds its URL. When the count reaches the number of selected
            // images (for example, the third response for three images), the loading view is
            // hidden and the feedback is sent.
            if (uploadBean.getCode() == 0) {
                uploadedUrls.add(uploadBean.getData());
                if (uploadedUrls.size() == selectedImages.size()) {
                    dismissLoading1();
                    submitFeed();
                }
            } else {
                // A failed upload hides the loading view and shows the server message, and
                // submitFeed is not called for this attempt.
                dismissLoading1();
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
            LogUtil.d(msg);
        }
    }


    /**
     * 更新提交按钮的状态
     */
    public boolean updateSubmitEnabled() {
        // Returns true only when at least one type flag is set and the description has at least
        // one character. For example, "system bug" selected with an empty description gives false
        // and a disabled button.
        boolean curr = false;
        int status_desc = desc.getText().length();
        if ((productSelected || studySelected || systemBugSelected || complaintSelected || otherSelected) && status_desc > 0) {
            curr = true;
            setSubmitEnabled(true);
        } else {
            curr = false;
            setSubmitEnabled(false);
        }
        return curr;
    }

    /**
     * 将所有反馈类型按钮恢复为未选中状态
     */
    public void resetSelections() {
        systemBugSelected = false;
        systemBug.setBackground(getResources().getDrawable(R.drawable.feed_type_normal));
        systemBug.setTextColor(getResources().getColor(R.color.dataApp));
        complaintSelected = false;
        complaint.setBackground(getResources().getDrawable(R.drawable.feed_type_normal));
        complaint.setTextColor(getResources().getColor(R.color.dataApp));
        studySelected = false;
        studyRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_type_normal));
        studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
        productSelected = false;
        productRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_type_normal));
        productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
        otherSelected = false;
        other.setBackground(getResources().getDrawable(R.drawable.feed_type_normal));
        other.setTextColor(getResources().getColor(R.color.dataApp));
    }

    /**
     * 切换“产品建议”按钮的选中状态
     */
    public void toggleProductRecommendations() {
        // The button's current text is the value stored in feedTypes, so deselecting removes the
        // same string that selecting added; the other four toggles follow this same pattern with
        // their own flag and button.
        String type = productRecommendations.getText().toString();
        if (productSelected) {
            productSelected = false;
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_type_normal));
            productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            feedTypes.remove(type);
        } else {
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_type_selected));
            productRecommendations.setTextColor(getResources().getColor(R.color.white));
            productSelected = true;
            feedTypes.add(type);
        }
    }

    /**
     * 切换“学习建议”按钮的选中状态
     */
    public void toggleStudyRecommendations() {
        String type = studyRecommendations.getText().toString();
        if (studySelected) {
            studySelected = false;
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_type_normal));
            studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            feedTypes.remove(type);
        } else {
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.feed_type_selected));
            studyRecommendations.setTextColor(getResources().getColor(R.color.white));
            studySelected = true;
            feedTypes.add(type);
        }
    }

    /**
     * 切换“系统漏洞”按钮的选中状态
     */
    public void toggleSystemBug() {
        String type = systemBug.getText().toString();
        if (systemBugSelected) {
            systemBugSelected = false;
            systemBug.setBackground(getResources().getDrawable(R.drawable.feed_type_normal));
            systemBug.setTextColor(getResources().getColor(R.color.dataApp));
            feedTypes.remove(type);
        } else {
            systemBug.setBackground(getResources().getDrawable(R.drawable.feed_type_selected));
            systemBug.setTextColor(getResources().getColor(R.color.white));
            systemBugSelected = true;
            feedTypes.add(type);
        }
    }

    /**
     * 切换“投诉”按钮的选中状态
     */
    public void toggleComplaint() {
        String type = complaint.getText().toString();
        if (complaintSelected) {
            complaintSelected = false;
            complaint.setBackground(getResources().getDrawable(R.drawable.feed_type_normal));
            complaint.setTextColor(getResources().getColor(R.color.dataApp));
            feedTypes.remove(type);
        } else {
            complaint.setBackground(getResources().getDrawable(R.drawable.feed_type_selected));
            complaint.setTextColor(getResources().getColor(R.color.white));
            complaintSelected = true;
            feedTypes.add(type);
        }
    }

    /**
     * 切换“其它”按钮的选中状态
     */
    public void toggleOther() {
        String type = other.getText().toString();
        if (otherSelected) {
            otherSelected = false;
            other.setBackground(getResources().getDrawable(R.drawable.feed_type_normal));
            other.setTextColor(getResources().getColor(R.color.dataApp));
            feedTypes.remove(type);
        } else {
            other.setBackground(getResources().getDrawable(R.drawable.feed_type_selected));
            other.setTextColor(getResources().getColor(R.color.white));
            otherSelected = true;
            feedTypes.add(type);
        }
    }


    /**
     * Stores the replace mode and position for onActivityResult, then opens a content chooser. If
     * no app can handle it, it falls back to ACTION_PICK on external media images, and if that
     * also fails it shows a toast.
     */
    public final void openImageChooser(boolean isReplacing, int position) {
        this.replacingImage = isReplacing;
        this.replaceIndex = position;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, ""), REQUEST_ALBUM);
        } catch (android.content.ActivityNotFoundException ex) {
            try {
                Intent intent3 = new Intent(Intent.ACTION_PICK);
                intent3.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent3, REQUEST_ALBUM);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "您的设备没有可用的图片选择器", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The request code that links picker results back to onActivityResult; results with other
     * codes are ignored.
     */
    private static final int REQUEST_ALBUM = 1101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ALBUM) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();

                try {
                    File file = null;
                    try {

                        // The picked URI is copied into a cache file, so the list keeps a plain
                        // file path that uploadImages can read later.
                        file = FileUtil2.copyUriToCache(this, uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (file == null || !file.exists()) {
                        Toast.makeText(this, "文件获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String filePath = file.getAbsolutePath();

                    // In replace mode, a position inside the list is overwritten in place;
                    // otherwise the path is appended. For example, with two images, index 1
                    // replaces the second one, while index 5 appends a third.
                    if (replacingImage) {
                        if (selectedImages.size() > replaceIndex) {
                            selectedImages.remove(replaceIndex);
                            selectedImages.add(replaceIndex, filePath);
                        } else {
                            selectedImages.add(filePath);
                        }
                    } else {
                        selectedImages.add(filePath);
                    }

                    imageAdapter.setImages(selectedImages);
                    imageAdapter.notifyDataSetChanged();
                    // Recomputes the free slots from the new size and re-evaluates the submit
                    // button after the grid changes.
                    remainingSlots = 3 - selectedImages.size();
                    updateSubmitEnabled();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every result, including a cancelled pick or another request code, so the next
        // add tile click starts in append mode.
        replacingImage = false;
        replaceIndex = 0;

    }

    /**
     * Each type button toggles its state and then re-evaluates the submit button. Submit starts
     * the upload chain, and the right toolbar text opens the feedback list screen.
     */
    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.product_recommendations, R.id.study_recommendations, R.id.system_bug, R.id.complaint, R.id.other, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                goTo(FeedListActivity.class);
                break;
            case R.id.product_recommendations:
                toggleProductRecommendations();
                updateSubmitEnabled();
                break;
            case R.id.study_recommendations:
                toggleStudyRecommendations();
                updateSubmitEnabled();
                break;
            case R.id.system_bug:
                toggleSystemBug();
                updateSubmitEnabled();
                break;
            case R.id.complaint:
                toggleComplaint();
                updateSubmitEnabled();
                break;
            case R.id.other:
                toggleOther();
                updateSubmitEnabled();
                break;
            case R.id.submit:
                uploadImages();
                break;
        }
    }

    /**
     * Sets the enabled state and the matching background together, so the look always agrees with
     * whether the button is enabled.
     */
    public void setSubmitEnabled(boolean type) {
        if (type) {
            submit.setEnabled(true);
            submit.setBackground(getResources().getDrawable(R.drawable.submit_enabled));
        } else {
            submit.setEnabled(false);
            submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
        }
    }

    /**
     * 点击提交的文件
     */
    public void uploadImages() {
        showLoading1(getWindow().getDecorView());
        uploadedUrls.clear();
        if (selectedImages != null && selectedImages.size() > 0) {
            for (int i = 0; i < selectedImages.size(); i++) {
                String imagePath = selectedImages.get(i);
                // Paths added by onActivityResult are absolute file paths and take the else
                // branch; a string starting with "content" is parsed as a URI and copied to cache
                // before upload.
                if (imagePath.startsWith("content")) {
                    File file = null;
                    Uri uri = Uri.parse(imagePath);
                    try {

                        file = FileUtil2.copyUriToCache(this, uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (file == null || !file.exists()) {
                        Toast.makeText(this, "文件获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RequestBody requestFile = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData(
                            "file",
                            file.getName(),
                            requestFile
                    );
                    feedPresenter.uploadFile(body);
                } else {
                    // 本地文件路径
                    File imageFile = new File(imagePath);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("jpeg/jpg/png"), imageFile);
                    MultipartBody.Part body = MultipartBody.Part.createFormData(
                            "file",
                            imageFile.getName(),
                            requestFile
                    );
                    feedPresenter.uploadFile(body);
                }
            }
        } else {
            submitFeed();
        }
    }

    /**
     * 提交数据
     */
    public final void submitFeed() {
        // 提交数据到服务器
        HashMap<String, Object> data = new HashMap<>();
        // URLs map to url1, url2 and url3 in upload-response order. For example, two URLs give
        // url1 and url2, and a size outside 1 to 3 adds no URL keys.
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            if (uploadedUrls.size() == 1) {
                data.put("url1", uploadedUrls.get(0));
            } else if (uploadedUrls.size() == 2) {
                data.put("url1", uploadedUrls.get(0));
                data.put("url2", uploadedUrls.get(1));
            } else if (uploadedUrls.size() == 3) {
                data.put("url1", uploadedUrls.get(0));
                data.put("url2", uploadedUrls.get(1));
                data.put("url3", uploadedUrls.get(2));
            }
        }
        // The selected type labels are combined by StringUtil.join with an empty separator.
        String feed = StringUtil.join(feedTypes, "");
        FeedPresenter presenter = new FeedPresenter(this);
        data.put("feed_type", feed);
        data.put("feed_descs", desc.getText().toString());
        presenter.submitFeedback(returnToken(this), data);
    }
}
