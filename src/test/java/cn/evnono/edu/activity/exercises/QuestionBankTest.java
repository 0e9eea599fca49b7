/*
 * Drives the question-bank screens with Robolectric and plays the H5 pages' part through Bank:
 * screens are built and tapped, while answers, collections and bridge calls are sent as the pages'
 * scripts send them. Each test starts with Bank.login, which stores the token, project and subject
 * the screens read. State set up by one call, such as a wrong answer or a collected question, is
 * then checked on the screens or through further API calls. Screen loads are asynchronous, so
 * visible texts are polled with awaitText, and started activities are picked up with awaitStarted
 * and built by hand.
 */
package cn.evnono.edu.activity.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.exercises.dos.DoExercisesActivity;
import cn.evnono.edu.activity.exercises.dos.DoExercisesSimulatedExamActivity;
import cn.evnono.edu.activity.exercises.dos.DoExercisesWrongActivity;
import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.testing.AppTest;
import app.util.FileUtil2;
import app.util.SharedPrefs;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The question-bank screens (jobs 8.3 to 8.11) against the backend stand-in; the H5 pages' posts are made as their script makes them. */
public class QuestionBankTest extends AppTest {

    private static void awaitText(Activity activity, String text) {
        try {
            // Polls the visible texts until the wanted one appears.
            await(() -> Bank.texts(activity).contains(text));
        } catch (AssertionError e) {
            // On timeout the message lists every visible text, which shows what the screen showed
            // instead.
            throw new AssertionError("no \"" + text + "\" in " + Bank.texts(activity));
        }
    }

    /**
     * The chapter's set-up screen hands its choice on under keys the first commit left blank, so the
     * doing screen is opened here with the extras that screen puts.
     */
    @Test
    public void chapterQuestionsAreAnsweredAndSubmitted() throws Exception {
        Bank.login(server);
        ExercisesBankListActivity list = Robolectric.buildActivity(ExercisesBankListActivity.class, new Intent().putExtra("type", "2")).setup().get();
        awaitText(list, "第一章 资金时间价值的计算及应用");
        Bank.tap(list, "第一章 资金时间价值的计算及应用");
        Intent selection = awaitStarted();
        assertEquals(ExercisesSelectionActivity.class.getName(), selection.getComponent().getClassName());
        // The chapter's tqId 101 is passed on as tq_id below.
        assertEquals(101, selection.getIntExtra("tqId", 0));
        Intent next = new Intent(list, DoExercisesActivity.class).putExtra("t_dotype", 1).putExtra("s_type", "[-1]")
                .putExtra("type", 2).putExtra("tq_id", 101).putExtra("tag", 1).putExtra("style", 1).putExtra("h_type", 4);
        // These extras are checked only through the page they produce: it must serve chapter 101's
        // first question.
        DoExercisesActivity doing = Robolectric.buildActivity(DoExercisesActivity.class, next).setup().get();
        WebView web = doing.findViewById(R.id.webView);
        // Fetches the URL the WebView was told to load, so the check covers the URL the activity
        // built from its extras.
        assertTrue(Bank.page(server, web).contains("某人存款1000元"));

        // Questions 1 and 2 answered A and question 3 answered ABC; the server counts two of them
        // right.
        JsonObject reply = Bank.submit(server, 1, 0, "{\"1\":\"A\",\"2\":\"A\",\"3\":\"ABC\"}");
        assertEquals(2, reply.getAsJsonObject("data").get("right").getAsInt());
        // The page's back call must close the doing screen.
        Bank.bridge(web, "back");
        assertTrue(doing.isFinishing());
    }

    @Test
    public void aWrongAnswerShowsInTheWrongBook() {
        Bank.login(server);
        // Answering question 4 with B puts it in the wrong book, so the wrong total is no longer
        // "0".
        Bank.submit(server, 1, 0, "{\"4\":\"B\"}");
        ExercisesWrongActivity wrong = Robolectric.buildActivity(ExercisesWrongActivity.class).setup().get();
        awaitText(wrong, "建设工程经济");
        assertNotEquals("0", ((TextView) wrong.findViewById(R.id.tv_wrong_all)).getText().toString());
        // Tapping the subject opens its chapters; the practice button then starts the
        // wrong-question screen.
        Bank.tap(wrong, "建设工程经济");
        awaitText(wrong, "第二章 技术方案经济效果评价");
        Bank.tap(wrong, "练习错题");
        DoExercisesWrongActivity practice = Robolectric.buildActivity(DoExercisesWrongActivity.class, awaitStarted()).setup().get();
        assertTrue(Bank.page(server, practice.findViewById(R.id.web_view)).contains("投资回收期属于哪类评价指标"));
    }

