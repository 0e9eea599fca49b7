/*
 * Checks the class list, the class detail page and class sign-up, using classes fetched from the
 * server for crm project 101 and handed over as parcelables, as the index does. classes logs in
 * and fetches the list with the stored token, and openFirstClass builds ClassInfoActivity from the
 * first of them. The sign-up tests count the server's stored applications before and after
 * submitting, so a refused form must leave the count unchanged.
 */
package cn.evnono.edu.activity.home.classs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.HomeApi;
import cn.evnono.edu.R;
import cn.evnono.edu.activity.home.LoggedInTest;
import cn.evnono.edu.bean.home.classs.ClassList;
import com.google.gson.Gson;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The class list the index hands over (classes of crm project 101), a class's detail page and its sign-up. */
public class ClassInfoActivityTest extends LoggedInTest {

    /** The classes of the seed user's project as the index receives them. */
    private static ArrayList<ClassList.DataItemBean> classes() {
        login();
        // Copies the list into an ArrayList because the parcelable extras used below take that
        // type.
        return new ArrayList<>(new Gson().fromJson(get("/stu-center/class/list?pid=101"), ClassList.class).getData());
    }

    private static ClassInfoActivity openFirstClass() {
        // The first class is handed over as the data extra, as a row click on the class list does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassInfoActivity.class).putExtra("data", classes().get(0));
        return Robolectric.buildActivity(ClassInfoActivity.class, intent).setup().get();
    }

    @Test
    public void classListShowsTheClassesAndOpensOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassListActivity.class).putParcelableArrayListExtra("classList", classes());
        ClassListActivity list = Robolectric.buildActivity(ClassListActivity.class, intent).setup().get();
        // The list is measured and laid out at 1080 pixels wide so that view holders exist for the
        // rows read below.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals(4, rows.getAdapter().getItemCount());
        // Adapter position 1 is the second class, with id 502; its click must pass that class on
        // as the data extra.
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("一建法规通关班", ((TextView) second.findViewById(R.id.item_class_title)).getText().toString());
        second.performClick();

        Intent next = awaitStarted();
        assertEquals(ClassInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(502, ((ClassList.DataItemBean) next.getParcelableExtra("data")).getId());
    }

    @Test
    public void classInfoShowsTheClassAndItsTags() {
        ClassInfoActivity info = openFirstClass();
        assertEquals("一建经济精讲班", info.tv_class_info_title.getText().toString());
        assertEquals("￥1980", info.tv_class_info_price.getText().toString());
        assertEquals("精讲 直播 答疑", info.tv_class_info_type.getText().toString());
        // The title, price and joined tags come straight from the extra and are read at once. The
        // duration line is filled in later by a request, so the test waits for it before reading
        // the lesson count.
        await(() -> info.tv_class_info_long.getText().toString().equals("辅导时长 120 小时"));
        assertEquals("课时 80 节", info.tv_class_info_time.getText().toString());
    }

    @Test
    public void signingUpStoresTheApplication() {
        ClassInfoActivity info = openFirstClass();
        // Counted before the form opens, so only this submission can raise it.
        int before = HomeApi.applications(server);
        click(info, R.id.save_info);
        // The latest dialog is the sign-up form that save_info opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_name_input)).setText("张三");
        ((TextView) dialog.findViewById(R.id.dialog_phone_input)).setText("13800000000");
        dialog.findViewById(R.id.btn_enroll_sure).performClick();

        // Submission is asynchronous, so the test waits for the success toast before expecting
        // exactly one more stored application.
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, HomeApi.applications(server));
    }

    @Test
    public void aOneLetterNameIsRefused() {
        ClassInfoActivity info = openFirstClass();
        int before = HomeApi.applications(server);
        click(info, R.id.save_info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_name_input)).setText("张");
        ((TextView) dialog.findViewById(R.id.dialog_phone_input)).setText("13800000000");
        dialog.findViewById(R.id.btn_enroll_sure).performClick();

        // A one-character name is refused before any request, so the toast is read without waiting
        // and the count stays the same.
        assertEquals("请输入合法的姓名格式", ShadowToast.getTextOfLatestToast());
        assertEquals(before, HomeApi.applications(server));
    }
}
