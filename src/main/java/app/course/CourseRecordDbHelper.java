/*
 * Creates and versions the SQLite file that holds the single record table used by both course
 * record DAOs.
 */
package app.course;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CourseRecordDbHelper extends SQLiteOpenHelper {

    /**
     * Declaring rowid as INTEGER PRIMARY KEY makes it SQLite's row id, so the value that insert
     * returns equals this column.
     */
    private static final String createTableSql = "CREATE TABLE record ("
            + "rowid INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "user_id TEXT, "
            + "name TEXT, "
            + "url TEXT, "
            + "years INTEGER, "
            + "version INTEGER, "
            + "typ INTEGER, "
            + "project_id INTEGER, "
            + "cc_id INTEGER, "
            + "course_id INTEGER, "
            + "record_id TEXT, "
            + "total_at INTEGER, "
            + "study_at INTEGER, "
            + "lecture_at INTEGER, "
            + "rate REAL, "
            + "rate_dur INTEGER, "
            + "status TEXT"
            + ");";

    public CourseRecordDbHelper(Context context) {
        super(context, "courserecordlog.db", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any bump of the schema version drops the table, so all stored records are lost rather
        // than migrated.
        db.execSQL("DROP TABLE IF EXISTS record");
        onCreate(db);
    }
}
