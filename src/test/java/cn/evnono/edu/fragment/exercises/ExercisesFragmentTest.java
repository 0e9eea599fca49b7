/*
 * Tests the question-bank tab of the home screen: today's count, continuing the last chapter,
 * switching subject tabs and the hint shown to non-students. openTab() builds home and clicks the
 * third tab of the TabLayout. Data are set up through Bank before the tab opens, because the tab
 * loads them when it is first shown.
 */
package cn.evnono.edu.fragment.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedPrefs;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.exercises.Bank;
import cn.evnono.edu.activity.exercises.dos.DoExercisesActivity;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.adapter.course.course.CourseTabListAdapter;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The question-bank tab (8.1) and continuing the last practice from it (8.2). */
public class ExercisesFragmentTest extends AppTest {

    private HomeActivity openTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tbHome)).getTabAt(2).view.performClick();
        return home;
    }

    @Test
    public void theTabShowsTodayAndContinuesTheLastChapter() {
        Bank.login(server);
        // Submitting two answers gives the tab a last-practised chapter and a non-zero count for
        // today.
        Bank.submit(server, 1, 0, "{\"1\":\"B\",\"2\":\"B\"}");
        HomeActivity host = openTab();
        TextView last = host.findViewById(R.id.tv_subject_continue);
        TextView today = host.findViewById(R.id.tv_subject_today_num);
        // Both fields load asynchronously, so the test waits for the chapter name and for today's
        // count to leave its initial "0".
        await(() -> last.getText().toString().equals("第一章 资金时间价值的计算及应用") && !today.getText().toString().equals("0"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_subject_continue).getVisibility());
        // The check is at least 2, not exactly 2, because earlier submissions on the same server
        // can add to today's count.
        assertTrue(Integer.parseInt(today.getText().toString()) >= 2);

        click(host, R.id.ll_subject_continue);
        Intent next = awaitStarted();
        assertEquals(DoExercisesActivity.class.getName(), next.getComponent().getClassName());
        // Continuing passes id 101, the question id of the last chapter, to the practice screen.
        assertEquals(101, next.getIntExtra("tq_id", 0));
    }

    @Test
    public void theSecondSubjectTabIsPicked() {
        Bank.login(server);
        RecyclerView tabs = openTab().findViewById(R.id.rv_tab_subject);
        // Waits until the list has bound a row for position 1. Before that, the lookup returns
        // null.
        await(() -> tabs.findViewHolderForAdapterPosition(1) != null);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, ((CourseTabListAdapter) tabs.getAdapter()).getSelectedPosition());
    }

    @Test
    public void aVisitorSeesTheStudentsOnlyHint() {
        Bank.login(server);
        // Stored after login, so it replaces the flag the login set. The hint is then shown
        // without any await.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString(Constants.is_stu, "2");
        HomeActivity host = openTab();
        assertEquals("题库仅对学员开放", ((TextView) host.findViewById(R.id.tv_subject_audition_null_a)).getText().toString());
    }
}
