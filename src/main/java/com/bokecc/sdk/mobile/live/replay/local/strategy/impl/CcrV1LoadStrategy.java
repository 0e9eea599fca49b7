/*
 * Plays back a locally stored replay by starting a LocalReplayLoader for the given path and
 * receiving its results as LocalTaskEvent posts on the main thread. onLocalTaskEvent drops events
 * from any task but the current one and forwards the message lists to the callback. It stores the
 * play string and the template and room info until notifyReady sees both and reports the media as
 * ready. Drawing events fill drawData and the shared ReplayDocManager, and the player's clock then
 * drives updatePlayTime, which uses up pendingDrawData up to the current time. A backward seek
 * rebuilds that pending list from drawData.
 */
package com.bokecc.sdk.mobile.live.replay.local.strategy.impl;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.engine.DataEngine;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.eventbus.Subscribe;
import com.bokecc.sdk.mobile.live.eventbus.ThreadMode;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.doc.ReplayDocManager;
import com.bokecc.sdk.mobile.live.replay.local.LocalReplayLoader;
import com.bokecc.sdk.mobile.live.replay.local.LocalTaskEvent;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;

import playinfo.MediaPlayInfo;

public class CcrV1LoadStrategy implements loadstrategy.ReplayLoadStrategy {

    private static final String TAG = "CcrV1LoadStrategy";

    private loadstrategy.ReplayLoadCallback callback;
    private LocalReplayLoader loadTask;

    /**
     * Both flags must be true before notifyReady reports anything, and they are cleared again
     * after reporting, so a repeat of only one event does not report a second time.
     */
    private boolean stringLoaded = false;
    private boolean infoLoaded = false;
    private String dataString = "";
    private TemplateInfo templateInfo;
    private RoomInfo roomInfo;
    /**
     * Play time of the previous updatePlayTime call; a smaller new time means the player seeked
     * backward.
     */
    private long lastPlayTime = 0;

    /**
     * Copy of drawData holding entries not yet played; entries are removed as play time passes
     * them, and it stays null until the first resetPendingDraws.
     */
    private ArrayList<ReplayDrawInterface> pendingDrawData;
    private ArrayList<ReplayDrawInterface> drawData;

    /**
     * Holds the recordId given to load, used as the folder prefix for page image paths.
     */
    private String baseUrl = "";

    /**
     * Page change most recently reported, kept so that later updates with no new page change still
     * fetch drawing data for the current page.
     */
    private ReplayDrawInterface lastPageChange = null;

    public CcrV1LoadStrategy() {
        this.drawData = new ArrayList<>();
    }

    @Override
    public void load(String recordId, String playCode, String playToken, loadstrategy.ReplayLoadCallback callback) {
        this.callback = callback;
        this.baseUrl = recordId;
        // load may be called more than once, so registration is guarded to avoid a second
        // subscription.
        if (!CCEventBus.getDefault().isRegistered(this)) {
            CCEventBus.getDefault().register(this);
        }
        // Replacing loadTask also makes onLocalTaskEvent ignore the old task's events by task id.
        if (loadTask != null) {
            ELog.i(TAG, "execute task cancel");
            loadTask.cancel();
        }
        loadTask = new LocalReplayLoader(recordId);
        loadTask.start();
    }

    @Override
    public void release() {
        ELog.i(TAG, "ccr load v1 strategy release");
        if (CCEventBus.getDefault().isRegistered(this)) {
            CCEventBus.getDefault().unregister(this);
        }
        if (loadTask != null) {
            ELog.i(TAG, "execute task cancel");
            loadTask.cancel();
        }
        stringLoaded = false;
        infoLoaded = false;
        if (pendingDrawData != null) {
            pendingDrawData.clear();
        }
        if (drawData != null) {
            drawData.clear();
        }
        // With the callback gone, onLocalTaskEvent and notifyReady stop forwarding anything.
        callback = null;
    }

