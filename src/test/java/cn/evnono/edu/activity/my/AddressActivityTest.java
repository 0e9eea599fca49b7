/*
 * Drives the delivery address screens end to end against the test backend. One test adds an
 * address, takes the region picker's starting choice, then reopens the list to edit the row and
 * finally delete it until the empty view shows. The other tests check that a short phone is
 * refused and that pasted text is split into name, phone and street. The helpers find a view by
 * its exact text, rebuild the list after the cache delay, and lay the list out so its rows exist.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses: added with the region picker, then listed, edited and deleted. */
public class AddressActivityTest extends AppTest {

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. It
     * returns null when nothing matches, so callers test for null.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** My addresses, opened after the app's one-second HTTP cache of the last list has run out. */
    private static MyAddressActivity reopen() {
        try {
            // 1100 ms is 100 ms past the one-second cache window, so the list reload reaches the
            // server and sees the last change.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(MyAddressActivity.class).setup().get();
    }

    private static RecyclerView listed(MyAddressActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recy_address);
        // Waiting for an adapter and then forcing a layout gives the list real child views that
        // can be counted and clicked.
        await(() -> list.getAdapter() != null);
        OrderActivityTest.laidOut(list);
        return list;
    }

    @Test
    public void addedAddressIsListedEditedAndDeleted() {
        Session.login(server);
        MyAddressActivity empty = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        click(empty, R.id.toolbar_right_test);
        EditAddressActivity add = Robolectric.buildActivity(EditAddressActivity.class, awaitStarted()).setup().get();
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "13911112222");
        type(add, R.id.ed_detail_address, "科技园1号");
        add.findViewById(R.id.si_address_city).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's confirm button is found by its label text. Nothing is scrolled, so the
        // region the picker starts on is the one saved.
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        click(add, R.id.tv_commit);
        await(add::isFinishing);

        RecyclerView list = listed(reopen());
        assertEquals(1, list.getChildCount());
        assertTrue(withText(list.getChildAt(0), "李四") != null);
        list.getChildAt(0).findViewById(R.id.iv_item_address_bianji).performClick();
        // This edit intent is kept and reused below, so both the editor and the remover open the
        // same saved address.
        Intent edit = awaitStarted();

        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        type(editor, R.id.et_name, "王五");
        click(editor, R.id.tv_commit);
        await(editor::isFinishing);
        assertTrue(withText(listed(reopen()).getChildAt(0), "王五") != null);

        // In the editor opened for an existing address, the same toolbar button that added on the
        // list screen deletes, behind a confirm dialog.
        EditAddressActivity remover = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        click(remover, R.id.toolbar_right_test);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        await(remover::isFinishing);
        MyAddressActivity after = reopen();
        await(() -> after.findViewById(R.id.no_address_re).getVisibility() == View.VISIBLE);
    }

    @Test
    public void shortPhoneIsRefused() {
        Session.login(server);
        EditAddressActivity add = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        type(add, R.id.et_phone, "1391111");
        // The commit button is enabled by hand so the click is not blocked while the other fields
        // are still empty, letting it reach the phone check.
        add.findViewById(R.id.tv_commit).setEnabled(true);
        click(add, R.id.tv_commit);

        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastedTextFillsTheForm() {
        Session.login(server);
        EditAddressActivity add = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        // The pasted line holds name, phone and full address. The expected detail field below
        // keeps only the part after the district, so the region prefix must be split off.
        type(add, R.id.et_recognizeAddresss, "赵六 13922223333 广东省深圳市南山区粤海街道科技园2号");
        click(add, R.id.address_query);

        await(() -> "赵六".equals(((TextView) add.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("13922223333", ((TextView) add.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("粤海街道科技园2号", ((TextView) add.findViewById(R.id.ed_detail_address)).getText().toString());
    }
}
