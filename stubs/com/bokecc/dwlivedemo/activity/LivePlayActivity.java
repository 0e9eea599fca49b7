// Stand-in for the bokecc live demo module (not served): the live play screen. No live stream can
// be had, so it shows the room that was entered and who teaches.
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

/**
 * Shows the room id of the last live-room login and the teacher's name from the "name" extra.
 */
public class LivePlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginInfo login = DWLive.getInstance().getRoomLogin();
        String roomId = login != null ? login.getRoomId() : "";
        String name = getIntent().getStringExtra("name");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("直播间：" + roomId + (name != null ? "\n主讲：" + name : ""));
        setContentView(text);
    }
}
