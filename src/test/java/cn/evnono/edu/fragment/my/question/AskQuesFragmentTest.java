/*
 * Tests of the online-answer screen's two pages: AskQuesFragment loads question types and submits
 * a question, and QuesListFragment lists the student's threads with their reply floors. Each test
 * signs in with Session.login, builds OnlineAnswerActivity and finds a page among its fragments
 * through page. It then drives the page's fields and buttons directly and waits on toasts or the
 * list contents.
 */
package cn.evnono.edu.fragment.my.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.OnlineAnswerActivity;
import cn.evnono.edu.activity.my.Session;
import cn.evnono.edu.testing.AppTest;
import cn.evnono.edu.view.FloorView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Asking a question (type_list, qa_commit) and finding it in "my questions" (qa_self_list). */
public class AskQuesFragmentTest extends AppTest {

    /**
     * Returns the first attached fragment of the given class, or fails the test with an
     * AssertionError naming it; the tests click tv_downloaded before looking up QuesListFragment.
     */
    private static <T extends Fragment> T page(OnlineAnswerActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aQuestionAskedIsListed() {
        Session.login(server);
        OnlineAnswerActivity activity = Robolectric.buildActivity(OnlineAnswerActivity.class).setup().get();
        AskQuesFragment ask = page(activity, AskQuesFragment.class);
        // The type picker needs the loaded types; idling the looper afterwards lets the UI work
        // posted with them run before the picker opens.
        await(() -> ask.questionTypeList != null && !ask.questionTypeList.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        ask.linQuesType.performClick();
        // The picker is a PopupWindow reached through the shadow application; the test confirms
        // with sure without moving it, and the type name asserted at the end is the one submitted
        // this way.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.sure).performClick();
        ask.edTitle.setText("合同价款怎么调整");
        ask.edDesc.setText("第三章例题看不懂");
        // Runs any work queued by the text changes before submit reads the fields.
        shadowOf(Looper.getMainLooper()).idle();
        ask.submit.performClick();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.tv_downloaded).performClick();
        QuesListFragment list = page(activity, QuesListFragment.class);
        await(() -> list.quesList != null && !list.quesList.isEmpty());
        // Index 0 is asserted, so the list must show the newest question first.
        assertEquals("合同价款怎么调整", list.quesList.get(0).getTitle());
        assertEquals("课程问题", list.quesList.get(0).getType_name());
    }

    /** The reply floors of the oldest thread (the seed's answered one), laying the list out first. */
    private static FloorView oldestFloors(QuesListFragment list) {
        // The RecyclerView gets no layout pass of its own here, so it is measured 1080 wide with
        // up to 1920 high and laid out by hand; only then does findViewHolderForAdapterPosition
        // return holders, and the last position is taken as the oldest thread.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.recyclerView.layout(0, 0, 1080, list.recyclerView.getMeasuredHeight());
        return list.recyclerView.findViewHolderForAdapterPosition(list.adapter.getItemCount() - 1).itemView.findViewById(R.id.fv_item_comment_parent);
    }

    @Test
    public void aFollowUpToTheAnswerIsTheStudentsAndTheThreadIsListedOnce() throws InterruptedException {
        Session.login(server);
        OnlineAnswerActivity activity = Robolectric.buildActivity(OnlineAnswerActivity.class).setup().get();
        activity.findViewById(R.id.tv_downloaded).performClick();
        QuesListFragment list = page(activity, QuesListFragment.class);
        await(() -> list.adapter.getItemCount() > 0);
        // The thread count is taken before the follow-up, so the test can check that the reload
        // does not list the thread twice.
        int threads = list.adapter.getItemCount();
        oldestFloors(list).findViewById(R.id.txt_ask_last).performClick();
        // txt_ask_last opens the follow-up popup, whose content view holds the text field and the
        // send button.
        View ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) ask.findViewById(R.id.content)).setText("本金就是现值吗");
        // 追问成功 reloads the list; the app's HTTP cache answers a GET younger than 1 s again.
        Thread.sleep(1100);
        // Sending only after the 1100 ms wait makes the reload that follows a successful send
        // reach the server.
        ask.findViewById(R.id.send_reply).performClick();
        // Waiting for !list.loading as well as the toast ensures that the reload has finished
        // before the threads are counted.
        await(() -> "追问成功".equals(ShadowToast.getTextOfLatestToast()) && !list.loading);

        assertEquals(threads, list.adapter.getItemCount());
        FloorView floors = oldestFloors(list);
        // The newest floor is the last child of the FloorView, and its author name must be
        // Session.PHONE.
        View last = floors.getChildAt(floors.getChildCount() - 1);
        assertEquals(Session.PHONE, ((TextView) last.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyTitleIsRefused() {
        Session.login(server);
        OnlineAnswerActivity activity = Robolectric.buildActivity(OnlineAnswerActivity.class).setup().get();
        AskQuesFragment ask = page(activity, AskQuesFragment.class);
        ask.edDesc.setText("没有标题");
        // submitQuestion is called directly instead of through the submit button, and the toast is
        // asserted without await, so the refusal must happen synchronously.
        ask.submitQuestion();

        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
    }
}
