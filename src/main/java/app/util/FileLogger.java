/*
 * Appends log lines to one text file per user per day under the app's external files directory.
 * Every level helper funnels into log, which writes only while both enabled and fileLogEnabled are
 * true. writeToFile then resolves the user ID, asks listTodayLogFiles for this user's files dated
 * today, and appends to the first one found or starts a new one stamped with the current time. The
 * user ID comes from Constants.UserID, which UserSessionHelper sets on login, or else from the
 * stored stu_id.
 */
package app.util;

import android.Manifest;
import android.app.Activity;

import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.base.Constants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日志工具类，支持将日志写入文件
 */
public class FileLogger {
    public static Boolean enabled = true; // 总开关
    /**
     * Off by default, so nothing reaches disk until a caller sets this to true.
     */
    public static Boolean fileLogEnabled = false; // 是否写入文件
    public static char level = 'v'; // verbose
    public static String logDir = "/sdcard/kantu/log"; // 默认日志目录
    public static int logCounter =0;
    public static String logFileName = "Log.txt"; // 日志文件名后缀

    public static SimpleDateFormat fullTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Used for new file names; its date part matches dateFormat, which is how listTodayLogFiles
     * recognises today's files.
     */
    public static SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Matches names built by writeToFile: group 1 is the numeric user ID and group 2 the creation
     * timestamp, as in 42_yyyy-MM-dd-09:15:03_Log.txt.
     */
    public static final Pattern logFilePattern =
            Pattern.compile("^(\\d+)_(\\d{4}-\\d{2}-\\d{2}-\\d{2}:\\d{2}:\\d{2})_Log\\.txt$");


    public static Activity activity;


    public static void setActivity(Activity act) {
        activity = act;
    }
    public static void debug(String tag, String text) {
        log(tag, text, 'd');
    }

    public static void error(String tag, String text) {
        log(tag, text, 'e');
    }

    public static void info(String tag, String text) {
        log(tag, text, 'i');
    }

    public static void verbose(String tag, String text) {
        log(tag, text, 'v');
    }

    public static void warn(String tag, String text) {
        log(tag, text, 'w');
    }

    /**
     * level_ is written into each line as a one-character tag; no filtering by level happens here.
     */
    public static void log(String tag, String text, char level_) {
        if (enabled) {
            if (fileLogEnabled) {
                writeToFile(String.valueOf(level_), tag, text);
            }
        }
    }


    /**
     * 写入日志到文件
     */
    public static void writeToFile(String map, String tag, String msg) {
        try {
            //获取当前日期
            Date date = new Date();
            String current_time = dateFormat.format(date);

            // getExternalFilesDir with an empty name gives the app's own external files directory;
            // logs go into its log subfolder, created on first use.
            File file_root = BaseApp.app.getExternalFilesDir("");
            File logsRoot = new File(file_root+"/log");
            if (!logsRoot.exists()) logsRoot.mkdirs();

            // UserID 0 means not loaded yet, so it is read back from stu_id. parseInt throws
            // NumberFormatException if that value is absent or not numeric; it is caught below
            // together with ArrayIndexOutOfBoundsException, and the line is not written.
            if (Constants.UserID==0){
                String id_str = SharedPrefs.getInstance(BaseApp.mContext).getString(Constants.stu_id);
                Constants.UserID=Integer.parseInt(id_str);
            }
            String user_id = String.valueOf(Constants.UserID);
            // 查找今日日志文件（匹配格式：id_日期时间_Log.txt）
            File targetFile = null;
            // The prefix passed includes the trailing underscore because listTodayLogFiles
            // compares it with the parsed ID plus "_".
            File[] logFiles = listTodayLogFiles(logsRoot, user_id + "_");
            // 遍历文件查找匹配的当日日志
            for (File file : logFiles) {
                String fileName = file.getName();
                // When several files exist for the same day, whichever one listFiles returned
                // first is used.
                if (fileName.contains(Constants.UserID+"_"+current_time)) {
                    targetFile = file;
                    break;
                }
            }
            // 未找到则创建新文件
            if (targetFile == null) {
                String fileTime = fileTimeFormat.format(date);
                // A new name carries the full time, so a later call on the same day finds this
                // file through its date part and keeps appending to it.
                targetFile = new File(logsRoot.toString(),Constants.UserID+"_"+fileTime+"_" +logFileName);
            }
            // 格式化日志内容
            String fullTime = fullTimeFormat.format(date);
            // Fields are separated by four spaces: timestamp, level letter, tag, message.
            String logContent = String.format("%s    %s    %s    %s",
                    fullTime, map, tag, msg);
            if (!targetFile.exists()) {

                try {
                    targetFile.createNewFile();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            try {
                // Opened in append mode, so earlier lines stay; the writers are closed after every
                // line, so each call reopens the file.
                FileWriter fw = new FileWriter(targetFile, true);
                BufferedWriter bw = new BufferedWriter(fw);
                bw.write(logContent);
                bw.newLine();
                bw.close();
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
                e.getMessage();
            }
        }catch (ArrayIndexOutOfBoundsException | NumberFormatException e){

                }
        }

    /**
     * 列出当日的日志文件
     * @param logsDir 日志所在目录
     * @param user_id 用户id
     * */
        public static File[] listTodayLogFiles(File logsDir, String user_id) {
            // listFiles returns null when the directory cannot be read; this is mapped to an empty
            // array so the caller's loop runs zero times.
            File[] files = logsDir.listFiles();
            if (files == null){
                return new File[0];
            };
            List<File> resultList = new ArrayList<>();
            for (File file : files){
            if (!file.isFile()) continue;
                String fileName = file.getName();
                // Step1：正则匹配文件名格式
                Matcher matcher = logFilePattern.matcher(fileName);
                if (!matcher.matches()) {
                    continue;
                }

                // Step2：提取日期时间
                Date date = new Date();
                String fileUserId = matcher.group(1);
                String fileDateTime = matcher.group(2); // 格式：yyyy-MM-dd-HH:mm:ss

                // Step3：筛选指定 user_id 的文件
                if (!user_id.equals(fileUserId + "_")) continue;

                // Step4：获取当前日期并比较
                String currentDate = dateFormat.format(date);

                // A file counts as today's when its timestamp contains today's yyyy-MM-dd; the
                // time part is ignored.
                if (fileDateTime.contains(currentDate)) {
                        resultList.add(file);
                    }
                }
            return resultList.toArray(new File[0]);
        }

}
