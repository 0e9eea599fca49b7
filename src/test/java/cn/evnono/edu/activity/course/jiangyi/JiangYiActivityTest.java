/*
 * Drives the handout screens through Robolectric against the inherited server. Each test builds an
 * activity, waits for its asynchronous load and clicks as a user would, then checks toasts, files
 * in FileUtil2's pdf folder or the next started activity. The list tests reach JiangYiActivity the
 * way the course list does: they click its toolbar button and build whatever intent awaitStarted
 * returns. The local tests first write bytes fetched from the server into the pdf folder. findText
 * and clickable locate views by their visible text and climb to the ancestor that handles clicks,
 * so no adapter ids are needed.
 */
package cn.evnono.edu.activity.course.jiangyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.util.FileUtil2;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.CourseListActivity;
import cn.evnono.edu.activity.course.CourseSession;
import cn.evnono.edu.activity.course.download.OpenFileActivity;
import cn.evnono.edu.host.PhoneApps;
import cn.evnono.edu.testing.AppTest;
import com.github.barteksc.pdfviewer.PDFView;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Course handouts: the list from the stand-in, download into the pdf folder, the PDF screens. */
public class JiangYiActivityTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so the session exists before any activity is built.
        CourseSession.login();
    }

    /**
     * Reads a whole resource from the server by path, e.g. fetch("/handout/3.pdf"), so local-file
     * tests can write the same bytes a download would produce; try-with-resources closes the
     * stream even when reading fails.
     */
    private static byte[] fetch(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private static PDFView pdfOf(Activity activity) {
        // ShowPdfActivity and OpenFileActivity both hold their viewer under R.id.pdfView, so one
        // lookup serves both; a page count of 2 is what the tests wait for as proof the file
        // rendered.
        return activity.findViewById(R.id.pdfView);
    }

    /** The handouts as the course list's 查看讲义 opens them. */
    private static JiangYiActivity handouts(int course, String name) {
        // These are the extras the course list is opened with; course 101 has handouts on the
        // server and course 102 has none, as the tests below show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class).putExtra("stype", 1)
                .putExtra("course_id", course).putExtra("course_name", name);
        // Robolectric records a started activity without creating it, so the intent comes from
        // awaitStarted and JiangYiActivity is built from it by hand.
        click(Robolectric.buildActivity(CourseListActivity.class, intent).setup().get(), R.id.toolbar_right_test);
        return Robolectric.buildActivity(JiangYiActivity.class, awaitStarted()).setup().get();
    }

    @Test
    public void aCourseHandoutDownloadsAndOpensInThePdfScreen() {
        JiangYiActivity list = handouts(101, "2024建设工程经济精讲班");
        // Waiting for the second chapter's entry means the list has finished loading, not just
        // shown its first row, before the first one is clicked.
        await(() -> findText(list, "建设工程经济第二章讲义.pdf") != null);
        // The text view itself has no listener; clickable climbs to the row that has one.
        clickable(findText(list, "建设工程经济第一章讲义.pdf")).performClick();

        ShowPdfActivity pdf = Robolectric.buildActivity(ShowPdfActivity.class, awaitStarted()).setup().get();
        // Rendering completes asynchronously, so the page count is polled; this handout has 2
        // pages.
        await(() -> pdfOf(pdf).getPageCount() == 2);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // The download is kept under the handout's display name in the pdf folder, the folder the
        // local screen lists.
        assertTrue(new File(FileUtil2.getPdfDir(), "建设工程经济第一章讲义.pdf").exists());
    }

    @Test
    public void aCourseWithoutHandoutsSaysSo() {
        JiangYiActivity list = handouts(102, "2023建设工程经济真题班");
        // Both conditions matter: the recycler must be gone and the empty-state text shown,
        // otherwise an empty list that stays visible would pass.
        await(() -> list.findViewById(R.id.xrecy).getVisibility() == View.GONE && findText(list, "暂无讲义哦") != null);
    }

    @Test
    public void aRefusedHandoutListShowsTheFailurePanel() {
        // Unlike handouts, no course extras are given; the server's refusal must show as the
        // failure text with the net_lin panel visible.
        JiangYiActivity list = Robolectric.buildActivity(JiangYiActivity.class).setup().get();
        await(() -> "数据加载失败".contentEquals(((TextView) list.findViewById(R.id.text_one)).getText()));
        assertEquals(View.VISIBLE, list.findViewById(R.id.net_lin).getVisibility());
    }

    @Test
    public void aBrokenDownloadIsDeletedAndTheScreenCloses() {
        // /handout/99.pdf is not a served handout and isCourse marks a course download; the screen
        // must toast, leave no missing.pdf behind and finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPdfActivity.class)
                .putExtra("url", server.baseUrl() + "/handout/99.pdf").putExtra("name", "missing.pdf").putExtra("isCourse", true);
        ShowPdfActivity pdf = Robolectric.buildActivity(ShowPdfActivity.class, intent).setup().get();
        // Finishing follows the failed load, so isFinishing is polled rather than checked once.
        await(pdf::isFinishing);
        assertEquals("文件已损坏请重新下载", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(FileUtil2.getPdfDir(), "missing.pdf").exists());
    }

    @Test
    public void aLocalHandoutOpensInThePdfScreen() throws Exception {
        // Writing straight into the pdf folder gives the local list something to show without a
        // download.
        Files.write(new File(FileUtil2.getPdfDir(), "法规讲义.pdf").toPath(), fetch("/handout/3.pdf"));
        // With isLocal the detail screen lists files already in the pdf folder, as the text lookup
        // below relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiangYiDetailActivity.class).putExtra("isLocal", true);
        JiangYiDetailActivity local = Robolectric.buildActivity(JiangYiDetailActivity.class, intent).setup().get();
        await(() -> findText(local, "法规讲义.pdf") != null);
        clickable(findText(local, "法规讲义.pdf")).performClick();

        ShowPdfActivity pdf = Robolectric.buildActivity(ShowPdfActivity.class, awaitStarted()).setup().get();
        await(() -> pdfOf(pdf).getPageCount() == 2);
    }

    @Test
    public void theEmptyLocalHandoutScreenClosesWithBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiangYiDetailActivity.class).putExtra("isLocal", true);
        // No file is written here; back must finish the screen whatever the list holds.
        JiangYiDetailActivity local = Robolectric.buildActivity(JiangYiDetailActivity.class, intent).setup().get();
        click(local, R.id.im_back);
        assertTrue(local.isFinishing());
    }

    @Test
    public void aHandoutIsSharedThroughTheFileProvider() throws Exception {
        byte[] handout = fetch("/handout/3.pdf");
        Files.write(new File(FileUtil2.getPdfDir(), "法规讲义.pdf").toPath(), handout);
        // With url as the string "null", the test relies on the screen using the file already
        // written under that name, since the shared bytes are compared with it below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPdfActivity.class).putExtra("url", "null").putExtra("name", "法规讲义.pdf");
        ShowPdfActivity pdf = Robolectric.buildActivity(ShowPdfActivity.class, intent).setup().get();
        click(pdf, R.id.tv_right);
        // Before any app is installed no activity can take the share, so the screen only toasts
        // that no app handles the file.
        assertEquals("没有找到可以处理此文件的应用", ShadowToast.getTextOfLatestToast());

        PhoneApps.install(RuntimeEnvironment.getApplication());
        click(pdf, R.id.tv_right);
        // The started intent is a chooser; its EXTRA_INTENT is the send intent, whose EXTRA_STREAM
        // content Uri is read back through the resolver and must equal the written bytes exactly.
        Intent shared = shadowOf(pdf).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        try (InputStream in = pdf.getContentResolver().openInputStream(shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class))) {
            assertArrayEquals(handout, in.readAllBytes());
        }
    }

    @Test
    public void onlyThePickedLocalHandoutIsDeleted() throws Exception {
        // Two files: opened is tapped before edit mode, picked is chosen in it; only picked may be
        // removed.
        File opened = new File(FileUtil2.getPdfDir(), "法规讲义.pdf");
        File picked = new File(FileUtil2.getPdfDir(), "经济讲义.pdf");
        Files.write(opened.toPath(), fetch("/handout/3.pdf"));
        Files.write(picked.toPath(), fetch("/handout/1.pdf"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiangYiDetailActivity.class).putExtra("isLocal", true);
        JiangYiDetailActivity local = Robolectric.buildActivity(JiangYiDetailActivity.class, intent).setup().get();
        await(() -> findText(local, "经济讲义.pdf") != null);
        // This tap happens before edit mode, so it must not mark 法规讲义.pdf for deletion.
        clickable(findText(local, "法规讲义.pdf")).performClick();
        // The toolbar's right icon enters the mode in which taps pick files for deletion.
        click(local, R.id.iv_toobar_right);
        clickable(findText(local, "经济讲义.pdf")).performClick();
        click(local, R.id.tv_jiangyi_delete);

        assertFalse(picked.exists());
        assertTrue(opened.exists());
        // After the delete, the re_delete bar is hidden again.
        assertEquals(View.GONE, local.findViewById(R.id.re_delete).getVisibility());
    }

    @Test
    public void aHandoutOnExternalStorageOpens() throws Exception {
        // The file extra is relative: the file is written under external storage at JiangYi plus
        // that path, and OpenFileActivity must find it there.
        File file = new File(Environment.getExternalStorageDirectory(), "JiangYi/1/2/讲义下载/经济讲义.pdf");
        // mkdirs creates the nested folders; without them Files.write fails.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), fetch("/handout/1.pdf"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenFileActivity.class)
                .putExtra("file", "1/2/讲义下载/经济讲义.pdf").putExtra("filename", "经济讲义.pdf");
        OpenFileActivity open = Robolectric.buildActivity(OpenFileActivity.class, intent).setup().get();
        await(() -> pdfOf(open).getPageCount() == 2);
    }

    private static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        // Only shown views match, so hidden panels and rows off screen are skipped; contentEquals
        // also works for spanned text.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Depth-first in child order, returning the first match, so with duplicate texts the one
        // earlier in the tree wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // null when nothing matches, which the await conditions treat as not yet.
        return null;
    }

    /**
     * Precondition: some ancestor has a click listener; the climb stops at the first such view,
     * usually the row around the text.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }
}