    @Override
    public void updatePlayTime(long time, DataEngine.DataCallBack dataCallBack) {
        // Nothing can be played until a drawing-data event has filled drawData.
        if (drawData == null || drawData.size() == 0) {
            return;
        }

        // Backward seek: with lastPlayTime 50000 and time 20000, the pending list is rebuilt from
        // all of drawData, so entries after 20000 play again, and the callback gets onReady.
        if (lastPlayTime > time) {
            resetPendingDraws();
        }

        if (pendingDrawData == null) {
            return;
        }
        List<ReplayDrawInterface> processed = new LinkedList<>();
        Iterator<ReplayDrawInterface> iterator = pendingDrawData.iterator();

        ReplayDrawInterface pageChange = null;

        // The scan assumes the list is in ascending time order and stops at the first entry later
        // than time. With page changes at 1000 and 3000 and an entry at 6000, a time of 4000 takes
        // the first two and keeps only the 3000 change as pageChange.
        while (iterator.hasNext()) {
            ReplayDrawInterface data = iterator.next();

            if (data.getTime() > time) {
                break;
            }

            if (data instanceof ReplayPageChange) {
                pageChange = data;
            }

            processed.add(data);
        }

        // Taken entries are removed so that the next call does not report them again.
        pendingDrawData.removeAll(processed);

        if (pageChange != null) {
            ReplayPageChange p = (ReplayPageChange) pageChange;

            PageInfo info = new PageInfo();
            info.setPageIndex(p.getPageNum());
            // This resolved URL is only checked for the "#" marker; the reported URL comes from
            // the local path below.
            String pageUrl = HttpUtil.getUrl(p.getUrl(), false);
            info.setPageUrl(pageUrl);
            info.setDocId(p.getEncryptDocId());

            // Local image path, for example baseUrl "/rec", docId "d1" and page 3 give
            // "/rec/image/d1/3.jpg".
            String pageUrlTemp = baseUrl + "/image/" + info.getDocId() + "/" + info.getPageIndex()
                    + ".jpg";

            try {
                // The page info is rebuilt by parsing the page change's toString as JSON. If
                // parsing fails, the page is not reported, but lastPageChange is still updated
                // below.
                ReplayStaticPageInfo pageInfo = new ReplayStaticPageInfo(new JSONObject(pageChange
                        .toString()));
                // The "#" marker is passed through unchanged, so the receiver can tell the page
                // has no image.
                if ("#".equals(info.getPageUrl())) {
                    pageInfo.setUrl("#");
                } else {
                    pageInfo.setUrl(pageUrlTemp);
                }
                dataCallBack.dataEngineDidFetchPageDataAtTime(time, pageInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lastPageChange = pageChange;
        }

        // lastPageChange is only ever assigned a ReplayPageChange, so this cast holds.
        ReplayPageChange p = (ReplayPageChange) lastPageChange;

        if (p != null) {
            List<ReplayDrawData> doc = ReplayDocManager.getInstance().getDrawData(time, p.getPageNum(), true);
            if (doc != null && doc.size() > 0) {
                // dispatchDrawData removes the entries it reports from the list it is given.
                dispatchDrawData(doc, time, dataCallBack);
            }
        }

        // Saved so that the next call can detect a backward seek.
        lastPlayTime = time;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalTaskEvent(LocalTaskEvent event) {
        // Drops events that arrive before any load, as well as events from a task that a later
        // load replaced.
        if (loadTask == null || event == null) {
            return;
        }
        if (loadTask.getTaskId() != event.getTaskId()) {
            return;
        }
        // Carries the play string; if the cast fails, dataString stays empty but the flag is still
        // set, so readiness can still be reported.
        if (event.getType() == 3) {//-------------------播放字符串
            stringLoaded = true;
            dataString = "";
            try {
                dataString = (String) event.getData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyReady();
        } else if (event.getType() == 4) {//--------------模版信息、房间信息
            infoLoaded = true;
            try {
                templateInfo = (TemplateInfo) event.getData();
                roomInfo = (RoomInfo) event.getExtraData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyReady();
        } else if (event.getType() == 5) {// 公告
            // 没有公告
        } else if (event.getType() == 6) {// 广播消息
            if (callback != null) {
                try {
                    ArrayList<ReplayBroadCastMsg> broadCastMsgs = (ArrayList<ReplayBroadCastMsg>)event.getData();
                    callback.onBroadcastMsgs(broadCastMsgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event.getType() == 7) {//----------------聊天信息
            if (callback != null) {
                try {
                    TreeSet<ReplayChatMsg> chatMsgList = (TreeSet<ReplayChatMsg>)event.getData();

                    callback.onChatMsgs(chatMsgList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event.getType() == 8) {// qa信息
            if (callback != null) {
                try {
                    TreeSet<ReplayQAMsg> qaMsgList = (TreeSet<ReplayQAMsg>)event.getData();

                    callback.onQaMsgs(qaMsgList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if(event.getType() == 9){
            // drawData must be replaced before resetPendingDraws below copies it; otherwise the
            // pending list would hold the old drawing data.
            drawData.clear();
            drawData.addAll((Collection<? extends ReplayDrawInterface>)event.getData());

            if (callback != null) {
                try {
                    ArrayList<ReplayPageInfo> pageInfos = (ArrayList<ReplayPageInfo>)event.getExtraData();
                    callback.onPageInfos(pageInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List<ReplayDrawData> doc = event.getDrawData();

            // doc is used without a null check, so this event type must always carry a list.
            if (doc.size() > 0) {
                ReplayDocManager.getInstance().addDrawData(doc);
            }

            ELog.d(TAG, "OnLocalTaskCallback resetDrawInfo");

            // Runs last so that the pending list and the onReady signal reflect the newly loaded
            // data.
            resetPendingDraws();
        } else if (event.getType() == 10) {
            // Adds further drawing data to the manager only; drawData and the pending list are
            // left untouched.
            ReplayDocManager.getInstance().addDrawData(event.getDrawData());
        } else if (event.getType() == 1) {
            if (callback != null) {
                callback.onError(new DWLiveException(
                        ErrorCode.PROCESS_FAIL, event.getErrorMessage()));
            }
        } else if (event.getType() == 2) {
            if (callback != null) {
                callback.onError(new DWLiveException(ErrorCode.PROCESS_FAIL,
                        event.getErrorMessage()));
            }
        }
    }

    /**
     * Either event may arrive first; only the second one passes the check and reports. onDocReady
     * follows onMediaReady only when the template has a document.
     */
    private void notifyReady() {
        if (callback == null) {
            return;
        }
        if (stringLoaded && infoLoaded) {
            MediaPlayInfo mediaPlayInfo = new MediaPlayInfo(templateInfo,
                    roomInfo);
            callback.onMediaReady(dataString, mediaPlayInfo);
            stringLoaded = false;
            infoLoaded = false;
            if (templateInfo.hasDoc()) {
                callback.onDocReady(mediaPlayInfo);
            }
        }
    }

    /**
     * Takes the leading entries whose time is not past time, removing each from doc, and stops at
     * the first later or null entry. For times 100, 200 and 900 at time 500, it reports [100, 200]
     * and leaves [900]. The callback is called even when the result is empty.
     */
    private void dispatchDrawData(List<ReplayDrawData> doc, long time, DataEngine.DataCallBack dataCallBack) {
        if (doc == null) {
            return;
        }

        List<ReplayDrawData> result = new ArrayList<>();
        Iterator<ReplayDrawData> it = doc.iterator();

        while (it.hasNext()) {
            ReplayDrawData rdd = it.next();

            if (rdd == null || rdd.getTime() > time) {
                break;
            }

            result.add(rdd);

            it.remove();
        }

        dataCallBack.dataEngineDidFetchDrawDataAtTime(time, result);
    }

    /**
     * The copy keeps removals in updatePlayTime from changing drawData, which stays the source for
     * later backward seeks.
     */
    private void resetPendingDraws() {
        if (callback != null) {
            callback.onReady();
        }

        pendingDrawData = new ArrayList<>(drawData);
    }
}
