/*
 * Hosts SubjectFragment in a bare AppCompatActivity and follows its entries into the screens they
 * start: chapter practice, past papers, the wrong book, collections and practice records. It also
 * covers the mock exam screens, the visitor hint and the record tabs. login seeds the Bank session
 * and a subject id and name before any screen is built. open checks the launched intent's target
 * and then builds that activity from the same intent, and page reads the HTML its web view loaded.
 * Some tests first write answers or collections through Bank so the lists have content.
 */
package cn.evnono.edu.fragment.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import app.util.SharedPrefs;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.exercises.Bank;
import cn.evnono.edu.activity.my.TopicRecodeActivity;
import cn.evnono.edu.activity.subject.ChapterPracticeActivity;
import cn.evnono.edu.activity.subject.DoCollActivity;
import cn.evnono.edu.activity.subject.DoExActivity;
import cn.evnono.edu.activity.subject.DoSimulatedExamActivity;
import cn.evnono.edu.activity.subject.DoWrongExActivity;
import cn.evnono.edu.activity.subject.PaperIntroduceActivity;
import cn.evnono.edu.activity.subject.PreviousPastActivity;
import cn.evnono.edu.activity.subject.SimulatedExamActivity;
import cn.evnono.edu.activity.subject.Wrong1Activity;
import cn.evnono.edu.activity.subject.WrongActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The older question-bank tab and the screens it opens (jobs 9.1 to 9.6) against the backend stand-in. */
public class SubjectFragmentTest extends AppTest {

    /**
     * Subject 11 and its name are stored before any screen is created, so the tab and the lists it
     * opens start from this subject.
     */
    private static void login() {
        Bank.login(server);
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putInt(Constants.subjectTypeId, 11);
        prefs.putString(Constants.subjectTypeName, "建设工程经济");
    }

