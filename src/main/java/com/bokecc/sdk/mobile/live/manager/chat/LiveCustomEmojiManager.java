/*
 * Live-room singleton that supplies the enable check and the list request for the base emoji
 * manager. setQueryParams stores the room, user and key that requestEmojiList sends, so it must be
 * called before a fetch. The response marks the manager COMPLETE when empty, passes a non-empty
 * list to loadEmojiList for download, or returns it to IDLE on error.
 */
package com.bokecc.sdk.mobile.live.manager.chat;

import com.bokecc.sdk.mobile.live.BaseCallback;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmojiList;

public class LiveCustomEmojiManager extends BaseCustomEmojiManger {
    private String roomId;
    private String roomKey;
    private String userId;

    /**
     * The instance is created when this holder class is first initialised, which the JVM does
     * once, on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final LiveCustomEmojiManager CUSTOM_EMOJI_MANAGER = new LiveCustomEmojiManager();

        private InstanceHolder() {
        }

        public static LiveCustomEmojiManager getInstance() {
            return InstanceHolder.CUSTOM_EMOJI_MANAGER;
        }
    }

    public static LiveCustomEmojiManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private LiveCustomEmojiManager() {
    }

    public void setQueryParams(String roomId, String userId, String roomKey) {
        this.roomId = roomId;
        this.userId = userId;
        this.roomKey = roomKey;
    }

    @Override
    public boolean isEnabled() {
        DWLive dwLive = DWLive.getInstance();
        // Enabled only when DWLive exists with both template and digest info, the template has
        // chat, and the digest custom emoji switch equals 1.
        return (dwLive == null || dwLive.getTemplateInfo() == null || dwLive.getLiveDigestInfo() == null || !dwLive.getTemplateInfo().hasChat() || dwLive.getLiveDigestInfo().getCustomEmojiSwitch() != 1) ? false : true;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void requestEmojiList() {
        DWLive.getInstance().queryLiveCustomEmojiRequest(this.roomId, this.userId, this.roomKey, new BaseCallback<CustomEmojiList>() {
            @Override
            public void onSuccess(CustomEmojiList list) {
                // An empty or null response still ends in COMPLETE, so isReady returns true and
                // getEmojiList gives an empty list instead of requesting again.
                if (list == null || (list.getCustomEmojiArrayList().isEmpty() && list.getSuperEmojiArrayList().isEmpty())) {
                    ELog.i(LiveCustomEmojiManager.this.logTag, "直播自定义表情列表为空");
                    LiveCustomEmojiManager.this.status = CustomEmojiStatus.COMPLETE;
                    return;
                }
                ELog.i(LiveCustomEmojiManager.this.logTag, "直播自定义表情数量：" + list.getCustomEmojiArrayList().size() + "/" + list.getSuperEmojiArrayList().size());
                LiveCustomEmojiManager.this.loadEmojiList(list);
            }

            @Override
            public void onError(String msg) {
                ELog.i(LiveCustomEmojiManager.this.logTag, "直播自定义表情列表onFailure " + msg);
                // Returning to IDLE lets the next isReady or startFetching call send a new
                // request.
                LiveCustomEmojiManager.this.status = CustomEmojiStatus.IDLE;
            }
        });
    }
}
