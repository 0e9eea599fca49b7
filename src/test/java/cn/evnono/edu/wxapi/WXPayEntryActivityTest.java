/*
 * Robolectric test that sets up WXPayEntryActivity and hands it a PayResp carrying the user-cancel
 * error code. It then checks that the next activity started is WXPayFailActivity and that the
 * entry activity is finishing.
 */
package cn.evnono.edu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.evnono.edu.activity.WXPayFailActivity;
import cn.evnono.edu.testing.AppTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The WeChat pay result lands here: a cancelled payment opens the failure screen. */
public class WXPayEntryActivityTest extends AppTest {

    @Test
    public void cancelledPaymentOpensTheFailScreen() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // onResp is called directly, so the test needs no WeChat app or SDK round trip.
        activity.onResp(resp);

        assertEquals(WXPayFailActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
