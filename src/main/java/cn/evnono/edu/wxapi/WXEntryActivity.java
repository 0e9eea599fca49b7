/*
 * Activity that the WeChat SDK opens with a sign-in result. onCreate passes the launch intent to
 * handleIntent, which calls back onReq or onResp on this activity. Only a successful SendAuth
 * response is forwarded as a broadcast. Every path ends in finish, so the activity never stays on
 * screen.
 */
package cn.evnono.edu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.evnono.edu.base.Constants;

/**
 * WeChat's sign-in callback: hands an accepted auth code to LoginActivity as the "wxauthlogin"
 * broadcast with the "logincode" extra, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // setPackage limits the broadcast to this app, so only its own receivers get the code.
            sendBroadcast(new Intent("wxauthlogin").setPackage(getPackageName())
                    .putExtra("logincode", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
