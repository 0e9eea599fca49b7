/*
 * Lets a user compose a question with a title, a description, a project, a question type and up to
 * three images, then posts it through QuestionPresenter. Images come back from the system chooser
 * in onActivityResult and are kept as paths in imagePaths, which the grid adapter displays. On
 * submit, each image is uploaded as its own request; handleResponse collects the returned URLs and
 * calls submitQuestion once their count matches imagePaths. One popup picker serves both the
 * project and the question type, and pickerMode tells onBindView which list to load. Text watchers
 * filter the typed text and enable the submit button only when title, description and question
 * type are all set.
 */
package cn.evnono.edu.fragment.my.question;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import popup.PopupBuilder;

import app.util.FileUtil2;
import app.util.JsonUtil;
import app.util.LogUtil;
import app.util.SharedPrefs;
import util.ToastUtil;

import app.presenter4.QuestionPresenter;

import cn.evnono.edu.adapter.GridImageAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.base.GetConfigReq;
import cn.evnono.edu.bean.UploadFileBean;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.bean.my.QuestionTypeBean;
import cn.evnono.edu.util.WheelView;

import com.bokecc.vod.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements PopupBuilder.CustomViewListener so that showPickerPopup can pass the fragment itself
 * to the builder, and onBindView then fills in the picker layout.
 */
