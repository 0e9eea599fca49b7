/*
 * Requests a signing URL for contract 5001 straight from the server, using the signed-in user's
 * stored token. It then opens SigningH5Activity with that URL and checks that its WebView loaded
 * exactly that address.
 */
package cn.evnono.edu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.Session;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.ContractSignUrlBean;
import cn.evnono.edu.testing.AppTest;
import com.google.gson.Gson;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The signing page of an unsigned contract opens in the signing WebView. */
public class SigningH5ActivityTest extends AppTest {

    @Test
    public void unsignedContractsSigningPageOpens() throws Exception {
        // Signs in as the second seed user, whose contract is the one requested below.
        Session.login(server, "13900000000");
        // A raw POST is used here rather than the app's client. The token goes in as the bare
        // Authorization value, and the form carries the user's name, phone and contract id 5001.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/ca/student/self/sign_url").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", prefs(Constants.token));
        try (OutputStream out = c.getOutputStream()) {
            out.write("user_name=李四&user_phone=13900000000&c_id=5001".getBytes(StandardCharsets.UTF_8));
        }
        // The body is decoded into ContractSignUrlBean. A code of 0 and data ending in the flow_id
        // F2001 sign path are both required before the screen is opened.
        ContractSignUrlBean bean = new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), ContractSignUrlBean.class);
        assertEquals(0, bean.getCode());
        assertTrue(bean.getData().endsWith("/esign/sign?flow_id=F2001"));

        // The URL travels in the "url" extra. The WebView's last loaded URL must match it exactly,
        // with no rewriting.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigningH5Activity.class).putExtra("url", bean.getData());
        SigningH5Activity activity = Robolectric.buildActivity(SigningH5Activity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals(bean.getData(), shadowOf(web).getLastLoadedUrl());
    }
}
