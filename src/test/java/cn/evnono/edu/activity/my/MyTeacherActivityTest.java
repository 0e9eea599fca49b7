package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The study helper card (learn_helper/get). */
public class MyTeacherActivityTest extends AppTest {

    @Test
    public void theAssignedHelperIsShown() {
        Session.login(server);
        MyTeacherActivity activity = Robolectric.buildActivity(MyTeacherActivity.class).setup().get();

        await(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.llNoData.getVisibility());
    }
}
