/*
 * Follows a shipment from the list screen to its tracking screen. The list's search button passes
 * the express number on, and the tracking screen must show three steps with the newest first. The
 * second test opens tracking for the same number with a phone that does not match and expects the
 * no-tracking toast.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Delivery: the user's shipment is listed and its tracking steps are shown, newest first. */
public class KuaiDiActivityTest extends AppTest {

    @Test
    public void shipmentShowsItsTrackingSteps() {
        Session.login(server);
        KuaiDiListActivity list = Robolectric.buildActivity(KuaiDiListActivity.class).setup().get();
        RecyclerView shipments = list.findViewById(R.id.rv_kuaidi_list);
        await(() -> shipments.getAdapter() != null);
        // The intent this tap starts is captured and then used to build the tracking screen, just
        // as the list would open it.
        click(list, R.id.tv_kuaidi_search);
        Intent info = awaitStarted();
        assertEquals("SF1234567890", info.getStringExtra("express_no"));

        KuaiDiInfoActivity activity = Robolectric.buildActivity(KuaiDiInfoActivity.class, info).setup().get();
        RecyclerView steps = activity.findViewById(R.id.rv_kuaidi);
        await(() -> steps.getAdapter() != null);
        OrderActivityTest.laidOut(steps);
        assertEquals(3, steps.getChildCount());
        // Row 0 holds the newest step, so its description and status are the ones checked.
        assertEquals("快件交给快递员派送中", ((TextView) steps.getChildAt(0).findViewById(R.id.desc_text)).getText().toString());
        assertEquals("派件中", ((TextView) steps.getChildAt(0).findViewById(R.id.status_text)).getText().toString());
    }

    @Test
    public void wrongPhoneGetsNoTracking() {
        Session.login(server);
        // The express number matches the seeded shipment, but the mobile extra differs from the
        // seed user's phone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaiDiInfoActivity.class)
                .putExtra("express_no", "SF1234567890").putExtra("mobile", "13900000000").putExtra("content", "教材");
        Robolectric.buildActivity(KuaiDiInfoActivity.class, intent).setup();

        await(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
