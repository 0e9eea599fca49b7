/*
 * A single test drives the profile fragment end to end. It signs in through Session.login against
 * the test server, hosts MyFragment in a plain AppCompatActivity and waits for the server's
 * figures to fill the header. It then clicks each entry in turn and checks, through awaitStarted,
 * which activity each started intent names, ending with an entry that dials out.
 */
package cn.evnono.edu.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.ContractActivity;
import cn.evnono.edu.activity.my.FeedActivity;
import cn.evnono.edu.activity.my.KuaiDiListActivity;
import cn.evnono.edu.activity.my.MyAddressActivity;
import cn.evnono.edu.activity.my.MyTeacherActivity;
import cn.evnono.edu.activity.my.OnlineAnswerActivity;
import cn.evnono.edu.activity.my.OrderActivity;
import cn.evnono.edu.activity.my.Session;
import cn.evnono.edu.activity.my.SettingtsActivity;
import cn.evnono.edu.activity.my.UpdateInfoActivity;
import cn.evnono.edu.activity.my.invoice.PendingInvoiceActivity;
import cn.evnono.edu.activity.zxing.activity.CaptureActivity;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The profile tab: the user, today's figures and latest order from the server, and its entries. */
public class MyFragmentTest extends AppTest {

    @Test
    public void showsTheUserAndTodaysFiguresAndItsEntriesOpenTheirScreens() {
        Session.login(server);
        // The camera permission is granted up front so the scan entry is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyFragment tab = new MyFragment();
        // commitNow attaches the fragment synchronously, so its views exist for the findViewById
        // calls that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TextView today = host.findViewById(R.id.tv_today_num);
        // Each of the two server-filled fields is waited on by itself; the asserts after them read
        // the name and totals without waiting.
        await(() -> today.getText().toString().equals("1.5小时"));
        await(() -> text(host, R.id.tv_course_title).equals("一建法规通关班"));
        assertEquals("张三", text(host, R.id.name));
        assertEquals("36道", text(host, R.id.tv_all_num));
        assertEquals("一级建造师", text(host, R.id.tv_course_project));

        // ids and screens are parallel arrays: the entry at index i must open screens[i], so a new
        // entry needs a pair added at the same index in both.
        int[] ids = {R.id.iv_update, R.id.tv_my_info, R.id.iv_my_address, R.id.status_zxing, R.id.status_zhekou, R.id.status_ceping,
                R.id.status_teacher, R.id.status_wenda, R.id.status_course, R.id.status_eventBus, R.id.setting_info};
        Class<?>[] screens = {UpdateInfoActivity.class, ContractActivity.class, MyAddressActivity.class, CaptureActivity.class,
                PendingInvoiceActivity.class, KuaiDiListActivity.class, MyTeacherActivity.class, OnlineAnswerActivity.class,
                OrderActivity.class, FeedActivity.class, SettingtsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(host, ids[i]);
            assertEquals(screens[i].getName(), awaitStarted().getComponent().getClassName());
        }
        click(host, R.id.tv_my_tousu);
        // tv_my_tousu starts no app screen but an ACTION_DIAL intent, so its action is checked
        // instead of a component.
        assertEquals("android.intent.action.DIAL", awaitStarted().getAction());
    }

    private static String text(AppCompatActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
