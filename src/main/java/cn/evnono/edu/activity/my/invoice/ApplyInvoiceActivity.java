/*
 * Collects invoice details for a set of orders handed in through the launching Intent and submits
 * them through ApplyInvoicePresenter. initData reads the parcelable order list under key "list"
 * and shows it in the RecyclerView. initView puts the form into type 1, then switches the
 * enterprise sections and marker labels as the radio selection changes. The shared invoiceType
 * field drives which sections are visible and which fields onViewClicked requires and sends.
 * onCommitResult closes the screen when the result code is 0 and otherwise shows the server
 * message.
 */
package cn.evnono.edu.activity.my.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.adapter.mine.ApplyInvoiceAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.course.NoteBean;
import cn.evnono.edu.bean.my.PendingInvoiceListBean;

import presenter.ApplyInvoicePresenter;

import util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplyInvoiceActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;
    @BindView(R.id.tv_apply_invoice_bank_read)
    TextView tv_apply_invoice_bank_read;
    @BindView(R.id.tv_apply_invoice_card_read)
    TextView tv_apply_invoice_card_read;
    @BindView(R.id.tv_apply_invoice_address_read)
    TextView tv_apply_invoice_address_read;
    @BindView(R.id.tv_apply_invoice_phone_read)
    TextView tv_apply_invoice_phone_read;
    @BindView(R.id.tv_apply_invoice_commit)
    TextView tv_apply_invoice_commit;
    @BindView(R.id.rv_apply_invoice)
    RecyclerView rv_apply_invoice;
    @BindView(R.id.rg_apply_invoice)
    RadioGroup rg_apply_invoice;
    @BindView(R.id.ll_apply_invoice_enterprise1)
    LinearLayout ll_apply_invoice_enterprise1;
    @BindView(R.id.ll_apply_invoice_enterprise)
    LinearLayout ll_apply_invoice_enterprise;
    @BindView(R.id.et_apply_invoice_title)
    EditText et_apply_invoice_title;
    @BindView(R.id.et_apply_invoice_code)
    EditText et_apply_invoice_code;
    @BindView(R.id.et_apply_invoice_email)
    EditText et_apply_invoice_email;
    @BindView(R.id.et_apply_invoice_address)
    EditText et_apply_invoice_address;
    @BindView(R.id.et_apply_invoice_phone)
    EditText et_apply_invoice_phone;
    @BindView(R.id.et_apply_invoice_bank)
    EditText et_apply_invoice_bank;
    @BindView(R.id.et_apply_invoice_card)
    EditText et_apply_invoice_card;
    /**
     * Orders supplied by the caller. Read in initData and later joined into the comma-separated id
     * string on submit, so submit relies on initData having run and the extra being present.
     */
    public ArrayList<PendingInvoiceListBean.DataBean> orderList;

    /**
     * 1:增值税电子普通发票（非企业）
     * 2:增值税电子普通发票（企业）
     * 3:增值税电子专用发票（企业）
     */
    public int invoiceType=0;
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_apply_invoice;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The key "list" must match the extra name the caller used.
        orderList = intent.getParcelableArrayListExtra("list");
        ApplyInvoiceAdapter invoiceAdapter = new ApplyInvoiceAdapter(this, orderList);
        rv_apply_invoice.setLayoutManager(new LinearLayoutManager(this));
        rv_apply_invoice.setAdapter(invoiceAdapter);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("申请发票");
        // Sets type 1 before the listener is attached, so invoiceType reads 1 rather than 0 until
        // the user picks another option.
        resetToPlainInvoice();
        rg_apply_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //增值税电子普通发票
                if (checkedId == R.id.rb_plain) {
                    resetToPlainInvoice();
                } else if (checkedId == R.id.rb_special) {
                    // Type 2 shows both enterprise sections but keeps the address, phone, bank and
                    // account markers invisible. This matches submit, which reads those four
                    // fields for type 2 without requiring them.
                    invoiceType = 2;
                    tv_invoice_type.setText("发票类型：增值税电子普通发票");
                    ll_apply_invoice_enterprise1.setVisibility(View.VISIBLE);
                    ll_apply_invoice_enterprise.setVisibility(View.VISIBLE);
                    tv_apply_invoice_bank_read.setVisibility(View.INVISIBLE);
                    tv_apply_invoice_card_read.setVisibility(View.INVISIBLE);
                    tv_apply_invoice_address_read.setVisibility(View.INVISIBLE);
                    tv_apply_invoice_phone_read.setVisibility(View.INVISIBLE);
                } else if (checkedId == R.id.rb_spe) {
                    // Type 3 shows the same sections and also the four markers, because submit
                    // rejects an empty address, phone, bank or account for this type.
                    invoiceType = 3;
                    tv_invoice_type.setText("发票类型：增值税电子专用发票");
                    ll_apply_invoice_enterprise1.setVisibility(View.VISIBLE);
                    ll_apply_invoice_enterprise.setVisibility(View.VISIBLE);
                    tv_apply_invoice_bank_read.setVisibility(View.VISIBLE);
                    tv_apply_invoice_card_read.setVisibility(View.VISIBLE);
                    tv_apply_invoice_address_read.setVisibility(View.VISIBLE);
                    tv_apply_invoice_phone_read.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Restores type 1. Both enterprise sections use GONE so they take no space, while the markers
     * use INVISIBLE. Runs for the initial state and whenever the plain option is checked.
     */
    public void resetToPlainInvoice() {
        invoiceType=1;
        tv_invoice_type.setText("发票类型：增值税电子普通发票");
        ll_apply_invoice_enterprise1.setVisibility(View.GONE);
        ll_apply_invoice_enterprise.setVisibility(View.GONE);
        tv_apply_invoice_bank_read.setVisibility(View.INVISIBLE);
        tv_apply_invoice_card_read.setVisibility(View.INVISIBLE);
        tv_apply_invoice_address_read.setVisibility(View.INVISIBLE);
        tv_apply_invoice_phone_read.setVisibility(View.INVISIBLE);
    }

    /**
     * Back finishes the screen. Submit validates the fields in screen order and returns at the
     * first failure with a toast, so the user sees one message at a time.
     */
    @OnClick({R.id.im_back, R.id.tv_apply_invoice_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_apply_invoice_commit:
                HashMap<String,Object> map = new HashMap<>();
                String title = et_apply_invoice_title.getText().toString().trim();
                if(title.length()==0){
                    ToastUtil.showToast(this,"请输入发票抬头");
                    return;
                }
                // The tax code is required only for types 2 and 3. Type 1 sends an empty string.
                String code="";
                if(invoiceType>1){
                    code=et_apply_invoice_code.getText().toString().trim();
                    if(code.length()==0){
                        ToastUtil.showToast(this,"请输入企业税号");
                        return;
                    }
                }
                String email = et_apply_invoice_email.getText().toString().trim();
                if(email.length()==0){
                    ToastUtil.showToast(this,"请输入电子邮箱");
                    return;
                }else if(!email.contains("@")){
                    ToastUtil.showToast(this,"电子邮箱格式错误");
                    return;
                }
                String address="";
                String phone="";
                String bank="";
                String card="";
                // For type 2, the unit and bank fields are read and sent even when empty, because
                // each emptiness check also requires invoiceType > 2. Only type 3 blocks on a
                // missing value.
                if(invoiceType>=2){
                    address = et_apply_invoice_address.getText().toString().trim();
                    if(invoiceType>2&&address.length()==0){
                        ToastUtil.showToast(this,"请输入单位地址");
                        return;
                    }
                    phone = et_apply_invoice_phone.getText().toString().trim();
                    if(invoiceType>2&&phone.length()==0){
                        ToastUtil.showToast(this,"请输入单位电话");
                        return;
                    }
                    bank = et_apply_invoice_bank.getText().toString().trim();
                    if(invoiceType>2&&bank.length()==0){
                        ToastUtil.showToast(this,"请输入开户银行");
                        return;
                    }
                    card = et_apply_invoice_card.getText().toString().trim();
                    if(invoiceType>2&&card.length()==0){
                        ToastUtil.showToast(this,"请输入银行卡信息");
                        return;
                    }
                }
                // Maps the local type to two server codes. i_type is 2 only for type 3, and s_type
                // is 1 only for type 1. For example, type 2 sends i_type 1 and s_type 2.
                if(invoiceType==3){
                    map.put("i_type",2);
                }else {
                    map.put("i_type",1);
                }
                if(invoiceType==1){
                    map.put("s_type",1);
                }else {
                    map.put("s_type",2);
                }
                map.put("rise",title);//发票抬头
                map.put("email",email);//	发票邮箱
                map.put("i_number",code);//	企业税号
                map.put("unit_address",address);//单位地址
                map.put("unit_phone",phone);//单位电话
                map.put("bank_name",bank);//开户银行
                map.put("bank_account",card);//开户银行信息
                // Joins the order ids with commas and no leading comma: ids 5, 8, 9 give "5,8,9".
                // An empty list gives "".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < orderList.size(); i++) {
                    if(sb.length()==0){
                        sb.append(orderList.get(i).getId());
                    }else {
                        sb.append(","+orderList.get(i).getId());
                    }
                }
                map.put("order_total_ids",sb.toString());//	订单总额id，用逗号隔开
                // A new presenter is created for each submit and given this activity and the token
                // from returnToken.
                ApplyInvoicePresenter applyInvoice = new ApplyInvoicePresenter(this);
                applyInvoice.applyInvoice(returnToken(this),map);
                break;
        }
    }

    /**
     * Forwards the failure message to BaseActivity's netError.
     */
    public void showNetError(String message) {
        netError(message);
    }

    /**
     * Ignores any result that is not a NoteBean. A non-zero code leaves the form filled in, so the
     * user can correct it and submit again.
     */
    public void onCommitResult(Object object) {
        if(object instanceof NoteBean){
            NoteBean bean = (NoteBean) object;
            int code = bean.getCode();
            String msg = bean.getMsg();
            if(code==0){
                //申请成功
                ToastUtil.showToast(this,"提交成功");
                finish();
            }else {
                //申请失败
                ToastUtil.showToast(this,msg);
            }
        }
    }
}
