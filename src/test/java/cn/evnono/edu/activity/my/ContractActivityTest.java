/*
 * Opens the contract list for the seed user, lays it out, and checks that both rows show their
 * action. Tapping the first row's action must start ShowPdfActivity with a url ending in that
 * contract's file endpoint and the course name as its name extra.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.jiangyi.ShowPdfActivity;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** My contracts: the seed user's contracts are listed and a signed one opens as a PDF. */
public class ContractActivityTest extends AppTest {

    @Test
    public void listsContractsAndOpensTheSignedOne() {
        Session.login(server);
        ContractActivity activity = Robolectric.buildActivity(ContractActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        // Without a forced layout the RecyclerView has no child rows, and getChildCount would be
        // 0.
        OrderActivityTest.laidOut(list);

        assertEquals(2, list.getChildCount());
        View signed = list.getChildAt(0);
        assertEquals(View.VISIBLE, signed.findViewById(R.id.tv_action).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_action).getVisibility());
        signed.findViewById(R.id.tv_action).performClick();

        Intent pdf = awaitStarted();
        assertEquals(ShowPdfActivity.class.getName(), pdf.getComponent().getClassName());
        // Only the suffix is compared, since the start of the url depends on the test server's
        // base address.
        assertTrue(pdf.getStringExtra("url").endsWith("/esign/file?id=FILE1002"));
        assertEquals("一建法规通关班", pdf.getStringExtra("name"));
    }
}
