/*
 * Reads an order id, an amount and an order number from its Intent, lets the user pick between two
 * payment channels, and starts the payment once the order's payment data comes back. submit asks
 * PayPresenter for either signed Alipay order info or WeChat pay parameters, depending on payType,
 * and onPayResponse handles whichever bean arrives. Alipay runs on a worker thread through
 * PayTask.payV2 and posts its result map to payHandler on the main thread; on success it finishes
 * the screen with result code 100. WeChat payment is handed to IWXAPI.sendReq, and its outcome is
 * not handled in this class.
 */
package cn.evnono.edu.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter4.PayPresenter;

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.my.NewPayBean;
import cn.evnono.edu.bean.my.NewWXPayBean;
import cn.evnono.edu.bean.my.PayResult;

import com.alipay.sdk.app.PayTask;
import com.bokecc.vod.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.OrderInfoUtil;
import util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbarTitles)
    TextView toolbarTitles;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightTest)
    TextView toolbarRightTest;
    @BindView(R.id.zhifubao)
    ImageView zhifubao;
    @BindView(R.id.lin_zhi)
    LinearLayout linZhi;
    @BindView(R.id.ch_zhifu)
    ImageView chZhifu;
    @BindView(R.id.lin_wx)
    LinearLayout linWx;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * orderId comes from the Intent and must be non-zero. payType starts at 0, which selects
     * Alipay (sent as pay_type 2); 1 selects WeChat (sent as pay_type 1).
     */
    public int orderId, payType = 0;
    /**
     * Created on each WeChat response, using the app id the server returned.
     */
    public IWXAPI wxApi;
    public String billNo;


    /**
     * Must run off the main thread, because payV2 blocks until the Alipay flow ends; true asks
     * PayTask to show its loading UI. The result map reaches the main thread through payHandler
     * with what set to 10.
     */
    private void startAlipayPay(String orderInfo) {
        PayTask payTask = new PayTask(PayActivity.this);
        Map<String, String> result = payTask.payV2(orderInfo, true);
        //支付结果解析
        Message message = payHandler.obtainMessage();
        message.what = 10;
        message.obj = result;
        payHandler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 10, as sent by startAlipayPay, is handled. Statuses other than the two
            // checked below produce no message at all.
            if (msg.what == 10) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // This writes into the Intent that started this activity, not into the result.
                    // The caller receives only result code 100, with no data.
                    getIntent().putExtra("type", 2);
                    setResult(100);
                    finish();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    Toast.makeText(PayActivity.this, "您已取消支付", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };



    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData() {
        /**
         * 接收页面传值
         */
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderid", 0);
        billNo = intent.getStringExtra("bill_no");
        // finish() does not stop this method, so the price is still read and shown before the
        // activity closes.
        if (orderId == 0) {
            ToastUtil.showToast(this, "参数异常");
            finish();
        }
        // Shown as a raw double: a price of 99 appears as 99.0, and a missing extra shows 0.0.
        double price = intent.getDoubleExtra("price", 0);
        money.setText(price + "");
    }

    @Override
    public void initView() {
        //设置标题
        toolbarTitle.setText("安全支付");
    }

    @OnClick({R.id.im_back, R.id.lin_zhi, R.id.lin_wx, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**
             * 确认支付
             */
            case R.id.submit:
                // 根据  pay_type 判断支付方式
                Map<String, Object> map = new HashMap<>();
                map.put("order_id", orderId);
                // A new presenter is created for each submit tap, and its response arrives in
                // onPayResponse.
                PayPresenter payPresenter = new PayPresenter(this);
                if (payType == 0) {
                    map.put("pay_type", 2);
                    payPresenter.requestPayQr(returnToken(this),map);
                }else {
                    map.put("pay_type", 1);
                    payPresenter.requestWxPayQr(returnToken(this),map);
                }
                break;
            /**
             * 支付方式
             */
            case R.id.lin_zhi://支付宝
                payType = 0;
                // The two images always show opposite states. Choosing Alipay gives zhifubao the
                // unchecked image and chZhifu the checked one; choosing WeChat swaps them.
                zhifubao.setBackgroundResource(R.mipmap.collect_course_list_unchecked_img);
                chZhifu.setBackgroundResource(R.mipmap.collect_course_list_checked_img);
                break;
            case R.id.lin_wx://微信
                payType = 1;
                zhifubao.setBackgroundResource(R.mipmap.collect_course_list_checked_img);
                chZhifu.setBackgroundResource(R.mipmap.collect_course_list_unchecked_img);
                break;
            /**
             * 返回
             */
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Either bean type may arrive. A code other than 0 shows server text: the data field for
     * Alipay, msg for WeChat.
     */
    public void onPayResponse(Object response) {
        if (response instanceof NewPayBean) {
            final NewPayBean bean = (NewPayBean) response;
            String sign = bean.getData();
            int code = bean.getCode();

            if (code == 0) {
                // OrderInfoUtil.convert reshapes the server's data before PayTask receives it. A
                // thread is needed because payV2 blocks.
                sign = OrderInfoUtil.convert(sign);
                final String finalSign = sign;
                new Thread(() -> startAlipayPay(finalSign)).start();
            } else {
                ToastUtil.showToast(this, sign);
            }
        } else if (response instanceof NewWXPayBean) {
            NewWXPayBean bean = (NewWXPayBean) response;
            int code = bean.getCode();
            NewWXPayBean.DataBean data = bean.getData();
            String msg = bean.getMsg();
            int code1 = bean.getCode();
            if (code == 0) {
                if (code1 == 1) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(this, msg);
                        return;
                    }
                }
                // Overwrites the shared static Constants.WX_APP_ID with the app id from this
                // response, then registers that id.
                Constants.WX_APP_ID = data.getAppid();
                wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
                wxApi.registerApp(Constants.WX_APP_ID);
                // The WeChat app is checked only after registration. If it is missing, the request
                // is dropped with a toast.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(this, "您还未安装微信，无法进行支付。", Toast.LENGTH_SHORT).show();
                    return;
                }
                PayReq request = new PayReq();
                request.appId = data.getAppid();
                request.partnerId = data.getPartnerid();
                request.prepayId = data.getPrepayid();
                // packageValue is a fixed literal. The other fields are copied unchanged from the
                // server's data.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = data.getNoncestr();
                request.timeStamp = data.getTimestamp();
                request.sign = data.getSign();
                // No callback is registered here, so this screen neither waits for the WeChat
                // result nor finishes itself.
                wxApi.sendReq(request);


            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    /**
     * Empty: any message passed to this method is ignored.
     */
    public void onPayMessage(String msg) {

    }


}
