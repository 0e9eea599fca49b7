/*
 * Tests of the public Q&A tabs. Each signs in through Bank.login and adds a fragment to a plain
 * AppCompatActivity with commitNow. They check the list's text, the tab titles and the empty
 * state, and follow a tapped question into QuestionInfoActivity built from the started intent.
 */
package cn.evnono.edu.fragment.question;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.exercises.Bank;
import cn.evnono.edu.activity.question.QuestionInfoActivity;
import cn.evnono.edu.testing.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The public Q&A tabs (job 10.2): subject tabs, the list, and a question's detail. */
public class QuestionFragmentTest extends AppTest {

    @Test
    public void subjectTabsListAndDetail() {
        Bank.login(server);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new QuestionFragment()).commitNow();
        // On timeout the AssertionError is replaced by one listing every visible text, so a
        // failure shows what the list held.
        try {
            await(() -> Bank.texts(host).contains("名义利率和实际利率有什么区别？"));
        } catch (AssertionError e) {
            throw new AssertionError(Bank.texts(host).toString());
        }
        Bank.tap(host, "名义利率和实际利率有什么区别？");
        Intent next = awaitStarted();
        // The started intent is only recorded, so the detail screen is built from it here and
        // waited on until its text from the server shows.
        QuestionInfoActivity info = Robolectric.buildActivity(QuestionInfoActivity.class, next).setup().get();
        await(() -> Bank.texts(info).contains("王****"));
    }

    @Test
    public void theTabsAreTheSubjectsOfTheUsersProject() {
        Bank.login(server);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new QuestionFragment()).commitNow();
        TabLayout tabs = host.findViewById(R.id.tab_question);
        // Waiting for any tab first, then asserting exactly two, checks the full set of subject
        // tabs; tab 0 is not checked by name.
        await(() -> tabs.getTabCount() > 0);
        assertEquals(2, tabs.getTabCount());
        assertEquals("建设工程经济", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void aProjectWithoutQuestionsShowsNoData() {
        Bank.login(server);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // newInstance(2, 0) is called on a fresh instance, not statically, and the fragment it
        // returns is the one added.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new QuestionTabFragment().newInstance(2, 0)).commitNow();
        await(() -> Bank.texts(host).contains("暂时还没有问答～"));
    }
}
