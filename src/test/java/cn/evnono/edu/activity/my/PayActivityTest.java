/*
 * Opens PayActivity for order 1001 and presses submit with each payment option. The lin_zhi path
 * ends on the cancelled toast with the screen still open, and the lin_wx path stops at the install
 * check. Opening without an order id shows an error toast and finishes the screen.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.evnono.edu.R;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an order: billing answers unpaid, so both ways end on the app's not-paid path. */
public class PayActivityTest extends AppTest {

    private PayActivity open() {
        Session.login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderid", 1001).putExtra("price", 1980.0).putExtra("bill_no", "DD20240301001");
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void alipayEndsCancelled() {
        PayActivity activity = open();
        click(activity, R.id.lin_zhi);
        click(activity, R.id.submit);

        await(() -> "您已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void wechatPayNeedsWeChatInstalled() {
        PayActivity activity = open();
        click(activity, R.id.lin_wx);
        click(activity, R.id.submit);

        await(() -> "您还未安装微信，无法进行支付。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void missingOrderIdCloses() {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();

        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        // Setup alone runs the check, so the screen is already finishing before any click.
        assertEquals(true, activity.isFinishing());
    }
}