    @Test
    public void withAutoRemovalARightAnswerLeavesTheWrongBook() {
        Bank.login(server);
        // Answering question 6 with A first puts it in the wrong book, seen as its subject
        // appearing in chapter_menu.
        Bank.submit(server, 1, 0, "{\"6\":\"A\"}");
        assertTrue(Bank.api(server, "topic_err/chapter_menu?project_id=1").contains("建设工程法规及相关知识"));
        ExercisesWrongActivity wrong = Robolectric.buildActivity(ExercisesWrongActivity.class).setup().get();
        CheckBox auto = wrong.findViewById(R.id.cb_wrong_top);
        // Waits until the check box and the server's mode agree (1 if checked, 0 if not), since
        // the screen loads the mode asynchronously.
        await(() -> Bank.api(server, "topic_err/get_mode").contains("\"data\":" + (auto.isChecked() ? 1 : 0)));
        // Auto-removal is turned on only if it was off, so both starting states end in mode 1.
        if (!auto.isChecked()) {
            auto.setPressed(true);
            auto.performClick();
            await(() -> Bank.api(server, "topic_err/get_mode").contains("\"data\":1"));
        }
        // With mode 1, the right answer B to question 6 removes it, and its subject leaves
        // chapter_menu.
        Bank.submit(server, 1, 0, "{\"6\":\"B\"}");
        assertFalse(Bank.api(server, "topic_err/chapter_menu?project_id=1").contains("建设工程法规及相关知识"));
    }

