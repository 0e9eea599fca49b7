/*
 * Checks end to end that UploadErrorRecordsService sends a stored CourseRecord to the backend and
 * deletes it locally. The test logs in and inserts one record through CourseRecordDao. It then
 * starts the service and waits until the table is empty. Finally it reads the course's replay list
 * from the backend and checks the record's id and watch position. The dao stays open until the
 * wait ends, because the wait condition queries through it.
 */
package cn.evnono.edu.service;

import static org.junit.Assert.assertEquals;

import app.course.CourseRecordDao;
import cn.evnono.edu.activity.course.CourseSession;
import cn.evnono.edu.bean.course.CourseRecord;
import cn.evnono.edu.testing.AppTest;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Watch records the server did not take are kept in SQLite; the service sends them and drops them. */
public class UploadErrorRecordsServiceTest extends AppTest {

    @Test
    public void storedRecordsReachTheServerAndLeaveTheDevice() throws Exception {
        CourseSession.login();
        CourseRecord record = new CourseRecord();
        record.name = "第二章 技术方案经济效果评价";
        record.total_at = 900;
        record.typ = 1;
        record.cc_id = 11;
        record.project_id = 1;
        record.course_id = 101;
        // These values are checked later: course_id 101 and typ 1 become the query's course_id and
        // type, record_id 1002 the second entry's id, and lecture_at 300 its watching_at.
        record.record_id = "1002";
        record.version = 1;
        record.study_at = 40;
        record.lecture_at = 300;
        record.rate = 1.0f;
        record.rate_dur = 40;
        record.status = "online";
        CourseRecordDao dao = new CourseRecordDao(RuntimeEnvironment.getApplication());
        dao.open();
        dao.insert(record);

        // create and startCommand(0, 1) run onCreate and then onStartCommand with flags 0 and
        // start id 1. Replies arrive on other threads, hence the wait that follows.
        ServiceController<UploadErrorRecordsService> service = Robolectric.buildService(UploadErrorRecordsService.class).create().startCommand(0, 1);
        // await idles the main looper between checks, so the service's posted callbacks run. It
        // fails after 10 s.
        await(() -> dao.queryAll().isEmpty());
        service.destroy();
        dao.close();

        JsonObject lessons = CourseSession.get("/stu-center/live_stream/replay_list?course_id=101&type=1&page=1&limit=100").getAsJsonObject("data");
        // get(1) is the second entry, in the order the server lists them.
        JsonObject second = lessons.getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals(1002, second.get("id").getAsInt());
        assertEquals(300, second.get("watching_at").getAsInt());
    }
}
