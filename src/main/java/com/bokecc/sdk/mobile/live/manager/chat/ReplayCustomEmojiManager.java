/*
 * Fetches the custom emoji list for replay playback and hands a non-empty result to the inherited
 * loadEmojis; an empty result or a failure only updates the inherited status field. A single
 * shared instance comes from getInstance, and setConfig must run before requestEmojiList, because
 * the request is built from the appId, roomId and token stored at that moment. Only one request is
 * held in emojiRequest: starting a new one or calling reset cancels the earlier one first.
 */
package com.bokecc.sdk.mobile.live.manager.chat;

import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.request.replay.CustomEmojiRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

import java.util.ArrayList;

public class ReplayCustomEmojiManager extends BaseCustomEmojiManger {

    private String appId;
    private String roomId;
    private String token;

    private CustomEmojiRequest emojiRequest;


    /**
     * 初始化
     *
     * @param appId
     * @param roomId
     * @param token       用户token
     */
    public void setConfig(String appId, String roomId, String token) {
        this.appId = appId;
        this.roomId = roomId;
        this.token = token;
    }
    public static  ReplayCustomEmojiManager getInstance(){
        return SingletonHolder.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, and JVM class
     * initialization makes that creation happen once even under concurrent getInstance calls.
     */
    public static class SingletonHolder {
        private static final ReplayCustomEmojiManager INSTANCE = new ReplayCustomEmojiManager();

        private SingletonHolder() {
        }

        public static ReplayCustomEmojiManager getInstance() {
            return INSTANCE;
        }
    }

    private ReplayCustomEmojiManager() {

    }

    @Override
    public boolean isEnabled() {
        // Returns true only when the replay service and its template info both exist and the
        // template reports chat; before template info is available the answer is false.
        DWLiveReplay liveService = DWLiveReplay.getInstance();
        if (liveService != null && liveService.getTemplateInfo() != null) {
            return liveService.getTemplateInfo().hasChat();
        }
        return false;
    }

    @Override
    public void requestEmojiList() {
        // Cancels any earlier request before building a new one, so repeated calls leave a single
        // request referenced here.
        if (emojiRequest != null) {
            emojiRequest.cancleRequest();
            emojiRequest = null;
        }
        emojiRequest = new CustomEmojiRequest(appId, roomId, token, new CCRequestCallback<ArrayList<CustomEmoji>>() {
            @Override
            public void onSuccess(ArrayList<CustomEmoji> body) {
                // A null or empty list is treated as a finished load: status becomes COMPLETE with
                // nothing loaded, whereas onFailure sets IDLE.
                if (body == null || body.isEmpty()) {
                    ELog.i("CustomEmojiManager", "回放自定义表情列表为空");
                    status = CustomEmojiStatus.COMPLETE;
                    return;
                }
                ELog.i("CustomEmojiManager", "回放自定义表情数量：" + body.size());
                loadEmojis(body);
            }

            @Override
            public void onFailure(int code, String msg) {
                ELog.e("CustomEmojiManager", "回放自定义表情列表onFailure " + code);
                status = CustomEmojiStatus.IDLE;
            }
        });

    }

    @Override
    public void reset() {
        // The pending request is cancelled and dropped before delegating to the base class reset.
        if (emojiRequest != null) {
            emojiRequest.cancleRequest();
            emojiRequest = null;
        }
        super.reset();
    }

}
