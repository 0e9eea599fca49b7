/*
 * Lists the seed user's two orders and checks the unpaid row's number and amount text, and that
 * the second row has no action button. It then taps pay and expects PayActivity for order id 1001.
 * laidOut is shared with the other tests in this package to make RecyclerView rows exist as child
 * views.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** My orders (list_v2) and the way into paying one. */
public class OrderActivityTest extends AppTest {

    @Test
    public void listsTheSeedUsersOrdersAndPayOpensPayment() {
        Session.login(server);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_order);
        await(() -> list.getAdapter() != null);
        laidOut(list);
        assertEquals(2, list.getChildCount());

        View unpaid = list.getChildAt(0);
        assertEquals("订单编号:DD20240301001", ((TextView) unpaid.findViewById(R.id.order_num_text)).getText().toString());
        assertEquals("需支付： 1980.00", ((TextView) unpaid.findViewById(R.id.price_text)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.action_button).getVisibility());
        unpaid.findViewById(R.id.action_button).performClick();

        Intent pay = awaitStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1001, pay.getIntExtra("orderid", 0));
    }

    /** Lays the list out on a phone-sized area, so its rows exist as views. */
    static void laidOut(View list) {
        // EXACTLY specs force a 1080 by 1920 size whatever the list's layout params are. Measure
        // must come before layout, or the list has no size to place rows in.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