    private static AppCompatActivity openTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SubjectFragment()).commitNow();
        return host;
    }

    /**
     * Rethrows a timeout with the texts that were on screen, so a failure shows what appeared
     * instead.
     */
    private static void awaitText(Activity activity, String text) {
        try {
            await(() -> Bank.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + Bank.texts(activity));
        }
    }

    /**
     * Building from the launched intent keeps its extras; the assertion first stops a wrong screen
     * from being built.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String page(Activity activity) {
        return Bank.page(server, activity.findViewById(R.id.webview));
    }

    @Test
    public void chapterPracticeFromTheTab() {
        login();
        AppCompatActivity host = openTab();
        // The subject name showing means the tab has loaded, so the click below finds a ready
        // entry.
        awaitText(host, "建设工程经济");
        click(host, R.id.fl_ic_subject_chapter);
        PreviousPastActivity list = open(PreviousPastActivity.class, awaitStarted());
        awaitText(list, "第一章 资金时间价值的计算及应用");
        Bank.tap(list, "第一章 资金时间价值的计算及应用");
        Intent chapter = awaitStarted();
        assertEquals(ChapterPracticeActivity.class.getName(), chapter.getComponent().getClassName());
        // ChapterPracticeActivity hands its choice on under keys the first commit left blank.
        Intent next = new Intent(host, DoExActivity.class).putExtra("s_type", "[-1]").putExtra("type", 2)
                .putExtra("tq_id", 101).putExtra("t_dotype", 1).putExtra("tag", 1).putExtra("style", 1).putExtra("h_type", 4);
        // tq_id 101 with type 2 should give a page that contains the first chapter's deposit
        // question.
        assertTrue(page(open(DoExActivity.class, next)).contains("某人存款1000元"));
    }

    @Test
    public void theChosenSubjectOfTheSecondProjectIsTheTitle() {
        login();
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Overrides the subject that login stored with subject 21, so the title must follow the
        // newer choice.
        prefs.putInt(Constants.subjectTypeId, 21);
        prefs.putString(Constants.subjectTypeName, "建设工程施工管理");
        AppCompatActivity host = openTab();
        // The project JSON being stored shows that the project list has loaded before the title is
        // read.
        await(() -> !prefs(Constants.TOPICPROJECTJSON).isEmpty());
        assertEquals("建设工程施工管理", ((TextView) host.findViewById(R.id.tv_subjectt_name)).getText().toString());
    }

    @Test
    public void pastPaperIntroductionThenQuestions() {
        login();
        AppCompatActivity host = openTab();
        awaitText(host, "建设工程经济");
        click(host, R.id.fl_subject_collection);
        PreviousPastActivity list = open(PreviousPastActivity.class, awaitStarted());
        awaitText(list, "2025年建设工程经济真题");
        Bank.tap(list, "2025年建设工程经济真题");
        PaperIntroduceActivity intro = open(PaperIntroduceActivity.class, awaitStarted());
        // The line starting with the exam duration appears only after the paper's details load.
        await(() -> ((TextView) intro.findViewById(R.id.data_test_paper_item_title)).getText().toString().startsWith("考试时长"));
        click(intro, R.id.data_text_paper_btn);
        // class="q" in the HTML shows that at least one question element was rendered.
        assertTrue(page(open(DoExActivity.class, awaitStarted())).contains("class=\"q\""));
    }

    @Test
    public void aWrongAnswerIsInTheWrongBook() {
        login();
        // The test expects this single submission to leave exactly one question in the wrong book,
        // as the count and "1道题" below confirm.
        Bank.submit(server, 1, 0, "{\"4\":\"B\"}");
        AppCompatActivity host = openTab();
        click(host, R.id.ll_subject_tab_wrong);
        Wrong1Activity wrong = open(Wrong1Activity.class, awaitStarted());
        // tv_wrong_all holds the total number of wrong questions.
        await(() -> "1".equals(((TextView) wrong.findViewById(R.id.tv_wrong_all)).getText().toString()));
        awaitText(wrong, "建设工程经济");
        awaitText(wrong, "1道题");
        click(wrong, R.id.ll_wrong_all);
        DoWrongExActivity wrongPage = open(DoWrongExActivity.class, awaitStarted());
        assertTrue(page(wrongPage).contains("投资回收期属于哪类评价指标？"));
        // The page's address carries the token, so it goes over https.
        assertTrue(shadowOf((WebView) wrongPage.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("https://"));

        // Built with no intent extras, this screen groups wrong questions by practice type, so
        // chapter practice must be listed.
        WrongActivity bySubject = Robolectric.buildActivity(WrongActivity.class).setup().get();
        awaitText(bySubject, "章节练习");
    }

    @Test
    public void collectedQuestionsFromTheTab() {
        login();
        // A code of 0 shows the collect call succeeded before the tab is opened, so the collection
        // screen has an entry to list.
        assertEquals(0, Bank.h5(server, "collect", "{\"q_id\":1}").get("code").getAsInt());
        AppCompatActivity host = openTab();
        click(host, R.id.ll_subject_tab_coll);
        DoCollActivity coll = open(DoCollActivity.class, awaitStarted());
        awaitText(coll, "章节练习");
    }

    @Test
    public void practiceRecordsFromTheTab() {
        login();
        // One answer submitted for question 1 gives the records screen a first-chapter entry to
        // show.
        Bank.submit(server, 1, 0, "{\"1\":\"B\"}");
        AppCompatActivity host = openTab();
        awaitText(host, "建设工程经济");
        click(host, R.id.ll_subject_tab_record);
        TopicRecodeActivity recode = open(TopicRecodeActivity.class, awaitStarted());
        awaitText(recode, "第一章 资金时间价值的计算及应用");
    }

    @Test
    public void mockExamIsSatAndScored() {
        login();
        // p_id 1 is passed as an extra so the screen lists this paper's mock exams.
        SimulatedExamActivity exams = Robolectric.buildActivity(SimulatedExamActivity.class, new Intent().putExtra("p_id", 1)).setup().get();
        awaitText(exams, "2026年一级建造师全真模拟考试");
        Bank.tap(exams, "开始考试");
        DoSimulatedExamActivity exam = open(DoSimulatedExamActivity.class, awaitStarted());
        assertTrue(page(exam).contains("class=\"q\""));
        // As with the wrong-book page, the exam page's address must use https.
        assertTrue(shadowOf((WebView) exam.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void mockExamPageErrorShowsRetry() throws Exception {
        login();
        SimulatedExamActivity exams = Robolectric.buildActivity(SimulatedExamActivity.class, new Intent().putExtra("p_id", 1)).setup().get();
        awaitText(exams, "2026年一级建造师全真模拟考试");
        Bank.tap(exams, "开始考试");
        DoSimulatedExamActivity exam = open(DoSimulatedExamActivity.class, awaitStarted());
        // The page's bridge call comes on a thread of the web view's, not the main thread.
        Object js = shadowOf((WebView) exam.findViewById(R.id.webview)).getJavascriptInterface("jsInterface");
        // setAccessible lets reflection call the method even if the bridge class itself is not
        // public.
        Method nativeShare = js.getClass().getMethod("nativeShare", String.class);
        nativeShare.setAccessible(true);
        // The bridge is invoked from a separate thread and joined, so the error message has been
        // sent before the test waits for the failure text.
        Thread bridge = new Thread(() -> {
            try {
                nativeShare.invoke(js, "{\"name\":\"error\",\"type\":0}");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        bridge.start();
        bridge.join();
        awaitText(exam, "数据加载失败");
    }

    @Test
    public void aVisitorSeesTheStudentsOnlyHint() {
        login();
        // An is_stu value of "2" is read as a visitor, and the hint is checked right after setup
        // without waiting.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString(Constants.is_stu, "2");
        AppCompatActivity host = openTab();
        assertEquals("题库仅对学员开放", ((TextView) host.findViewById(R.id.subject_audition_null_texta)).getText().toString());
    }

    @Test
    public void recordTabsWithoutAStoredProject() {
        login();
        TopicRecodeActivity recode = Robolectric.buildActivity(TopicRecodeActivity.class).setup().get();
        TabLayout tabs = recode.findViewById(R.id.tab_topic_recode);
        // No project JSON was stored, so switching to the second tab must still select it without
        // failing.
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
