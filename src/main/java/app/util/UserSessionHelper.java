/*
 * Persists a logged-in user's data and, on login, routes to the next screen. saveUserAndNavigate
 * writes the user JSON, token, IDs, contact fields and the interest and project lists into
 * SharedPrefs. It also sets Constants.UserID for other code such as FileLogger, registers the push
 * device token, and then starts HomeActivity or SelectTagActivity according to the user's flags.
 * getProjectName reads back the project list stored here, so it returns "" until a user has been
 * saved.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.activity.login.SelectTagActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.login.UserDataBean;

import com.google.gson.Gson;

import java.util.List;

public class UserSessionHelper {

    /**
     * 获取项目名称
     */
    public static String getProjectName(Context context, int id){
        String name="";
        // Parses the pro_list JSON saved by saveUserAndNavigate; the first entry whose id matches
        // wins, and no match or an empty list gives "".
        List<CourseProlistBean.DataBean> list = JsonUtil.fromJsonList(SharedPrefs.getInstance(context).getString(Constants.pro_list), CourseProlistBean.DataBean.class);
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == id){
                    name = list.get(i).getName();
                    return name;
                }
            }
        }
        return name;
    }

    /**
     * Login entry point: saves the user and then navigates.
     */
    public static void saveUser(Activity activity, UserDataBean userinfo) {
        saveUserAndNavigate(activity, userinfo, true);
    }

    /**
     * 保存用户信息，可选是否跳转页面
     * @param navigate true=登录场景（根据is_stu跳转），false=不跳转页面
     */
    public static void saveUserAndNavigate(Activity activity, UserDataBean userinfo, boolean navigate) {
        // A null userinfo skips everything: nothing is stored and no navigation happens. getUser
        // must return non-null, since its fields are read without a check.
        if (userinfo != null) {
            String user_json;
            String phone;
            String nickname;
            String email;
            String file;


            // is_help is stored as an int straight away, while is_stu and the other flags are
            // stored later as strings.
            int is_stu = userinfo.getIs_stu();
            int is_select = userinfo.getIs_select();
            int is_help = userinfo.getIs_help();
            SharedPrefs.getInstance(activity).putInt(Constants.is_help, is_help);

            String like_pid = userinfo.getLike_pid();
            String token = userinfo.getToken();
            UserDataBean.UserBean user1 = userinfo.getUser();
            phone = user1.getStu_phone();
            email = user1.getStu_email();
            int id = user1.getStu_id();
            userinfo.getCount_order();
            int shoWdirectjudge = userinfo.getFagliv();
            file = user1.getStu_file();
            nickname = user1.getStu_name();
            user_json = JsonUtil.toJson(userinfo);
            SharedPrefs.getInstance(activity).putString(Constants.user_info, user_json);

            List<UserDataBean.PListBean> p_list = userinfo.getP_list();
            Gson gson = new Gson();
            String likeStr = gson.toJson(p_list);
            SharedPrefs.getInstance(activity).putString(Constants.like_list, likeStr);

            List<UserDataBean.ProjListBean> projList = userinfo.getProjList();
            String proStr = gson.toJson(projList);
            SharedPrefs.getInstance(activity).putString(Constants.pro_list, proStr);

            // An empty token keeps whatever token was stored before; only a non-empty one
            // overwrites it.
            if (TextUtils.isEmpty(token)) {
                SharedPrefs.getInstance(activity).getString(Constants.token);
            } else {
                SharedPrefs.getInstance(activity).putString(Constants.token, token);
            }

            SharedPrefs.getInstance(activity).putString(Constants.stu_id, id + "");
            // FileLogger names log files by this in-memory ID, so it is set here together with the
            // stored stu_id that FileLogger falls back to.
            Constants.UserID = id;
            SharedPrefs.getInstance(activity).putString(Constants.userphone, phone);
            SharedPrefs.getInstance(activity).putString(Constants.nickname, nickname);
            SharedPrefs.getInstance(activity).putString(Constants.stu_email, email);

            SharedPrefs.getInstance(activity).putString(Constants.is_stu, is_stu + "");
            SharedPrefs.getInstance(activity).putString(Constants.shoWdirect, shoWdirectjudge + "");
            SharedPrefs.getInstance(activity).putString(Constants.inte_pid, like_pid + "");
            SharedPrefs.getInstance(activity).putString(Constants.stu_file, file);


            String registrationId = user1.getDevice_token();
            // Hands the device token to PushConfig; the one-second sleep that follows blocks the
            // calling thread before navigation.
            PushConfig.setRegistrationId(registrationId);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            //判定是否是从点击通知打开的应用
            String pushdata = activity.getIntent().getStringExtra("pushdata");

            // is_stu 1 goes to HomeActivity; is_stu 2 goes to SelectTagActivity with type 1 when
            // is_select is 1, or to HomeActivity when it is 2. Any other combination stores the
            // data but leaves the current activity open.
            if (navigate) {
                if (is_stu == 1) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    if (!TextUtils.isEmpty(pushdata)) {
                        intent.putExtra("pushdata", pushdata);
                    }
                    activity.startActivity(intent);
                    // finish closes the calling activity once the new screen has been started.
                    activity.finish();
                } else if (is_stu == 2) {
                    if (is_select == 1) {
                        Intent intent = new Intent(activity, SelectTagActivity.class);
                        intent.putExtra("type", 1);
                        if (!TextUtils.isEmpty(pushdata)) {
                            intent.putExtra("pushdata", pushdata);
                        }
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (is_select == 2) {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        if (!TextUtils.isEmpty(pushdata)) {
                            intent.putExtra("pushdata", pushdata);
                        }
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }
        }
    }
}
