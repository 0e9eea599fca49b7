/*
 * The constant keys name entries stored in SharedPrefs, and the adapters and BaseFragment read the
 * token, projectId and subjectTypeId through them. Each value equals its name, so renaming a
 * constant keeps the existing stored data only if the string stays the same. The mutable statics
 * below hold values for the whole process; they start empty or zero and are set while the app
 * runs.
 */
package cn.evnono.edu.base;

import android.app.Activity;

/**
 * Keys of the values kept in SharedPrefs (each key is its own name), and the few values the app
 * shares while it runs.
 */
public class Constants {
    // stored values
    public static final String yinsi = "yinsi";
    /**
     * Key of the login token, read for the Authorization header and appended to launch strings.
     */
    public static final String token = "token";
    public static final String stu_id = "stu_id";
    public static final String stu_name = "stu_name";
    public static final String userphone = "userphone";
    public static final String nickname = "nickname";
    public static final String stu_email = "stu_email";
    public static final String stu_file = "stu_file";
    public static final String is_stu = "is_stu";
    public static final String is_help = "is_help";
    public static final String shoWdirect = "shoWdirect";
    public static final String inte_pid = "inte_pid";
    public static final String user_info = "user_info";
    public static final String like_list = "like_list";
    public static final String pro_list = "pro_list";
    public static final String wxopenid = "wxopenid";
    public static final String wxnikename = "wxnikename";
    /**
     * Read as an int and sent as pid by the wrong-question adapters.
     */
    public static final String projectId = "projectId";
    public static final String projectCrmId = "projectCrmId";
    public static final String projectName = "projectName";
    public static final String subjectTiSId = "subjectTiSId";
    public static final String subjectTiSName = "subjectTiSName";
    /**
     * Read as an int and sent as sid by the wrong-question adapters.
     */
    public static final String subjectTypeId = "subjectTypeId";
    public static final String subjectTypeName = "subjectTypeName";
    public static final String subjectCourseId = "subjectCourseId";
    public static final String subjectCourseName = "subjectCourseName";
    public static final String courseSubjectJSON = "courseSubjectJSON";
    public static final String TOPICPROJECTJSON = "TOPICPROJECTJSON";
    public static final String class_type = "class_type";
    public static final String tongzhiDay = "tongzhiDay";
    public static final String tsphone = "tsphone";
    public static final String fourphone = "fourphone";
    public static final String liveuid = "liveuid";
    public static final String liveroomid = "liveroomid";
    public static final String liveusername = "liveusername";
    public static final String livepassword = "livepassword";

    /** Part of the message of a request whose host could not be resolved (no network). */
    public static final String hostError = "Unable to resolve host";

    // values shared while the app runs
    /** Service phone, from basic_set/info (id 1). */
    public static String PHONE = "";
    /** Complaint phone, from basic_set/info (id 2). */
    public static String PHONETS = "";
    /**
     * 0 until assigned.
     */
    public static int UserID;
    /** WeChat app id; the server's value replaces it before the WeChat API is registered. */
    public static String WX_APP_ID = "";
    /**
     * Static, so it holds one activity for the whole process until it is reassigned.
     */
    public static Activity Activity;
    /**
     * Empty until assigned.
     */
    public static String downloadPath = "";
}
