/*
 * Logs the user out locally: clearLoginData wipes the API manager's cache and every SharedPrefs
 * entry, then writes Constants.yinsi back as 1 so that one value outlives logout. Both redirect
 * methods call it, open LoginActivity in a new, cleared task and finish the caller;
 * kickOutOtherDevice also shows a toast through the application context.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.evnono.edu.activity.login.LoginActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.model.ApiServiceManager;

/**
 * 认证工具类
 * 用于处理用户登录状态的统一管理
 */
public class AuthHelper {

    /**
     * 清理登录数据
     */
    public static void clearLoginData(Context context) {
        ApiServiceManager.getManagerInstance().clearCachae();
        SharedPrefs.getInstance(context).clear();
        // Must come after clear(), or the wipe would erase this value too.
        SharedPrefs.getInstance(context).putInt(Constants.yinsi, 1);
    }

    /**
     * 处理被其他设备踢出的情况
     */
    public static void kickOutOtherDevice(Activity activity) {
        // A finishing activity is skipped entirely, so repeated triggers during teardown neither
        // clear data twice nor start a second login screen.
        if (!activity.isFinishing()) {
            Context context = BaseApp.mContext;
            clearLoginData(activity);
            Toast.makeText(context, "您的账号已在其他设备登陆, 继续操作请重新登陆", Toast.LENGTH_SHORT).show();
            
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * 清理登录数据并跳转到登录页
     */
    public static void redirectToLogin(Activity activity) {
        if (!activity.isFinishing()) {
            clearLoginData(activity);
            
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
