/*
 * Opens the study helper screen and checks that one helper card is listed with the no-data view
 * hidden. It then long-presses the QR image and waits for the save-success toast.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.evnono.edu.R;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The study helper card (learn_helper/get) and saving its WeChat QR image. */
public class MyTeacherActivityTest extends AppTest {

    @Test
    public void theAssignedHelperIsShownAndItsQrSaved() {
        Session.login(server);
        MyTeacherActivity activity = Robolectric.buildActivity(MyTeacherActivity.class).setup().get();

        await(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.llNoData.getVisibility());

        // The QR view sits inside the card, so it is looked up only after the list has bound.
        await(() -> activity.findViewById(R.id.img_wechat_qr) != null);
        activity.findViewById(R.id.img_wechat_qr).performLongClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存成功"));
    }
}
