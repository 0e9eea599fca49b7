/*
 * Opens the index's list screens directly, after logging in, with the extras or preferences each
 * one reads, and checks their rows, empty or failure states and clicks against the server's seed
 * data. TeacherListActivity takes its project from the indexPid extra. LiteratureListActivity
 * takes it from the projectId preference, which must be stored before the screen is built.
 * HotListActivity receives its items as a parcelable list, fetched here with get so it matches the
 * reply the index gets. row forces a layout so that the RecyclerView has bound view holders to
 * inspect.
 */
package cn.evnono.edu.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedPrefs;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.WebViewActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.home.IndexHotBean;
import com.google.gson.Gson;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The lists the index opens: teachers (crm project 101), laws (project 1) and the full hot-news list. */
public class HomeListsTest extends LoggedInTest {

    /**
     * A RecyclerView binds no view holders until it is measured and laid out. This measures it
     * 1080 pixels wide with height capped at 1920, lays it out and returns the row at adapter
     * position i. A position outside the laid-out rows has no holder, so the itemView access
     * throws.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static TeacherListActivity teachers(int crmPid) {
        // The returned intent is not needed; the login is done only so the screen's requests carry
        // the stored token.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherListActivity.class).putExtra("indexPid", crmPid);
        return Robolectric.buildActivity(TeacherListActivity.class, intent).setup().get();
    }

    private static LiteratureListActivity laws(int projectId) {
        login();
        // Stored before the activity is built, because this screen is given no intent extras.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putInt(Constants.projectId, projectId);
        return Robolectric.buildActivity(LiteratureListActivity.class).setup().get();
    }

    @Test
    public void teacherListShowsTheProjectsTeachers() {
        TeacherListActivity screen = teachers(101);
        // The adapter is set only when the reply arrives, so its presence marks the data as
        // loaded.
        await(() -> screen.mRecyclerView.getAdapter() != null);
        assertEquals(2, screen.mRecyclerView.getAdapter().getItemCount());
        assertEquals("王老师", ((TextView) row(screen.mRecyclerView, 0).findViewById(R.id.teacher_name)).getText().toString());
    }

    @Test
    public void aProjectWithoutTeachersShowsTheEmptyState() {
        // Project 999 has no teachers, so netLin shows the no-data text instead of a list.
        TeacherListActivity screen = teachers(999);
        await(() -> screen.netLin.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", screen.textOne.getText().toString());
    }

    @Test
    public void lawsListShowsTheGroupsOfTheProject() {
        LiteratureListActivity screen = laws(1);
        await(() -> screen.el_literature.getVisibility() == View.VISIBLE && screen.el_literature.getAdapter() != null);
        assertEquals(View.GONE, screen.netLin.getVisibility());
        assertEquals("法律法规", screen.toolbarTitle.getText().toString());
    }

    @Test
    public void aProjectWithoutLawsShowsTheLoadFailure() {
        // Project 3 has no laws. Unlike the teacher list, this screen then shows the load-failure
        // text rather than a no-data text.
        LiteratureListActivity screen = laws(3);
        await(() -> screen.netLin.getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", screen.textOne.getText().toString());
    }

    @Test
    public void hotListShowsEveryItemAndOpensOne() {
        login();
        // Fetches the news with the stored token and passes the items as parcelables. All four
        // must be listed, and the fourth row must open its own page url.
        IndexHotBean news = new Gson().fromJson(get("/stu-center/index/new_list?pid=101"), IndexHotBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotListActivity.class)
                .putParcelableArrayListExtra("hotList", new ArrayList<>(news.getData()));
        HotListActivity screen = Robolectric.buildActivity(HotListActivity.class, intent).setup().get();
        assertEquals(4, screen.mRecyclerView.getAdapter().getItemCount());
        row(screen.mRecyclerView, 3).performClick();

        Intent next = awaitStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/news/4", next.getStringExtra("url"));
    }
}
