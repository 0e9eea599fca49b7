/*
 * Shows a consent dialog that names the app and lists the requested permissions in readable text
 * before asking for them or for notification access. The constructors store the activity, app
 * name, permission strings and an optional cancel listener. onCreate builds the styled texts and
 * wires two buttons. Confirm dismisses the dialog and then does one of two things: it opens
 * notification settings through the Umeng PushAgent when the only entry is the sentinel "tongzhi",
 * and otherwise it calls ActivityCompat.requestPermissions on the stored activity. Cancel forwards
 * the click to the listener and dismisses.
 */
package cn.evnono.edu.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.evnono.edu.R;

import com.umeng.message.PushAgent;

public class PermissionDialog extends AlertDialog {
    public Activity activity;
    public String appName;
    /**
     * Passed unchanged to requestPermissions; entries that onCreate does not recognize are still
     * requested but do not appear in the listed text.
     */
    public String[] permissions;
    /**
     * Optional; only the cancel button uses it, and the constructor without it leaves it null.
     */
    public View.OnClickListener listener;

    public PermissionDialog(String appName,Activity context,String ...permissions) {
        super(context, R.style.DialogSelf);
        this.activity=context;
        this.permissions=permissions;
        this.appName=appName;
    }

    public static Activity getActivity(PermissionDialog dialog) {
        return dialog.activity;
    }

    public static String[] getPermissions(PermissionDialog dialog) {
        return dialog.permissions;
    }

    public static View.OnClickListener getListener(PermissionDialog dialog) {
        return dialog.listener;
    }

    public PermissionDialog(String appName, Activity context, View.OnClickListener listener, String ...permissions) {
        super(context, R.style.DialogSelf);
        this.activity=context;
        this.permissions=permissions;
        this.appName=appName;
        this.listener=listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        View rootView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission,null);
        setContentView(rootView);

        TextView tvTitle1=rootView.findViewById(R.id.tv_d_per_title1);
        // The prefix before 《 has six characters, so 《 sits at index 6 and 》 at
        // appName.length()+7; with an exclusive end of length+8 the span covers exactly 《appName》.
        // For appName "AB" the text has length 12 and indices 6 to 9 are coloured.
        SpannableString spannableString=new SpannableString("为了更好使用《"+appName+"》功能");
        // 高亮《appName》部分
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0053C5")),
                6,appName.length()+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle1.setText(spannableString);

        TextView tvTitle2=rootView.findViewById(R.id.tv_d_per_title2);
        tvTitle2.setText("需要使用到以下权限：\n");

        boolean notification=false;
        StringBuffer stringBuffer=new StringBuffer();
        // Six spaces indent the list; both spans below start at index 6, so the indent is neither
        // coloured nor underlined.
        stringBuffer.append("      ");
        // The sentinel counts only as the sole entry; mixed with other permissions it is skipped
        // in the text like any unknown value.
        if (permissions.length==1&&permissions[0].equals("tongzhi")) {
            notification=true;
            stringBuffer.append("APP通知权限");
        }else{
            for (int i=0;i<permissions.length;i++) {
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A separator is added only when the buffer already ends with a label, so the
                    // first label follows the indent directly. For example, WRITE_EXTERNAL_STORAGE
                    // then CAMERA gives the indent, 写入文件权限、相机权限, and the closing 。.
                    if (stringBuffer.toString().endsWith("权限")){
                        stringBuffer.append("、");
                    }
                    stringBuffer.append("写入文件权限");
                }else if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (stringBuffer.toString().endsWith("权限")){
                        stringBuffer.append("、");
                    }
                    stringBuffer.append("读取文件权限");
                }else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    if (stringBuffer.toString().endsWith("权限")){
                        stringBuffer.append("、");
                    }
                    stringBuffer.append("相机权限");
                }
            }
        }
        // With no recognized permission the buffer is only the indent and 。, and the spans cover
        // that one character.
        stringBuffer.append("。");
        SpannableString spannableString2=new SpannableString(stringBuffer);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#B30000")),
                6,stringBuffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new UnderlineSpan(), 6,
                stringBuffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvContent=rootView.findViewById(R.id.tv_d_per_content);
        tvContent.setText(spannableString2);

        TextView tvMsg=rootView.findViewById(R.id.tv_d_per_msg);
        tvMsg.setText("如您确认使用该功能，请点击确认按钮获取权限。");

        TextView tvOk=rootView.findViewById(R.id.tv_d_per_ok);
        TextView tvCancel=rootView.findViewById(R.id.tv_d_per_cancel);


        // Copied into an effectively final local so the anonymous listener can capture it.
        boolean finalNotification = notification;
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (finalNotification) {
                    // PushAgent is obtained from the application of the stored activity, not from
                    // the dialog's context.
                    PushAgent mPushAgent=PushAgent.getInstance(getActivity(PermissionDialog.this).getApplication());
                    mPushAgent.openNotificationSettings();
                }else{
                    // Request code 0 identifies this request in the activity's
                    // onRequestPermissionsResult; the cancel listener is not called on this path.
                    ActivityCompat.requestPermissions(getActivity(PermissionDialog.this), getPermissions(PermissionDialog.this), 0);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss; when it is null, cancel only dismisses.
                if (getListener(PermissionDialog.this)!=null) {
                    getListener(PermissionDialog.this).onClick(v);
                }
                dismiss();
            }
        });
    }
}
