/*
 * Lets the user add a new shipping address or, when started with intent extra type 1 and a
 * serialized address bean, edit or delete an existing one. initData fills the form and attaches
 * text watchers whose fill flags feed updateCommitButton, which enables or greys out the submit
 * view. The region comes from one of two sources: the picker dialog, whose province list is loaded
 * from an asset file by a background task on first use, or the server's parsing of free text typed
 * into the recognition box. Both paths set proName, cityName and areaName, which the submit
 * methods send, and every server reply returns through onDataLoaded.
 */
package cn.evnono.edu.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.bean.my.AddressListBean;
import cn.evnono.edu.bean.my.RecognizeAddressListBean;
import cn.evnono.edu.view.SettingItemView;

import com.bokecc.vod.R;
import com.google.gson.Gson;

import picker.AddressPickerDialog;

import app.presenter4.AddressPresenter;

import app.util.StringCodec;
import util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.rl_select_address)
    LinearLayout rlSelectAddress;
    @BindView(R.id.ed_detail_address)
    EditText edDetailAddress;
    @BindView(R.id.cb_address)
    CheckBox cbAddress;
    @BindView(R.id.si_address_city)
    SettingItemView siAddressCity;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_recognizeAddresss)
    EditText etRecognizeAddresss;

    /**
     * 1 means edit mode, read from the intent in initData; any other value, including the default
     * 0 when the extra is absent, means add mode, so the commit tap calls submitAdd.
     */
    private int type;
    /**
     * Server flag sent as is_default: 1 for the default address and 2 otherwise, kept in step with
     * cbAddress by the checked listener set in initView.
     */
    private int isDefault = 2;
    /**
     * Id of the address being edited, read only in edit mode and sent by submitUpdate and
     * deleteAddress; it stays 0 when adding.
     */
    private int addressId;
    /**
     * Region parts sent with each submit; whichever of the picker or a recognition result arrived
     * last overwrites them.
     */
    private String proName, cityName, areaName;
    private AddressPresenter addressPresenter;
    private Province selectedProvince;

    /**
     * Readiness flags that updateCommitButton ANDs together; the name, phone and detail flags
     * follow their text watchers, while addressSelected is set only by the picker or a recognition
     * result and is never cleared.
     */
    private boolean nameFilled;
    private boolean phoneFilled;
    private boolean addressSelected;
    private boolean detailFilled;
    /**
     * Filled by AddressLoadTask on a background thread and read on the UI thread; an empty list
     * means the asset has not been loaded yet or the load produced no provinces.
     */
    private ArrayList<Province> provinces;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("添加收货地址");
        cbAddress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isDefault = 1;
            } else {
                isDefault = 2;
            }
        });
    }

    public void onRequestError(String msg) {
        netError(msg);
    }

    /**
     * Dispatches on the reply type. A GlobalBean is the answer to add, edit or delete: code 0
     * closes the screen and any other code shows the server message. A RecognizeAddressListBean
     * with code 200 fills the form from the parsed text, and other codes are dropped without
     * notice.
     */
    public void onDataLoaded(Object data) {
        if (data instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) data;
            int code = bean.getCode();
            String posts = bean.getMsg();
            if (code == 0) {
                bean.getData();
                finish();
            } else {
                ToastUtil.showToast(this, posts);
            }

        } else if (data instanceof RecognizeAddressListBean) {
            RecognizeAddressListBean mBean = (RecognizeAddressListBean) data;
            if (mBean.getCode() == 200) {
                RecognizeAddressListBean.DataBean bean = mBean.getData();
                StringBuilder addressBuilder = new StringBuilder();
                proName = bean.getProvince();
                cityName = bean.getCity();
                areaName = bean.getArea();
                // Region parts are concatenated with no separator, and a null area is left out
                // instead of being appended as the text null.
                if (areaName != null) {
                    addressBuilder.append(proName + cityName + areaName);
                } else {
                    addressBuilder.append(proName + cityName);
                }
                if (addressBuilder.length() > 0) {
                    siAddressCity.setItemTip(addressBuilder.toString());
                    siAddressCity.setItemTipColor(R.color.common_black);
                }

                // Town and detail are joined, each null counting as empty, so the detail field is
                // overwritten only when at least one of them has text.
                String detailAddress = (bean.getTown() != null ? bean.getTown() : "") + (bean.getDetail() != null ? bean.getDetail() : "");
                if (!TextUtils.isEmpty(detailAddress)) {
                    edDetailAddress.setText(detailAddress);
                }

                // Name and phone are overwritten only when the result carries them; setting them
                // runs their text watchers, which update the fill flags, and the name watcher also
                // strips any character its filter rejects.
                if (!TextUtils.isEmpty(bean.getName())) {
                    etName.setText(bean.getName());
                }
                if (!TextUtils.isEmpty(bean.getPhone())) {
                    etPhone.setText(bean.getPhone());
                }
                // A recognized region counts as selected even if the detail field is still empty,
                // so the submit view stays off until the watchers report every field filled.
                addressSelected = true;
                updateCommitButton();
            }
        }
    }

    @Override
    public void initData() {
        addressPresenter = new AddressPresenter(this);
        Intent intent = getIntent();
        // databean is read only when type is 1, so add mode can start without this extra.
        AddressListBean.DataBean databean = (AddressListBean.DataBean) intent.getSerializableExtra("databean");
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            proName = databean.getPro_name();
            cityName = databean.getCity_name();
            areaName = databean.getArea_name();
            addressId = databean.getId();
            String detail = databean.getDetail();
            int is_default = databean.getIs_default();
            String name = databean.getName();
            String phone = databean.getPhone();

            // The flags are set by hand because the watchers are attached only at the end of
            // initData, so the setText calls below do not run them.
            nameFilled = true;
            phoneFilled = true;
            addressSelected = true;
            detailFilled = true;

            etName.setText(name);
            etPhone.setText(phone);
            etAddress.setText(proName + cityName + areaName);
            siAddressCity.setItemTip(proName + cityName + areaName);
            siAddressCity.setItemTipColor(R.color.common_black);
            edDetailAddress.setText(detail);
            if (is_default == 1) {
                cbAddress.setChecked(true);
            } else {
                cbAddress.setChecked(false);
            }
            // Enabled directly because updateCommitButton is not called on this path.
            tvCommit.setEnabled(true);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.shape_column_button));
            toolbarRightTest.setVisibility(View.VISIBLE);
            toolbarRightTest.setText("删除");
        }
        // etAddress gets a watcher too, but afterTextChanged matches none of its branches for that
        // view, so for it the watcher only re-runs updateCommitButton.
        etName.addTextChangedListener(createTextWatcher(etName));
        etPhone.addTextChangedListener(createTextWatcher(etPhone));
        etAddress.addTextChangedListener(createTextWatcher(etAddress));
        edDetailAddress.addTextChangedListener(createTextWatcher(edDetailAddress));

        // Starts empty so that the first tap on the region item triggers the asset load.
        provinces = new ArrayList<>();

        setupAddressPicker();

    }

    /**
     * cb_address, rl_select_address and si_address_city are routed here as well but fall to the
     * default branch and do nothing here.
     */
    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.rl_select_address, R.id.cb_address,  R.id.si_address_city, R.id.tv_commit,R.id.address_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // The address is deleted only after the dialog's confirm button runs
                // confirmDelete.
                showConfirmDialog("确定要删除该收货地址吗?", "取消", "确定", 2, "删除地址");
                break;
            case R.id.tv_commit:
                if (type == 1) {
                    submitUpdate();
                } else {
                    submitAdd();
                }
                break;
            case R.id.address_query:
                // The raw text is sent under the address key; the parsed reply comes back later
                // through onDataLoaded as a RecognizeAddressListBean.
                String recognizeAddresss = etRecognizeAddresss.getText().toString();
                if (TextUtils.isEmpty(recognizeAddresss)){
                    ToastUtil.showToast(this,"请输入识别内容");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("address", recognizeAddresss);
                addressPresenter.recognizeAddress(map);
                break;
            default:
                break;
        }
    }

    /**
     * 删除收获地址
     */
    public void deleteAddress() {
        // Sends only the id, with the token from returnToken; a GlobalBean reply with code 0 then
        // closes the screen.
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressId);
        addressPresenter.deleteAddress(returnToken(this), map);
    }

    /**
     * 提交编辑后的修改
     */
    public void submitUpdate() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String detail = edDetailAddress.getText().toString();
        // Only the length is checked, so any 11-character text passes; for example, a 10-digit
        // number is stopped here with a toast and no request is sent.
        if (phone.length() != 11) {
            ToastUtil.showToast(this, "手机号格式不正确");
            return;
        }
        // Same fields as submitAdd plus id, which tells the server which address to replace.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("pro_name", proName);
        map.put("city_name", cityName);
        map.put("area_name", areaName);
        map.put("detail", detail);
        map.put("is_default", isDefault);
        map.put("id", addressId);
        addressPresenter.editAddress(returnToken(this), map);
    }

    /**
     * 提交新增
     */
    public void submitAdd() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String detail = edDetailAddress.getText().toString();
        if (phone.length() != 11) {
            ToastUtil.showToast(this, "手机号格式不正确");
            return;
        }
        // No id is sent, so the request creates an address instead of changing one.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("pro_name", proName);
        map.put("city_name", cityName);
        map.put("area_name", areaName);
        map.put("detail", detail);
        map.put("is_default", isDefault);
        addressPresenter.addAddress(returnToken(this), map);

    }

    private void setupAddressPicker() {
        siAddressCity.setOnItemClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Province data is loaded from assets on first use
                if (provinces.size() > 0) {
                    showAddressPicker();
                } else {
                    // Loads the asset in the background; its onPostExecute opens the picker once
                    // loading ends.
                    new AddressLoadTask(EditAddressActivity.this).execute(0);
                }
            }
        });
    }

    private void showAddressPicker() {
        new AddressPickerDialog(EditAddressActivity.this, provinces, null, null, null, new AddressPickerDialog.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                StringBuilder developModeBuilder = new StringBuilder();
                selectedProvince = province;

                // Missing parts become empty strings, so this path never puts null into the tip or
                // the submit maps.
                proName = province != null ? province.getAreaName() : "";
                cityName = city != null ? city.getAreaName() : "";
                areaName = county != null ? county.getAreaName() : "";
                if (areaName != null) {
                    developModeBuilder.append(proName + cityName + areaName);
                } else {
                    developModeBuilder.append(proName + cityName);
                }
                siAddressCity.setItemTip(developModeBuilder.toString());
                siAddressCity.setItemTipColor(R.color.common_black);
                // Picking a region marks it selected, but submit stays disabled until the text
                // flags are also true.
                addressSelected = true;
                updateCommitButton();
            }
        }).show();
    }

    /**
     * Reads the province list from the assets and then shows the address picker.
     */
    private class AddressLoadTask extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * Used only to reach the assets and to show the failure toast.
         */
        private Context context;

        public AddressLoadTask(Context context) {
            this.context = context;
        }


        @Override
        protected void onPreExecute() {
        }


        /**
         * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and
         * parses it as a JSON array whose elements Gson maps to Province objects one by one. An
         * element that fails to map is skipped and the rest are kept, any other failure returns
         * false, and the finally block closes the stream on every path.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            InputStream inputStream = null;
            try {
                final String filePath = "addresses.txt";

                inputStream = context.getResources().getAssets().open(filePath);
                int size = inputStream.available();
                byte[] array = new byte[size];
                inputStream.read(array);
                String jsonString = StringCodec.decode(array, "UTF-8");
                JSONArray jsonArray = new JSONArray(jsonString);
                Gson gson = new Gson();
                for (int index = 0; index < jsonArray.length(); index++) {
                    try {
                        Province province = gson.fromJson(jsonArray.getString(index), Province.class);
                        provinces.add(province);
                    } catch (Exception e) {
                    }
                }
                return true;
            } catch (Exception ignored) {
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // Tests the list instead of the returned flag, so a load that parsed some provinces
            // still opens the picker; an empty list shows a toast, and the next tap starts another
            // load.
            if (provinces.size() > 0) {
                showAddressPicker();
            } else {
                Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Builds a non-cancelable dialog from a custom layout: message fills the heading view and
     * title_notary fills the body. The confirm button always calls confirmDelete, whatever texts
     * are passed.
     */
    private void showConfirmDialog(String title_notary, String cancle, String confirm, int num, String message) {

        View view = LayoutInflater.from(EditAddressActivity.this).inflate(R.layout.item_notarization_dialog, null);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(EditAddressActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        android.app.AlertDialog dialog = builder.create();

        TextView tv_cancle = view.findViewById(R.id.tv_dialog_cancle);
        TextView tv_confirm = view.findViewById(R.id.tv_dialog_confirm);
        TextView tv_content = view.findViewById(R.id.tv_dialog_content);
        TextView title = view.findViewById(R.id.tv_delete);
        title.setText(message);
        tv_content.setText(title_notary);
        tv_cancle.setText(cancle);
        tv_confirm.setText(confirm);

        tv_cancle.setOnClickListener(v -> dismissDialog(dialog, v));

        tv_confirm.setOnClickListener(v -> confirmDelete(dialog, v));

        dialog.show();
        // Makes the window background transparent so only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Sends the delete request and closes the dialog; the screen itself closes only when a success
     * reply arrives in onDataLoaded.
     */
    private void confirmDelete(android.app.AlertDialog dialog, View view) {
        deleteAddress();
        dialog.dismiss();
    }

    private void dismissDialog(android.app.AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Enables submit only when all four flags are true; for example, clearing the phone field sets
     * phoneFilled to false and greys the button out again.
     */
    public void updateCommitButton() {
        if (nameFilled && phoneFilled && addressSelected && detailFilled) {
            tvCommit.setEnabled(true);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.shape_column_button));
        } else {
            tvCommit.setEnabled(false);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
        }
    }

    /**
     * One watcher per field; the captured view decides which flag afterTextChanged updates.
     */
    private TextWatcher createTextWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (view == etName) {
                    // The flag is taken from the raw text before filtering, and the rewrite below
                    // runs this watcher again, which corrects it.
                    nameFilled = editable.length() > 0;
                    String name = etName.getText().toString();
                    // keep only Chinese characters and the middle dot
                    String regex = "[^·\\u4E00-\\u9FA5]";
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(name);
                    String all = m.replaceAll("");
                    // Only a changed string is written back, because setText runs this watcher
                    // again and on that pass the text is already filtered, so the comparison ends
                    // the loop; for example, typing a Latin letter after two Chinese characters
                    // rewrites the field to just the two characters.
                    if (!name.equals(all)) {
                        etName.setText(all);
                    }
                } else if (view == etPhone) {
                    phoneFilled = editable.length() > 0;
                } else if (view == edDetailAddress) {
                    detailFilled = editable.length() > 0;
                }
                updateCommitButton();
            }
        };
    }

}
