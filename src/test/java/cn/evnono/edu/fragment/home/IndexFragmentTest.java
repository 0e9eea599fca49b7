/*
 * Tests the index tab of the seed user's project: tiles, news, notices and countdown, what each
 * entry opens, switching project, and the view shown when no project is stored. openIndex() logs
 * in through the login() of LoggedInTest, builds home with that Intent and waits until the tiles,
 * news, class list and notice data have loaded. row() lays out a list so the view holder at a
 * position exists before it is read or clicked. Screens that each click starts are checked through
 * the Intent caught by awaitStarted().
 */
package cn.evnono.edu.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.WebViewActivity;
import cn.evnono.edu.activity.course.audition.AuditionCourseActivity;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.activity.home.HotListActivity;
import cn.evnono.edu.activity.home.LoggedInTest;
import cn.evnono.edu.activity.home.TeacherListActivity;
import cn.evnono.edu.activity.home.classs.ClassListActivity;
import app.util.SharedPrefs;
import cn.evnono.edu.activity.change.CourseProjectHaveBuyActivity;
import cn.evnono.edu.base.Constants;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

/** The index tab of the seed user's project (一级建造师, crm id 101) against the stand-in's home_* tables. */
public class IndexFragmentTest extends LoggedInTest {

    private IndexFragment openIndex() {
        return openIndex(login());
    }

    private IndexFragment openIndex(Intent homeIntent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // Position 0 of the home's fragment list is the index tab.
        IndexFragment index = (IndexFragment) home.fragments.get(0);
        await(() -> index.rvHomeTab.getAdapter() != null && index.rvHomeZixun.getAdapter() != null
                && index.classList.size() > 0 && !index.nsIndexNotice.dataList.isEmpty());
        // Every home fragment must be added once the index has loaded.
        assertTrue(home.fragments.stream().allMatch(Fragment::isAdded));
        return index;
    }

    /** The row view at position i, laying the list out first. */
    private static View row(RecyclerView list, int i) {
        // The width is fixed at 1080 and the height may be up to 1920. The list is then laid out
        // at its measured height, so only rows that fit get view holders, and a position beyond
        // them makes itemView fail on null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void indexShowsTheProjectsTilesNewsNoticesAndCountdown() {
        IndexFragment index = openIndex();
        assertEquals("一级建造师", index.dataTabText.getText().toString());
        assertEquals(4, index.rvHomeTab.getAdapter().getItemCount());
        assertEquals("授课老师", ((TextView) row(index.rvHomeTab, 2).findViewById(R.id.item_home_tabtitle)).getText().toString());
        assertEquals(3, index.rvHomeZixun.getAdapter().getItemCount());
        assertEquals("一建新教材变化解读", ((TextView) row(index.rvHomeZixun, 0).findViewById(R.id.hot_title)).getText().toString());
        // The notice switcher's current view holds the first notice.
        assertEquals("2027年一级建造师考试报名通知", ((TextView) index.nsIndexNotice.getCurrentView()).getText().toString());
        // The countdown loads separately from the notices, so its data are awaited on their own.
        await(() -> !index.cdsIndex.dataList.isEmpty());
        assertTrue(((TextView) index.cdsIndex.getCurrentView()).getText().toString().startsWith("距一级建造师考试还有"));
    }

    @Test
    public void classTileOpensTheFullClassList() {
        IndexFragment index = openIndex();
        row(index.rvHomeTab, 0).performClick();
        Intent next = awaitStarted();
        assertEquals(ClassListActivity.class.getName(), next.getComponent().getClassName());
        // The full list holds 4 classes. It is carried in the Intent to the class list screen,
        // which does not load it again.
        assertEquals(4, next.getParcelableArrayListExtra("classList").size());
    }

    @Test
    public void teacherTileOpensTheTeachersOfTheProject() {
        IndexFragment index = openIndex();
        row(index.rvHomeTab, 2).performClick();
        Intent next = awaitStarted();
        assertEquals(TeacherListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("indexPid", 0));
    }

    @Test
    public void auditionTileOpensTheTrialLessonsOfTheProject() {
        IndexFragment index = openIndex();
        row(index.rvHomeTab, 1).performClick();
        Intent next = awaitStarted();
        assertEquals(AuditionCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("indexPid", 0));
        // Besides the CRM id 101, this screen also gets the project's own id, 1.
        assertEquals(1, next.getIntExtra("turePid", 0));
        assertEquals("一级建造师", next.getStringExtra("indexPname"));
    }

    @Test
    public void lawsTileOpensTheLawsPage() {
        IndexFragment index = openIndex();
        row(index.rvHomeTab, 3).performClick();
        Intent next = awaitStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("法律法规", next.getStringExtra("title"));
    }

    @Test
    public void theShownNoticeOpensItsPage() {
        IndexFragment index = openIndex();
        index.nsIndexNotice.performClick();
        Intent next = awaitStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/notice/jz1-signup", next.getStringExtra("url"));
    }

    @Test
    public void moreNewsOpensTheWholeHotList() {
        IndexFragment index = openIndex();
        click(index.getActivity(), R.id.tv_index_hot_more);
        Intent next = awaitStarted();
        assertEquals(HotListActivity.class.getName(), next.getComponent().getClassName());
        // The index shows 3 news rows, but the more button passes the whole list of 4.
        assertEquals(4, next.getParcelableArrayListExtra("hotList").size());
    }

    @Test
    public void aNewsRowOpensItsPage() {
        IndexFragment index = openIndex();
        row(index.rvHomeZixun, 1).performClick();
        Intent next = awaitStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/news/2", next.getStringExtra("url"));
    }

    @Test
    public void switchingToAnotherBoughtProjectReloadsTheIndex() {
        IndexFragment index = openIndex();
        assertEquals(View.VISIBLE, index.ivProjectName.getVisibility());

        click(index.getActivity(), R.id.tv_project_name);
        Intent pick = awaitStarted();
        CourseProjectHaveBuyActivity picker = Robolectric.buildActivity(CourseProjectHaveBuyActivity.class, pick).setup().get();
        ((ViewGroup) picker.findViewById(R.id.floow)).getChildAt(1).performClick();
        shadowOf(index.getActivity()).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The project name and the stored project id change as soon as the result is received. The
        // tiles for the new project load asynchronously, so only their count is awaited.
        assertEquals("二级建造师", index.dataTabText.getText().toString());
        assertEquals(2, SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getInt(Constants.projectId));
        await(() -> index.rvHomeTab.getAdapter().getItemCount() == 2);
    }

    @Test
    public void noStoredProjectShowsTheRetryView() {
        Intent homeIntent = login();
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Both stored lists are emptied after login and before home is built, so the index has no
        // project to load.
        prefs.putString(Constants.pro_list, "[]");
        prefs.putString(Constants.like_list, "[]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        IndexFragment index = (IndexFragment) home.fragments.get(0);

        // No await is used: with no project stored, the retry view shows at once.
        assertEquals(View.VISIBLE, index.netLin.getVisibility());
        assertEquals("数据加载失败", index.textOne.getText().toString());
        assertEquals(View.VISIBLE, index.tv_index_retry.getVisibility());
    }
}