    @Test
    public void aCollectedQuestionShowsInTheCollectionAndOpens() {
        Bank.login(server);
        // Collects question 5 directly, as the page does; code 0 is the reply the test expects.
        assertEquals(0, Bank.h5(server, "collect", "{\"q_id\":5}").get("code").getAsInt());
        ExercisesCollectionActivity coll = Robolectric.buildActivity(ExercisesCollectionActivity.class,
                new Intent().putExtra("sid", 11).putExtra("sname", "建设工程经济")).setup().get();
        awaitText(coll, "第二章 技术方案经济效果评价");
        assertTrue(Bank.texts(coll).contains("章节练习"));
        // 查看 must start DoExercisesActivity for the collected question.
        Bank.tap(coll, "查看");
        assertEquals(DoExercisesActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void aPaperIsIntroducedThenOpened() {
        Bank.login(server);
        ExercisesIntroductionActivity intro = Robolectric.buildActivity(ExercisesIntroductionActivity.class, new Intent()
                .putExtra("n_id", 201).putExtra("type", 1).putExtra("sid", 11).putExtra("typename", "历年真题")
                .putExtra("name", "2025年建设工程经济真题")).setup().get();
        // The paper's time shows once the intro has loaded; the button then starts the doing
        // screen.
        awaitText(intro, "120分钟");
        click(intro, R.id.data_text_paper_btn);
        DoExercisesActivity doing = Robolectric.buildActivity(DoExercisesActivity.class, awaitStarted()).setup().get();
        assertTrue(Bank.page(server, doing.findViewById(R.id.webView)).contains("下列属于经营成本的是哪一项"));
    }

    @Test
    public void anAttemptShowsInTheRecordsAndCanBeRedone() {
        Bank.login(server);
        // The record id the server gives this attempt must come back as exam_id when the record is
        // tapped.
        int record = Bank.submit(server, 1, 0, "{\"5\":\"A\"}").getAsJsonObject("data").get("record_id").getAsInt();
        ExercisesRecodeActivity records = Robolectric.buildActivity(ExercisesRecodeActivity.class).setup().get();
        awaitText(records, "第二章 技术方案经济效果评价");
        Bank.tap(records, "第二章 技术方案经济效果评价");
        Intent redo = awaitStarted();
        // The redo intent carries t_dotype 4, where the first attempt was submitted with 1.
        assertEquals(4, redo.getIntExtra("t_dotype", 0));
        assertEquals(record, redo.getIntExtra("exam_id", 0));
    }

    @Test
    public void aMockExamRunsToItsScoreAndItsCertificateIsSaved() throws Exception {
        Bank.login(server);
        ExercisesSimulatedExamActivity exams = Robolectric.buildActivity(ExercisesSimulatedExamActivity.class,
                new Intent().putExtra("p_id", 1)).setup().get();
        awaitText(exams, "开始考试");
        Bank.tap(exams, "开始考试");
        Intent next = awaitStarted();
        // style 99 is also what the retry test below passes for a mock exam.
        assertEquals(99, next.getIntExtra("style", 0));
        DoExercisesSimulatedExamActivity exam = Robolectric.buildActivity(DoExercisesSimulatedExamActivity.class, next).setup().get();
        WebView web = exam.findViewById(R.id.webView);
        assertTrue(Bank.page(server, web).contains("暂列金额属于其他项目费"));

        // Questions 31 to 33 with these answers score 70; the page's submit bridge call then leads
        // the activity to fill saveBean.
        assertEquals(70, Bank.submit(server, 0, 1, "{\"31\":\"D\",\"32\":\"A\",\"33\":\"A\"}").getAsJsonObject("data").get("score").getAsInt());
        Bank.bridge(web, "submit");
        await(() -> exam.saveBean != null);
        // Pass "1" and a certificate text naming 70 points show the saved score came through.
        assertEquals("1", exam.saveBean.getData().getPass());
        assertTrue(exam.saveBean.getData().getContent().contains("70分"));
        // Storage permission is granted before the save so the certificate can be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(exam, R.id.toolbar_right_test);
        // Idling lets the popup posted by the toolbar click appear before it is read from the
        // application shadow.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_save).performClick();
        // Any file named certificate…png counts, so the check does not depend on how the rest of
        // the name is formed.
        assertTrue(FileUtil2.getAppDir().list((dir, name) -> name.startsWith("certificate") && name.endsWith(".png")).length > 0);
    }

    @Test
    public void aMockExamPageErrorShowsTheRetryPanel() throws Exception {
        Bank.login(server);
        // The extras the mock exam list gives its 开始考试 (exam 1 of the seed, 90 minutes).
        Intent next = new Intent(RuntimeEnvironment.getApplication(), DoExercisesSimulatedExamActivity.class).putExtra("token", Bank.token())
                .putExtra("do_at", 60 * 90).putExtra("new_pid", 1).putExtra("n_id", 1).putExtra("style", 99);
        DoExercisesSimulatedExamActivity exam = Robolectric.buildActivity(DoExercisesSimulatedExamActivity.class, next).setup().get();
        WebView web = exam.findViewById(R.id.webView);
        // The page's script calls the bridge on the WebView's own thread, which has a looper.
        HandlerThread bridgeThread = new HandlerThread("JavaBridge");
        bridgeThread.start();
        // Posting to that thread makes the call arrive off the main thread, as it would from a
        // page's script.
        new Handler(bridgeThread.getLooper()).post(() -> {
            try {
                Bank.bridge(web, "error");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The retry panel must become visible after the page's error call.
        await(() -> exam.findViewById(R.id.retry).isShown());
        // quitSafely lets the message already posted run before the thread stops.
        bridgeThread.quitSafely();
    }

    @Test
    public void anEmptyAnswerSheetIsRefused() {
        Bank.login(server);
        // An empty answer map gets a refusal message instead of a score.
        JsonObject reply = Bank.submit(server, 1, 0, "{}");
        assertEquals("请先作答", reply.get("msg").getAsString());
    }

    @Test
    public void anExpiredSessionSendsTheBankListToLogin() {
        Bank.login(server);
        // Overwriting the stored token makes the server reject the list request; the screen must
        // then start LoginActivity.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString(Constants.token, "expired");
        Robolectric.buildActivity(ExercisesBankListActivity.class, new Intent().putExtra("type", "3")).setup();
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void aChapterWithoutCollectionsSaysSo() {
        Bank.login(server);
        // Subject 12 has no collected questions, so the empty-state text must appear.
        ExercisesCollectionActivity coll = Robolectric.buildActivity(ExercisesCollectionActivity.class,
                new Intent().putExtra("sid", 12).putExtra("sname", "建设工程法规及相关知识")).setup().get();
        awaitText(coll, "还没有收藏试题哦～");
    }
}
