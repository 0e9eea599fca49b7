/*
 * Tests the invoice flow end to end: a paid order is picked, the apply form is submitted, and the
 * order then appears in the invoice list. Each activity is built separately, and the Intent that
 * one screen starts is caught by awaitStarted() and used to build the next. List screens go
 * through loaded(), which waits for data and forces a layout so that row views exist to count and
 * click.
 */
package cn.evnono.edu.activity.my.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.Session;
import cn.evnono.edu.bean.my.PendingInvoiceListBean;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Invoices: a paid order is picked, applied for, and then listed as applied (申请中). */
public class InvoiceFlowTest extends AppTest {

    /**
     * Once the adapter is set, the list is measured and laid out at a fixed 1080×1920. Without a
     * layout pass the list has no child views, so getChildCount() would be 0 even with data.
     */
    private static RecyclerView loaded(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        await(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void appliedInvoiceIsListedAsPending() {
        Session.login(server);
        PendingInvoiceActivity pending = Robolectric.buildActivity(PendingInvoiceActivity.class).setup().get();
        RecyclerView orders = loaded(pending, R.id.mRecyclerView);
        assertEquals(1, orders.getChildCount());
        // Clicking the only row selects that order; the next button then passes the selection on
        // to the apply form.
        orders.getChildAt(0).performClick();
        click(pending, R.id.tv_invoice_slelct_check_next);
        Intent apply = awaitStarted();
        assertEquals(ApplyInvoiceActivity.class.getName(), apply.getComponent().getClassName());

        ApplyInvoiceActivity form = Robolectric.buildActivity(ApplyInvoiceActivity.class, apply).setup().get();
        // One row in the form's list shows that the picked order came through the Intent.
        await(() -> form.rv_apply_invoice.getChildCount() == 1);
        type(form, R.id.et_apply_invoice_title, "张三");
        type(form, R.id.et_apply_invoice_email, "zhangsan@example.com");
        click(form, R.id.tv_apply_invoice_commit);
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());

        InvoiceListActivity invoices = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        RecyclerView rows = loaded(invoices, R.id.rcy_invoice);
        // Exactly one row is expected, the invoice just applied for, and its status cell must show
        // the applied state.
        assertEquals(1, rows.getChildCount());
        assertEquals("申请中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void enterpriseTaxNumberIsRequired() {
        Session.login(server);
        // An empty order list is enough, because the tax-number check fails before anything is
        // sent.
        Intent intent = new Intent().putParcelableArrayListExtra("list", new ArrayList<PendingInvoiceListBean.DataBean>());
        intent.setClassName("cn.evnono.edu", ApplyInvoiceActivity.class.getName());
        ApplyInvoiceActivity form = Robolectric.buildActivity(ApplyInvoiceActivity.class, intent).setup().get();
        // Choosing this radio button switches the form to the enterprise invoice that needs a tax
        // number.
        form.findViewById(R.id.rb_special).performClick();
        type(form, R.id.et_apply_invoice_title, "某某公司");
        click(form, R.id.tv_apply_invoice_commit);

        // Read without an await, so the check runs on the client as soon as commit is clicked.
        assertEquals("请输入企业税号", ShadowToast.getTextOfLatestToast());
    }
}
