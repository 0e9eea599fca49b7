/*
 * Stores download records in ObjectBox, one per video id. All methods are static and synchronized
 * on the class, so they share one lock, and addDownloadInfo can call getDownloadInfo while holding
 * it. Reads return null when nothing matches, or else lists ordered oldest first by createTime.
 */
package cn.evnono.edu.bean.download;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.DownloadInfo_;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

/**
 * The local download records (one DownloadInfo per video id), stored in ObjectBox.
 */
public class DataSet {

    /** Status of a finished download. */
    private static final int STATUS_FINISHED = 400;

    /**
     * Looks the box up on every call instead of caching it, so it always uses the store ObjectBox
     * holds now. It throws IllegalStateException if ObjectBox.init has not run.
     */
    private static Box<DownloadInfo> box() {
        return ObjectBox.get().boxFor(DownloadInfo.class);
    }

    /**
     * Matches the video id exactly and case-sensitively. The built Query must be closed, and every
     * caller does this with try-with-resources.
     */
    private static Query<DownloadInfo> byVideoId(String videoId) {
        return box().query().equal(DownloadInfo_.videoId, videoId, QueryBuilder.StringOrder.CASE_SENSITIVE).build();
    }

    /**
     * Stores the record. A record already stored for the same video id is replaced.
     */
    public static synchronized void addDownloadInfo(DownloadInfo downloadInfo) {
        // ObjectBox treats id 0 as a new object, so put would add a second record for the same
        // video; taking the stored id makes put overwrite it instead. Example: a record stored as
        // id 5 with video id "v1" exists, and a fresh record for "v1" gets id 5 and replaces it.
        if (downloadInfo.getId() == 0 && downloadInfo.getVideoId() != null) {
            DownloadInfo old = getDownloadInfo(downloadInfo.getVideoId());
            if (old != null) {
                downloadInfo.setId(old.getId());
            }
        }
        box().put(downloadInfo);
    }

    public static synchronized void updateDownloadInfo(DownloadInfo downloadInfo) {
        addDownloadInfo(downloadInfo);
    }

    public static synchronized void removeDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // A known id removes just that record; without one, every record with the video id is
        // removed.
        if (downloadInfo.getId() != 0) {
            box().remove(downloadInfo.getId());
        } else if (downloadInfo.getVideoId() != null) {
            try (Query<DownloadInfo> query = byVideoId(downloadInfo.getVideoId())) {
                query.remove();
            }
        }
    }

    /**
     * @return the record of this video, or null
     */
    public static synchronized DownloadInfo getDownloadInfo(String videoId) {
        if (videoId == null) {
            return null;
        }
        try (Query<DownloadInfo> query = byVideoId(videoId)) {
            return query.findFirst();
        }
    }

    public static synchronized boolean hasDownloadInfo(String videoId) {
        return getDownloadInfo(videoId) != null;
    }

    /**
     * @return all records, oldest first
     */
    public static synchronized List<DownloadInfo> getDownloadInfos() {
        try (Query<DownloadInfo> query = box().query().order(DownloadInfo_.createTime).build()) {
            // Copied into a new ArrayList before try-with-resources closes the query.
            return new ArrayList<>(query.find());
        }
    }

    /**
     * @return the finished downloads (status 400), oldest first
     */
    public static synchronized List<DownloadInfo> getDownloadOverInfos() {
        try (Query<DownloadInfo> query = box().query().equal(DownloadInfo_.status, STATUS_FINISHED)
                .order(DownloadInfo_.createTime).build()) {
            return new ArrayList<>(query.find());
        }
    }
}
