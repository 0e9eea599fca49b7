/*
 * Saves offline study progress for the current user into the shared record table, splitting a
 * record_id's total played duration into one row per playback rate. saveOfflineRecord reads the
 * existing rows newest version first. It then either rewrites rate_dur on the newest row through
 * updateRateDuration or appends a row through insertRecord, which takes the next version from
 * nextVersion. The student id is read once at construction, and open() must be called before any
 * query.
 */
package app.course;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseRecord;

import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class OfflineCourseRecordDao {
    public CourseRecordDbHelper dbHelper;
    public SQLiteDatabase database;
    public final String userId;

    public OfflineCourseRecordDao(Context context) {
        dbHelper = new CourseRecordDbHelper(context);
        SharedPrefs pref = SharedPrefs.getInstance(context);
        userId = pref.getString(Constants.stu_id);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * 从Cursor中读取一条记录
     */
    public final CourseRecord readRecord(Cursor cursor) {
        CourseRecord record = new CourseRecord();
        record.rowid = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"));
        record.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        record.total_at = cursor.getLong(cursor.getColumnIndexOrThrow("total_at"));
        record.typ = cursor.getInt(cursor.getColumnIndexOrThrow("typ"));
        record.project_id = cursor.getInt(cursor.getColumnIndexOrThrow("project_id"));
        record.cc_id = cursor.getInt(cursor.getColumnIndexOrThrow("cc_id"));
        record.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        record.years = cursor.getInt(cursor.getColumnIndexOrThrow("years"));
        record.course_id = cursor.getInt(cursor.getColumnIndexOrThrow("course_id"));
        record.record_id = cursor.getString(cursor.getColumnIndexOrThrow("record_id"));
        record.version = cursor.getInt(cursor.getColumnIndexOrThrow("version"));
        record.study_at = cursor.getLong(cursor.getColumnIndexOrThrow("study_at"));
        record.lecture_at = cursor.getInt(cursor.getColumnIndexOrThrow("lecture_at"));
        record.rate = cursor.getFloat(cursor.getColumnIndexOrThrow("rate"));
        record.rate_dur = cursor.getInt(cursor.getColumnIndexOrThrow("rate_dur"));
        record.status = cursor.getString(cursor.getColumnIndexOrThrow("status"));
        return record;
    }


    /**
     * 按record_id查询当前用户的记录（版本号降序）
     */
    public List<CourseRecord> queryByRecordId(String record_id) {
        List<CourseRecord> list = new ArrayList<>();
        // Rows of every status are returned, not only offline ones. Sorting by version DESC puts
        // the newest row at index 0, which saveOfflineRecord relies on.
        Cursor cursor = database.query("record", null, "record_id = ?AND user_id = ?", new String[]{record_id, userId}, null, null, "version DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(readRecord(cursor));
            }
            cursor.close();
        }

        return list;
    }

    /**
     * 获取下一个版本号
     */
    public final int nextVersion(String record_id) {
        // Rows of every status count toward the maximum. With no such rows, MAX yields
        // one NULL row, read as 0, so the first version is 1.
        Cursor cursor = database.rawQuery(
                "SELECT MAX(version) as max_version FROM record WHERE record_id = ? AND user_id = ?",
                new String[]{record_id, userId}
        );

        // Example: stored versions 1, 2 and 3 give 4, and a maximum of 0 or below also gives 1.
        int version = 1;
        if (cursor != null && cursor.moveToFirst()) {
            int maxVersion = cursor.getInt(cursor.getColumnIndexOrThrow("max_version"));
            version = maxVersion > 0 ? maxVersion + 1 : 1;
            cursor.close();
        }
        return version;
    }

    /**
     * 插入新的离线记录
     */
    public final long insertRecord(CourseRecord record) {
        // 设置版本号
        record.version = nextVersion(record.record_id);

        // The caller's record already had its version overwritten above, so after this call it
        // carries the version that was stored.
        ContentValues values = new ContentValues();
        values.put("name", record.name);
        values.put("user_id", userId);
        values.put("total_at", record.total_at);
        values.put("typ", record.typ);
        values.put("project_id", record.project_id);
        values.put("cc_id", record.cc_id);
        values.put("url", record.url);
        values.put("years", record.years);
        values.put("course_id", record.course_id);
        values.put("record_id", record.record_id);
        values.put("version", record.version);
        values.put("study_at", record.study_at);
        values.put("lecture_at", record.lecture_at);
        values.put("rate", record.rate);
        values.put("rate_dur", record.rate_dur);
        values.put("status", record.status);


        // Returns the new row ID, or -1 on failure; either way the version computed above stays in
        // the record.
        long result = database.insert("record", null, values);
        StringBuilder sb = new StringBuilder();
        sb.append("插入新记录: result=").append(result).append(",record_id=").append(record.record_id).append(", version=").append(record.version).append(", rate=").append(record.rate);
        return result;
    }
    /**
     * 根据rowid更新播放时长
     */
    public final int updateRateDuration(long rowid, int rateDur, int lectureAt) {
        ContentValues values = new ContentValues();
        values.put("rate_dur", rateDur);
        values.put("lecture_at", lectureAt);

        // Matches by rowid alone, with no user filter. Because rowid is the primary key, the
        // result is 0 or 1.
        int result = database.update("record", values, "rowid = ?", new String[]{String.valueOf(rowid)});

        StringBuilder sb = new StringBuilder();
        sb.append("更新记录播放时长: rowid=").append(rowid).append(", newRateDur=").append(rateDur);

        return result;
    }
    /**
     * Expects record.rate_dur to hold the total duration played for this record_id across all
     * rates. The status is set to offline on the caller's object before any check, even when the
     * call then returns -66.
     */
    public long saveOfflineRecord(CourseRecord record) {
        // 设置状态为离线
        record.status = "offline";

        // 1. 找相同 record_id 的记录
        List<CourseRecord> existingRecords = queryByRecordId(record.record_id);
        CourseRecord latestRateRecord = null;
        // queryByRecordId never returns null, so only an empty list leaves latestRateRecord null.
        if(existingRecords != null && existingRecords.size() > 0) {
            latestRateRecord = existingRecords.get(0);
        }

        // A record with typ 0 is rejected with the -66 sentinel, and nothing is written.
        if(record.getTyp() == 0){
            StringBuilder sb = new StringBuilder();
            sb.append("数据为旧数据无法插入记录:").append(record.getStudy_at());
            return -66;
        }
        // 2. 判断速率是否一致
        if (latestRateRecord != null && latestRateRecord.rate == record.rate) {
            // 速率一致，计算rate_dur总和
            int tDur = 0;
            // When the rate matches the newest row, that row absorbs the new time. Example: rows
            // v2 (rate 1.5, dur 30) and v1 (rate 1.0, dur 50), with incoming rate 1.5 and rate_dur
            // 100, give tDur 80, so v2 becomes 100 - 80 + 30 = 50 and the rows again sum to 100.
            // Rates are compared with float ==.
            for(int i=0;i<existingRecords.size();i++)
            {
                tDur += existingRecords.get(i).getRate_dur();
            }
            record.setRate_dur(record.getRate_dur() - tDur + latestRateRecord.getRate_dur());
            // In this branch the return value is the updated row count, not a row ID.
            return updateRateDuration(latestRateRecord.rowid, record.rate_dur, record.lecture_at);

        } else {
            // 速率不一致，插入新记录，rate_dur减去已有记录的rate_dur总和
            int tDur = 0;
            // When the rate differs, or there are no rows yet, only the time not already covered
            // is inserted. Example: with the same rows and incoming rate 2.0, rate_dur 100, a new
            // row v3 is stored with 100 - 80 = 20. With no rows, the full 100 is stored as v1.
            for(int i=0;i<existingRecords.size();i++)
            {
                tDur += existingRecords.get(i).getRate_dur();
            }
            record.setRate_dur(record.getRate_dur() - tDur);
            return insertRecord(record);
        }
    }

}
