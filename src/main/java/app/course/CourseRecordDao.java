/*
 * Stores and reads per-user course study records in the record table of CourseRecordDbHelper's
 * database. The student id is read from SharedPrefs once in the constructor, and every query,
 * insert, update and delete here is limited to that user. Callers must call open() before any data
 * method, because the database field stays null until then, and close() when done. Rows come back
 * as CourseRecord objects built by readRecord.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRecordDao {
    public CourseRecordDbHelper dbHelper;
    /**
     * Null until open() runs; close() does not reset it.
     */
    public SQLiteDatabase database;
    /**
     * Fixed at construction, so a later change to the stored student id is not seen by this
     * instance.
     */
    public final String userId;

    public CourseRecordDao(Context context) {
        dbHelper = new CourseRecordDbHelper(context);
        SharedPrefs pref = SharedPrefs.getInstance(context);
        userId = pref.getString(Constants.stu_id);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closing the helper closes the database that open() returned, so open() must run again
        // before further use.
        dbHelper.close();
    }

    /**
     * 提取一条记录的对象
     */
    public final CourseRecord readRecord(Cursor cursor) {
        CourseRecord record = new CourseRecord();
        // The table declares rowid as INTEGER PRIMARY KEY, so this column is present when a query
        // selects all columns; getColumnIndexOrThrow throws IllegalArgumentException if the cursor
        // lacks any of these names.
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

    public String tag = "CourseRecordDAO统计";

    /**
     * 查询所有的记录（按特定顺序）
     */
    public List<CourseRecord> queryAll() {
        List<CourseRecord> list = new ArrayList<>();
        // Null columns selects every column. Rows sort by record_id ascending, then by version
        // descending, so each record_id's newest version comes first. Example: rows (B,1), (A,1),
        // (A,2) come back as (A,2), (A,1), (B,1).
        Cursor cursor = database.query("record", null, "user_id = ?", new String[]{userId}, null, null, "record_id, version DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(readRecord(cursor));
            }
            cursor.close();
        }

        return list;
    }

    /**
     * 按record_id分组查询所有记录
     * @return Map<record_id, List<CourseRecord>>
     */
    public Map<String, List<CourseRecord>> groupByRecordId() {
        // 先查询所有记录
        List<CourseRecord> allRecords = queryAll();

        // A HashMap does not keep the order of record_ids, but each group's list keeps the query
        // order, newest version first. A null record_id is a valid HashMap key, so such rows are
        // grouped together under null.
        Map<String, List<CourseRecord>> groupedMap = new HashMap<>();
        // 按record_id分组
        for (CourseRecord record : allRecords) {
            String recordId = record.record_id;
            if (!groupedMap.containsKey(recordId)) {
                groupedMap.put(recordId, new ArrayList<>());
            }
            groupedMap.get(recordId).add(record);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("获取到 ").append(allRecords.size()).append(" 条记录，分布在 ").append(groupedMap.size()).append(" 个record_id中");

        return groupedMap;
    }

    /**
     * Builds a fresh map from the database on each call.
     */
    public Map<String, List<CourseRecord>> getGroupedRecords() {
        // 按record_id分组查询所有记录
        return groupByRecordId();
    }


    /**
     * 添加一条新的记录
     */
    public long insert(CourseRecord record) {
        ContentValues values = new ContentValues();
        // The record's own version is stored as given, and no version is computed here, unlike
        // OfflineCourseRecordDao.insertRecord. SQLite assigns rowid.
        values.put("user_id", userId);
        values.put("name", record.name);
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

        // Returns the new row ID, or -1 if the insert fails.
        return database.insert("record", null, values);
    }

    /**
     * 根据记录ID和版本号删除一条特定的记录
     */
    public int deleteByRecordIdAndVersion(String record_id, int version) {
        // Returns the number of rows deleted, or 0 if none match. The version is bound as text,
        // and SQLite applies the column's integer affinity, so "3" matches a stored 3.
        return database.delete("record",
                "record_id = ? AND version = ? AND user_id = ?",
                new String[]{record_id, String.valueOf(version), userId});
    }

    /**
     * 根据记录ID删除所有相关记录
     */
    public int deleteByRecordId(String record_id) {
        // Removes every version of the record for this user.
        return database.delete("record",
                "record_id = ? AND user_id = ?",
                new String[]{record_id, userId});
    }

    /**
     * 更新记录状态
     */
    public int updateStatus(String record_id, int version, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);

        // Changes only the status column. Returns the count of rows updated, which is 0 when that
        // record_id and version do not exist for this user.
        return database.update("record", values,
                "record_id = ? AND version = ? AND user_id = ?",
                new String[]{record_id, String.valueOf(version), userId});
    }

    /**
     * 标记为异常状态
     */
    public int markAbnormal(String record_id, int version) {
        // Example: markAbnormal("r1", 2) sets status to abnormal on version 2 of r1 only.
        return updateStatus(record_id, version, "abnormal");
    }

}