public class AskQuesFragment extends BaseFragment implements PopupBuilder.CustomViewListener {
    /**
     * Read from the "param1" and "param2" fragment arguments in onCreate; they stay null when the
     * fragment has no arguments.
     */
    public String firstParam, secondParam;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_desc)
    EditText edDesc;

    /**
     * 问题图片的适配器
     */
    public GridImageAdapter imageAdapter;
    /**
     * Holds either absolute paths of cache copies added by onActivityResult or strings starting
     * with "content", which uploadImagesAndSubmit turns back into URIs. Its size drives
     * remainingSlots and the check for when all uploads have finished.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Parsed in initData from JSON stored in SharedPrefs; when it is null, the project picker sets
     * no items and no buttons.
     */
    public List<CourseProlistBean.DataBean> projectList;
    /**
     * Starts empty and is refilled by handleResponse from each QuestionTypeBean, so the type
     * picker has nothing to show until that response arrives.
     */
    public List<GetConfigReq.DatasBean> questionTypeList;
    /**
     * Sent as "typ" in submitQuestion; it stays 0 until a type is confirmed in the picker.
     */
    public int questionTypeId;
    //提交按钮 标记输入框是否有值
    public boolean titleFilled, descFilled;
    //标记项目和问题类型是否已选择
    public boolean projectChosen, questionTypeChosen;
    //问题类型或项目分类的弹框
    //1->项目分类
    //2->问题类型
    public int pickerMode;
    //选择的项目名称
    public String selectedProject;
    //项目id
    public int projectId;
    //问题类型名称
    public String selectedQuestionType;
    /**
     * Created in initData; onDestroy clears its disposables.
     */
    public QuestionPresenter presenter;
    /**
     * URLs returned by successful uploads, in the order the responses arrive; handleResponse
     * compares its size with imagePaths to detect completion.
     */
    public List<String> uploadedUrls;
    @BindView(R.id.project_type)
    TextView projectType;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.lin_type)
    RelativeLayout linType;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.lin_ques_type)
    RelativeLayout linQuesType;
    @BindView(R.id.lin_content)
    LinearLayout linContent;

    //标记图片修改或添加
    public boolean replacingImage;
    /**
     * Only read when replacingImage is true; it is the grid position whose image the next chooser
     * result replaces.
     */
    public int replaceIndex;
    /**
     * Always recomputed as 3 minus the image count, for example two images leave 1; the 3 matches
     * setMaxImages(3) below.
     */
    public int remainingSlots = 3;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ask_ques;
    }

    @Override
    public void initData() {
        // Created here, before any request is sent, so that upload responses in handleResponse
        // always have a list to add to.
        uploadedUrls = new ArrayList<>();
        //获取项目列表数据
        projectList = JsonUtil.fromJsonList(SharedPrefs.getInstance(getContext()).getString(Constants.pro_list),
                CourseProlistBean.DataBean.class);
        questionTypeList = new ArrayList<>();
        //图片列表部分
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(getContext(), addPhotoListener);
        //设置图片集合
        imageAdapter.setImages(imagePaths);
        //设置最大显示数
        imageAdapter.setMaxImages(3);
        recyclerView.setAdapter(imageAdapter);
        /**
         * 图片点击监听
         */
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onImagesChanged(ArrayList<String> newImagePaths) {
                // Adopts the adapter's list after a change, so later adds or replacements in
                // onActivityResult edit the same list the adapter reports.
                imagePaths = newImagePaths;
                remainingSlots = 3 - imagePaths.size();
            }

            @Override
            public void onItemClick(int position, View v) {
                // Tapping an existing image reopens the chooser in replace mode for that position;
                // adding goes through addPhotoListener instead.
                if (imagePaths.size() > 0) {
                    openImageChooser(true, position);
                }
            }
        });
        /**
         * 获取问题类型数据
         */
        presenter = new QuestionPresenter(AskQuesFragment.this);
        // The types come back asynchronously as a QuestionTypeBean in handleResponse.
        presenter.getQuestionTypes(returnToken());
        presenter.onDestroy();
    }

    @Override
    public void initView(View view) {
        /**
         * 设置输入监听
         */
        edTitle.addTextChangedListener(createTextWatcher(edTitle));
        edDesc.addTextChangedListener(createTextWatcher(edDesc));
        questionType.addTextChangedListener(createTextWatcher(questionType));

    }

    /**
     * 打开系统图片选择器
     */
    public final void openImageChooser(boolean replace, int position) {
        // Stored in fields because the chooser result arrives later in onActivityResult, which has
        // no other way to know whether to replace or append.
        this.replacingImage = replace;
        this.replaceIndex = position;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");  // 设置MIME类型为图片
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // Request code 1101 is the one onActivityResult checks; if no app handles GET_CONTENT,
            // the code falls back to ACTION_PICK on external images, and if that also fails it
            // shows a toast.
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 1101);
        } catch (ActivityNotFoundException ex) {
            // 如果没有系统图片选择器，尝试打开其他应用
            try {
                intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1101);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), "您的设备没有可用的图片选择器", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1101) {
                if (data != null && data.getData() != null) {
                    Uri imageUri = data.getData();
                    try {
                        File sourceFile;
                        try {
                            // Copies the picked URI into a cache file, so a plain path can be
                            // stored and later uploaded with new File(path); on IOException it
                            // returns without a toast.
                            sourceFile = FileUtil2.copyUriToCache(getContext(), imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (sourceFile == null || !sourceFile.exists()) {
                            Toast.makeText(getContext(), "文件获取失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 获取文件的路径
                        String finalPath = sourceFile.getAbsolutePath();
                        // Example: with 3 paths and replaceIndex 1, remove then add at 1 keeps the
                        // order and the size of 3. If the index is no longer inside the list, the
                        // image is appended instead.
                        if (replacingImage && imagePaths.size() > replaceIndex) {
                            imagePaths.remove(replaceIndex);
                            imagePaths.add(replaceIndex, finalPath);
                        } else {
                            imagePaths.add(finalPath);
                        }
                        //更新适配器
                        imageAdapter.setImages(imagePaths);
                        imageAdapter.notifyDataSetChanged();
                        // 更新剩余可选择数量
                        remainingSlots = 3 - imagePaths.size();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "读取图片失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "未选择图片", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @OnClick({R.id.rl_ask_ques_type, R.id.lin_ques_type, R.id.tv_ask_ques_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // pickerMode is set before the popup opens because onBindView reads this field, not
            // the mode argument.
            case R.id.rl_ask_ques_type: {
                //初始化项目分类列表 打开弹框
                pickerMode = 1;
                showPickerPopup(view, 1);
                break;
            }
            case R.id.lin_ques_type: {
                pickerMode = 2;
                showPickerPopup(view, 2);
                break;
            }
            case R.id.tv_ask_ques_submit: {
                //先上传图片
                uploadImagesAndSubmit();
                // The button is disabled right after the upload starts so a second tap cannot
                // upload again. It is re-enabled by the text watchers, after a rejected image
                // upload or after a 1003 response.
                submit.setEnabled(false);
                break;
            }
        }
    }

    public void uploadImagesAndSubmit() {
        showLoadings();
        // Cleared so that URLs from an earlier attempt do not count toward the completion check in
        // handleResponse.
        uploadedUrls.clear();
        if (imagePaths != null && imagePaths.size() > 0) {
            File file0;
            RequestBody fileRequestBody;
            MultipartBody.Part fileBody;
            //遍历
            for (int i = 0; i < imagePaths.size(); i++) {
                String pathm = imagePaths.get(i);
                // Content URIs are copied to a cache file first; anything else is treated as a
                // file path. A failed copy stops the loop early, so the images after it are not
                // uploaded.
                if (pathm.startsWith("content")) {
                    Uri imageUri = Uri.parse(pathm);
                    try {
                        file0 = FileUtil2.copyUriToCache(getContext(), imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (file0 == null || !file0.exists()) {
                        Toast.makeText(getContext(), "文件获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 创建 RequestBody 和 MultipartBody.Part
                    fileRequestBody = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file0);
                    fileBody = MultipartBody.Part.createFormData("file", file0.getName(), fileRequestBody);
                    //上传图片
                    presenter.uploadFile(fileBody);
                } else {
                    file0 = new File(pathm);
                    // 创建 RequestBody 和 MultipartBody.Part
                    fileRequestBody = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file0);
                    fileBody = MultipartBody.Part.createFormData("file", file0.getName(), fileRequestBody);
                    //上传图片
                    presenter.uploadFile(fileBody);
                }
            }
        } else {
            // With no images there is nothing to wait for, so the question is sent at once.
            submitQuestion();
        }
    }

    public void submitQuestion() {
        // 发送请求
        Map<String, Object> params = new HashMap<>();
        // 添加图片 URL
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            if (uploadedUrls.size() == 1) {
                params.put("pic_url1", uploadedUrls.get(0));
            } else if (uploadedUrls.size() == 2) {
                params.put("pic_url1", uploadedUrls.get(0));
                params.put("pic_url2", uploadedUrls.get(1));
            } else if (uploadedUrls.size() == 3) {
                params.put("pic_url1", uploadedUrls.get(0));
                params.put("pic_url2", uploadedUrls.get(1));
                params.put("pic_url3", uploadedUrls.get(2));
            }
        }
        String title = edTitle.getText().toString().trim();
        String content = edDesc.getText().toString().trim();
        // Title and content are both trimmed and both required; if both are empty, the title
        // message is shown because it is checked first.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            showLoading();
            params.put("content", content);
            params.put("pid", projectId);
            params.put("title", title);
            params.put("typ", questionTypeId);
            // The server reply arrives as a GlobalBean in handleResponse.
            presenter.commitAnswer(returnToken(), params);
        } else {
            if (TextUtils.isEmpty(title)) {
                ToastUtil.showToast(getContext(), "标题不能为空");
            } else {
                ToastUtil.showToast(getContext(), "内容不能为空");
            }
        }
    }

    /**
     * Setting empty text runs the watchers, which set titleFilled and descFilled back to false and
     * disable submit.
     */
    public void clearInputs() {
        if (edTitle != null) {
            edTitle.setText("");
            edDesc.setText("");
        }
    }

    /**
     * One factory serves every watched view, and afterTextChanged picks its branch by comparing
     * the captured view with the bound fields.
     */
    public final TextWatcher createTextWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 判断 EditText 的内容是否为空，空为 false，否则true
                if (view == edTitle) {
                    titleFilled = editable.length() > 0;
                    // 标题输入限制逻辑
                    String title = edTitle.getText().toString();
                    // Removes every character outside the CJK ideograph range, ASCII letters,
                    // digits, space and the listed punctuation. setText re-enters this watcher,
                    // but on the second pass the text is already filtered, so the comparison stops
                    // the recursion; the cursor moves to the end.
                    String filteredTitle = title.replaceAll("[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]", "");
                    if (!title.equals(filteredTitle)) {
                        // 更新文本框内容
                        edTitle.setText(filteredTitle);
                        edTitle.setSelection(filteredTitle.length()); // 保持光标在正确位置
                    }
                } else if (view == edDesc) {
                    // Applies the same character filter and re-entry guard as the title branch,
                    // but to the description.
                    descFilled = editable.length() > 0;
                    // 内容输入限制逻辑
                    String content = edDesc.getText().toString();
                    String filteredContent = content.replaceAll("[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》'\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]", "");
                    if (!content.equals(filteredContent)) {
                        // 更新文本框内容
                        edDesc.setText(filteredContent);
                        edDesc.setSelection(filteredContent.length()); // 保持光标在正确位置
                    }
                } else if (view == projectType) {
                    if (!TextUtils.isEmpty(projectType.getText().toString()) && !projectType.equals("选择项目")) {
                        projectChosen = editable.length() > 0;
                    }
                } else if (view == questionType) {
                    // Skips empty text and the placeholder, so the interim setText("") in
                    // onBindView and the placeholder written after a successful post leave the
                    // flag unchanged.
                    if (!TextUtils.isEmpty(questionType.getText().toString()) && !questionType.getText().toString().equals("选择问题类型")) {
                        questionTypeChosen = editable.length() > 0;
                    }
                }

                // Runs after every watched change; the project choice is not part of this
                // condition.
                if (titleFilled && descFilled && questionTypeChosen) {
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.onclickground0));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }

    public void onRequestFailed(String error) {
        dismissLoadings();
        netError(error);
    }

    /**
     * Dispatches on the response type: question types fill the picker list, upload results feed
     * uploadedUrls, and GlobalBean is the reply to the question post.
     */
    public void handleResponse(Object data) {
        if (data instanceof QuestionTypeBean) {
            List<QuestionTypeBean.TypesBean> list = ((QuestionTypeBean) data).getData();
            if (list != null && list.size() > 0) {
                if (list.size() > 0) {
                    //将数据拿去给自己设计的对象
                    //问题类型标签  名称和id赋值一下
                    if (questionTypeList != null) {
                        questionTypeList.clear();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        GetConfigReq.DatasBean builder = new GetConfigReq.DatasBean();
                        builder.setCategoryName(list.get(i).getName());
                        builder.setId(list.get(i).getId());
                        // The server order value is stored as a string in the state field of the
                        // picker item.
                        builder.setState(list.get(i).getOrder() + "");
                        questionTypeList.add(builder);
                    }
                }
            }
        } else if (data instanceof UploadFileBean) {
            UploadFileBean fileBean = (UploadFileBean) data;
            String message = fileBean.getMsg();
            if (fileBean.getCode() == 0) {
                String imgUrl = fileBean.getData();
                uploadedUrls.add(imgUrl);
                // Example: with three images, the third successful reply makes the sizes equal and
                // triggers the post. A failed reply hides loading, re-enables submit and shows the
                // server message.
                if (uploadedUrls.size() == imagePaths.size()) {
                    //全图片上传完毕再提交问题
                    dismissLoadings();
                    submitQuestion();
                }
            } else {
                dismissLoadings();
                submit.setEnabled(true);
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
            LogUtil.d(message);
        } else if (data instanceof GlobalBean) {
            dismissLoadings();
            int code = ((GlobalBean) data).getCode();
            // Code 0 resets the form; the flags are cleared directly because the questionType
            // watcher ignores the placeholder text written here.
            if (code == 0) {
                //清空这些数据
                if (edTitle != null) {
                    edTitle.setText("");
                    edDesc.setText("");
                    titleFilled = false;
                    descFilled = false;
                    questionTypeChosen = false;
                    remainingSlots = 3;
                    questionType.setText("选择问题类型");
                    questionType.setTextColor(getResources().getColor(R.color.use_gray));
                    if (imagePaths != null) {
                        imagePaths.clear();
                        imageAdapter.setImages(imagePaths);
                        imageAdapter.notifyDataSetChanged();
                    }
                    if (uploadedUrls != null) {
                        uploadedUrls.clear();
                    }
                }
                submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
            } else if (code == 1003) {
                submit.setEnabled(true);
                Toast.makeText(getContext(), "参数错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 创建项目分类或问题类型选择弹框
     */
    public final void showPickerPopup(View target, int mode) {
        // The popup is full width and 30% of screen height, for example 600 px on a 2000 px
        // screen.
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        PopupBuilder.builder().setView(R.layout.popup_picker)
                .setAnimationStyle(R.style.BasePopupAnimation)
                .setBackgroundDrawable(new BitmapDrawable())
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(heightPixels * 0.30f))
                .setCustomViewListener(this)
                .setOutsideTouchable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .create(getContext())
                .show(target);
    }

    /**
     * 创建图片添加按钮的点击监听
     */
    public GridImageAdapter.OnAddPicClickListener addPhotoListener = new GridImageAdapter.OnAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            openImageChooser(false, 0);
        }
    };

    @Override
    public void onBindView(PopupWindow mPopWindow, View contentView, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_picker: {
                TextView sure = contentView.findViewById(R.id.sure);
                TextView cancel = contentView.findViewById(R.id.cancel);
                TextView name = contentView.findViewById(R.id.name);
                WheelView rcWheel_right = contentView.findViewById(R.id.rcWheel_right);
                // The wheel offset is 2, and both confirm handlers subtract the same 2 from the
                // selected index to get a list position.
                rcWheel_right.setOffset(2);
                if (pickerMode == 1) {
                    if (projectList != null) {
                        name.setText("项目分类");
                        rcWheel_right.setOffset(2);
                        rcWheel_right.setItemsProject(projectList);
                        rcWheel_right.setSeletion(0);
                        rcWheel_right.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onItemSelected(int selectedIndex, String item) {
                                selectedProject = item;
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPopWindow.dismiss();
                                //选中选项的item position-2
                                if (projectList.size() > 0) {
                                    // Example: a wheel index of 3 gives projectList[1]. If the
                                    // wheel was never scrolled, selectedProject is empty, so the
                                    // name is taken from the list entry.
                                    int index = rcWheel_right.getSeletedIndex() - 2;
                                    if (TextUtils.isEmpty(selectedProject)) {
                                        projectId = projectList.get(index).getId();
                                        projectType.setText(projectList.get(index).getName().trim());
                                    } else {
                                        projectId = projectList.get(index).getId();
                                        projectType.setText(selectedProject.trim());
                                    }
                                    projectType.setTextColor(getResources().getColor(R.color.skin3));
                                }
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPopWindow.dismiss();
                            }
                        });
                    }
                } else {
                    if (questionTypeList != null) {
                        rcWheel_right.setOffset(2);
                        name.setText("问题类型");
                        rcWheel_right.setItems(questionTypeList);
                        rcWheel_right.setSeletion(0);
                        rcWheel_right.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onItemSelected(int selectedIndex, String item) {
                                selectedQuestionType = item;
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPopWindow.dismiss();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPopWindow.dismiss();
                                // The same offset arithmetic as the project picker: a wheel index
                                // of 2 gives the first question type.
                                int index = rcWheel_right.getSeletedIndex() - 2;
                                if (questionTypeList.size() > index) {
                                    //判断selected是否为空
                                    if (TextUtils.isEmpty(selectedQuestionType)) {
                                        questionTypeId = questionTypeList.get(index).getId();
                                        // Clearing first means the watcher sees the new name as a
                                        // change even when the same type is chosen again.
                                        questionType.setText("");
                                        questionType.setText(questionTypeList.get(index).getCategoryName().trim());
                                    } else {
                                        questionTypeId = questionTypeList.get(index).getId();
                                        questionType.setText("");
                                        questionType.setText(selectedQuestionType.trim());
                                    }
                                    questionType.setTextColor(getResources().getColor(R.color.skin3));
                                }
                            }
                        });
                    }
                }
                break;
            }
        }
    }
}
