/*
 * Activity that the WeChat SDK opens with a pay result: handleIntent in onCreate routes the result
 * to onReq or onResp, and every path finishes the activity.
 */
package cn.evnono.edu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.evnono.edu.activity.WXPayFailActivity;
import cn.evnono.edu.activity.WXPaySuccessActivity;
import cn.evnono.edu.base.Constants;

/**
 * WeChat's pay callback: a paid result opens WXPaySuccessActivity, a failed or cancelled one
 * WXPayFailActivity, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type open nothing and just finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any errCode other than ERR_OK, including a cancel, leads to the fail screen.
            startActivity(new Intent(this, resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? WXPaySuccessActivity.class : WXPayFailActivity.class));
        }
        finish();
    }
}
