/*
 * Posts a note the way the player does, then checks that MyNoteListActivity lists it under its
 * chapter and course. A tap opens the activity's editDialog, whose new text must reach both the
 * list and the note/get reply. A long press opens a confirm dialog that deletes the note, after
 * which the empty view shows and the server holds no notes. Each change follows a 1.1 s sleep so
 * the reload is not answered from the app's cache.
 */
package cn.evnono.edu.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.CourseSession;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My notes: the notes taken in the player are listed by course, a tapped one can be rewritten, a long-pressed one deleted. */
public class MyNoteListActivityTest extends AppTest {

    @Test
    public void aNoteTakenInThePlayerIsListedRewrittenAndDeleted() throws Exception {
        CourseSession.login();
        // What the player's note dialog posts (SpeedPlayActivity -> CoursePresenter.addNote).
        CourseSession.post("/stu-center/note/add", "video_id=vod1001&course_id=101&time_point=75&descript=%E5%A4%8D%E5%88%A9%E5%85%AC%E5%BC%8F");
        MyNoteListActivity activity = Robolectric.buildActivity(MyNoteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyNoteListActivity.class)).setup().get();
        View list = activity.findViewById(R.id.recycle_view);
        await(() -> CourseSession.findText(list, "复利公式") != null);
        assertNotNull(CourseSession.findText(list, "第一章 资金时间价值"));
        assertNotNull(CourseSession.findText(list, "建设工程经济精讲班"));

        // Each change reloads the list; the app's HTTP cache answers a GET younger than 1 s again.
        Thread.sleep(1100);
        ((RecyclerView) list).getChildAt(0).performClick();
        // editDialog is the activity's own field, filled by the tap just before.
        AlertDialog dialog = activity.editDialog;
        ((EditText) dialog.findViewById(R.id.et_note)).setText("复利终值公式");
        dialog.findViewById(R.id.btn_complete).performClick();
        await(() -> CourseSession.findText(list, "复利终值公式") != null);
        // The reply nests notes as data[0].list[0].desc. The first entry is the one note posted
        // above.
        assertEquals("复利终值公式", CourseSession.get("/stu-center/note/get?video_id=vod1001").getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("desc").getAsString());

        Thread.sleep(1100);
        ((RecyclerView) list).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // the "确认" button
        await(() -> activity.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        assertNotNull(CourseSession.findText(activity.findViewById(R.id.net_lin), "暂无数据"));
        // After the delete, the note/get reply's data array must hold nothing.
        assertEquals(0, CourseSession.get("/stu-center/note/get?video_id=").getAsJsonArray("data").size());
    }
}
