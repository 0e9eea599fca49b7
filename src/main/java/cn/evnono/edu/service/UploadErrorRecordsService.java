/*
 * Uploads locally stored course study records that earlier failed to upload, one group at a time,
 * inside a started service. onStartCommand calls uploadNext. uploadNext checks the network and the
 * running id, takes the next group from getNextRecordGroup, marks the first record's id as
 * submitted and running, and hands the group to VideoRecordUploader. onUploadResult then deletes
 * the record on codes 0 and -1, or sends it to updateRecordStatus on other codes, and each branch
 * calls uploadNext again. The chain ends with stopSelf once no group remains, and network
 * callbacks pause and resume it.
 */
package cn.evnono.edu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import cn.evnono.edu.base.Constants;
import cn.evnono.edu.base.NetworkStateManager;
import cn.evnono.edu.bean.course.CourseRecord;
import cn.evnono.edu.bean.course.CourseRecordChild;
import cn.evnono.edu.bean.course.VideoRecordingBean;

import app.util.FileLogger;
import app.util.SharedPrefs;
import app.course.CourseRecordDao;
import app.presenter.VideoRecordUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UploadErrorRecordsService extends Service {
    /**
     * Built once in onCreate with only the Authorization token and passed unchanged to every
     * upload.
     */
    public Map<String, Object> headers;
    public CourseRecordDao database;
    public NetworkStateManager networkManager;
    public VideoRecordUploader uploader;
    public boolean paused = false;
    /**
     * Empty means no upload is in flight. uploadNext returns at once while this is non-empty.
     */
    public String runningRecordId = ""; // 当前运行的任务 ID
    /**
     * getNextRecordGroup skips any group whose key is in this list, and uploadNext appends the
     * first record's id of each group it sends.
     */
    public List<String> submittedIds = new ArrayList<>();
    // 分组列表
    public Map<String, List<CourseRecord>> pendingRecords;
    /**
     * Single shared cursor over pendingRecords, so each group is visited at most once per load and
     * exhaustion is permanent.
     */
    public Iterator<Map.Entry<String, List<CourseRecord>>> pendingIterator;

    /**
     * Started-only service: returning null means clients cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 取下一组尚未提交的记录
    public List<CourseRecord> getNextRecordGroup() {
        // Lazy load happens here rather than in onCreate, so the first uploadNext after the
        // network check triggers the query.
        if (pendingRecords == null) {
            pendingRecords = database.getGroupedRecords();
            pendingIterator = pendingRecords.entrySet().iterator();
            FileLogger.warn("ErrorRecordsService时长统计", "初始化数据库参数");
        }
        // An empty map or an exhausted iterator both fall through to null, which uploadNext treats
        // as the end of work and stops the service.
        if (pendingRecords.size() > 0) {
            FileLogger.warn("ErrorRecordsService时长统计", "数据库有数据总数量" + pendingRecords.size());
            if (pendingIterator.hasNext()) {
                FileLogger.warn("ErrorRecordsService时长统计", "数据库还有数据");
                Map.Entry<String, List<CourseRecord>> recordGroup = pendingIterator.next();
                if (recordGroup != null) {
                    String groupKey = recordGroup.getKey();
                    FileLogger.warn("ErrorRecordsService时长统计", "数据库获取到数据：" + groupKey);
                    if (!submittedIds.contains(groupKey)) {
                        FileLogger.warn("ErrorRecordsService时长统计", "返回数据");
                        return recordGroup.getValue();
                    } else {
                        FileLogger.warn("ErrorRecordsService时长统计", "当前数据已存在重新查找");
                        getNextRecordGroup();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Objects that are not VideoRecordingBean are ignored entirely, leaving runningRecordId
     * unchanged.
     */
    public void onUploadResult(Object obj) {
        if (obj instanceof VideoRecordingBean) {
            VideoRecordingBean tagPackage = (VideoRecordingBean) obj;
            FileLogger.verbose("ErrorRecordsService时长统计", "onScuess: " + tagPackage.getMsg());

            // 清除运行任务状态
            runningRecordId = "";

            // Code 0 means the upload succeeded; the local row is deleted by the record id of the
            // returned CourseRecord.
            if (tagPackage.getCode() == 0) {
                CourseRecord courseRecord = tagPackage.getCourseRecord();
                String mss = "删除上传完成的id:" + courseRecord.getRecord_id();
                int result = database.deleteByRecordId(courseRecord.getRecord_id());
                FileLogger.info("ErrorRecordsService时长统计", mss + ",状态：" + result);
                uploadNext();
            } else if (tagPackage.getCode() == -1) {
                VideoRecordingBean.FailData failData = tagPackage.getData();
                String mss = "删除已存在上传完成的id:" + failData.getRecord_id();
                int result = database.deleteByRecordId(failData.getRecord_id());
                FileLogger.info("ErrorRecordsService时长统计", mss + ",状态：" + result);
                uploadNext();
            } else {
                updateRecordStatus(tagPackage.getCourseRecord());
            }
        }
    }

    /**
     * Only sets the flag and logs; an upload already in flight is not cancelled.
     */
    public final void pause() {
        paused = true;
        FileLogger.debug("ErrorRecordsService时长统计", "暂停上传任务，当前运行的是: " + runningRecordId);
    }

    public final void resume() {
        // Guard makes repeated resume calls, such as several network-available callbacks, start at
        // most one new pass.
        if (!paused) return;
        paused = false;
        FileLogger.debug("ErrorRecordsService时长统计", "恢复上传任务");
        uploadNext();
    }

    /**
     * 上传下一组待上传记录
     */
    public final void uploadNext() {
        // Setting paused here lets the onNetworkAvailable callback's paused check call resume and
        // restart the chain later.
        if (!networkManager.isNetworkAvailable()) {
            FileLogger.warn("ErrorRecordsService时长统计", "当前无网络，等待网络恢复后上传");
            paused = true;
            return;
        }

        if (!TextUtils.isEmpty(runningRecordId)) {
            FileLogger.debug("ErrorRecordsService时长统计", "已有任务在运行: " + runningRecordId);
            return;
        }
        List<CourseRecord> recordGroup = getNextRecordGroup();
        if (recordGroup == null || recordGroup.size() <= 0) {
            FileLogger.warn("ErrorRecordsService时长统计", "当前列表无数据");
            stopSelf();
            return;
        }
            // Params are built from the first record, with the whole group passed as the child
            // list.
            CourseRecord firstRecord = recordGroup.get(0);
            List<CourseRecordChild> data = new ArrayList<>();
            for (int i = 0; i < recordGroup.size(); i++) {
                CourseRecord record = recordGroup.get(i);
                CourseRecordChild mChild = new CourseRecordChild();
                mChild.setVersion(record.getVersion());
                mChild.setStudy_at(record.getStudy_at());
                mChild.setLecture_at(record.getLecture_at());
                mChild.setRate(record.getRate());
                mChild.setRate_dur(record.getRate_dur());
                mChild.setStatus(record.getStatus());
                // A null status is replaced on the record object itself, so later code reading
                // this record sees "abnormal".
                if (null == record.getStatus()) {
                    record.setStatus("abnormal");
                }
                data.add(record);
            }
            Map<String, Object> params = firstRecord.toMap(data);

            String recordId = firstRecord.getRecord_id();
            // 等待当前任务完成（最多等待30秒）
            waitForCurrentTask();
            // Id is marked as running before the upload starts, so any uploadNext call arriving
            // before the result returns early.
            submittedIds.add(recordId);
            runningRecordId = recordId;
            uploader.uploadVideoRecord(headers, params, recordGroup.get(0));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploader = new VideoRecordUploader(this);
        SharedPrefs mmPrefs = SharedPrefs.getInstance(this);
        // Token read from shared preferences is used as the Authorization value as stored, with no
        // prefix added.
        String token = mmPrefs.getString(Constants.token);
        headers = new HashMap<>();
        headers.put("Authorization", token);
        database = new CourseRecordDao(this);
        // Opened here and closed in onDestroy; every database call in this class depends on this
        // order.
        database.open();
        // 初始化网络管理器
        networkManager = new NetworkStateManager(this);
        // 注册网络状态监听
        networkManager.registerNetworkCallback(new NetworkStateManager.NetworkStateListener() {
            @Override
            public void onNetworkAvailable() {
                FileLogger.debug("ErrorRecordsService时长统计", "网络恢复，恢复上传任务");
                if (paused) {
                    resume();
                }
            }

            @Override
            public void onNetworkLost() {
                FileLogger.warn("ErrorRecordsService时长统计", "网络断开，暂停上传任务");
                pause();
            }
        });
        FileLogger.debug("ErrorRecordsService时长统计", "Service onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLogger.debug("ErrorRecordsService时长统计", "Service onDestroy");

        // 关闭数据库
        if (database != null) {
            database.close();
        }
        // 注销网络监听
        if (networkManager != null) {
            networkManager.unregisterNetworkCallback();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FileLogger.debug("ErrorRecordsService时长统计", "Service onStartCommand");
        uploadNext();
        // If the process is killed, the system recreates the service and redelivers the last
        // intent, which runs uploadNext again.
        return START_REDELIVER_INTENT;
    }

    /*
    * 上传失败时更新记录状态
    * offline 标记为 abnormal-offline，online 标记为 abnormal
    * 之后继续上传下一组
    * */
    public void updateRecordStatus(CourseRecord record) {
        // Cleared first so the uploadNext call at the end is not blocked by the running-id check.
        runningRecordId = "";
        if (null != record) {
            int result = 0;
            if (record.getStatus().equals("offline")) {
                result = database.updateStatus(record.getRecord_id(), record.getVersion(), "abnormal-offline");
            } else if (record.getStatus().equals("online")) {
                result = database.updateStatus(record.getRecord_id(), record.getVersion(), "abnormal");
            } else {
                // Statuses other than offline and online, including the "abnormal" set in
                // uploadNext, go through markAbnormal.
                result = database.markAbnormal(record.getRecord_id(), record.getVersion());
            }
            FileLogger.info("ErrorRecordsService时长统计", "上传失败的数据更新状态" + result);
        }
        // Runs even when record is null, so a failure without a record still moves on to the next
        // group.
        uploadNext();
    }

    /*
    * 阻塞等待当前任务完成
    * 最多等待30秒
    * 返回 是否等待成功
    * */
    public boolean waitForCurrentTask() {
        // Runs on the caller's thread; called from uploadNext, which onStartCommand runs on the
        // main thread, so a wait blocks that thread.
        long startTime = System.currentTimeMillis();
        long maxWaitTime = TimeUnit.SECONDS.toMillis(30);

        while (!TextUtils.isEmpty(runningRecordId)) {
            // 检查超时
            if (System.currentTimeMillis() - startTime > maxWaitTime) {
                FileLogger.warn("ErrorRecordsService时长统计", "等待任务完成超时，当前任务: " + runningRecordId);
                return false;
            }
            try {
                FileLogger.debug("ErrorRecordsService时长统计", "等待任务完成，当前运行任务: " + runningRecordId +
                        ", 已等待: " + (System.currentTimeMillis() - startTime) + "ms");
                // Polling every 100 ms gives about 300 checks before the 30 000 ms limit is
                // passed.
                Thread.sleep(100); // 短暂休眠，避免CPU空转
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException cleared, so code
                // up the stack can still see it.
                Thread.currentThread().interrupt();
                FileLogger.error("ErrorRecordsService时长统计", "等待被中断");
                return false;
            }
        }

        FileLogger.debug("ErrorRecordsService时长统计", "所有任务已完成，总等待时间: " +
                (System.currentTimeMillis() - startTime) + "ms");
        return true;
    }
}
