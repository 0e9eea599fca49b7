/*
 * Tracks custom chat emojis through an IDLE, DOWNLOADING and COMPLETE cycle and serves them from
 * local cache files. startFetching moves IDLE to DOWNLOADING and asks the subclass for the list
 * via requestEmojiList; the subclass then calls loadEmojiList or loadEmojis, which download every
 * image on the IO thread pool into the emoji lists and mark COMPLETE, or reset to IDLE on failure.
 * Readers such as getEmojiList and getEmojiImg return data only when the subclass reports enabled
 * and the status is COMPLETE.
 */
package com.bokecc.sdk.mobile.live.manager.chat;

import android.text.TextUtils;

import com.bokecc.common.utils.FileUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.FileDownloader;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;
import com.bokecc.sdk.mobile.live.pojo.CustomEmojiList;
import com.bokecc.sdk.mobile.live.pojo.DownLoadResponseBean;
import com.bokecc.sdk.mobile.live.util.IOThreadPoolManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseCustomEmojiManger {
    /**
     * Keeps the last submitted download so reset can cancel it through the IO thread pool.
     */
    protected Runnable downloadTask;
    protected final ArrayList<CustomEmoji> emojiList;
    protected final String logTag = "CustomEmojiManager";
    /**
     * Volatile because the download thread writes it while callers on other threads read it.
     */
    protected volatile CustomEmojiStatus status = CustomEmojiStatus.IDLE;
    protected final ArrayList<CustomEmoji> superEmojiList;

    public abstract boolean isEnabled();

    public abstract void requestEmojiList();

    public enum CustomEmojiStatus {
        DOWNLOADING,
        COMPLETE,
        IDLE
    }

    public BaseCustomEmojiManger() {
        this.emojiList = new ArrayList<>();
        this.superEmojiList = new ArrayList<>();
    }

    public ArrayList<CustomEmoji> getEmojiList() {
        if (isEnabled() && this.status == CustomEmojiStatus.COMPLETE) {
            // Returns a copy, so caller changes do not touch the managed list; null means the list
            // is not available yet.
            return new ArrayList<>(this.emojiList);
        }
        return null;
    }

    public ArrayList<CustomEmoji> getSuperEmojiList() {
        if (isEnabled() && this.status == CustomEmojiStatus.COMPLETE) {
            return new ArrayList<>(this.superEmojiList);
        }
        // Unlike getEmojiList, falls back to an empty list instead of null.
        return new ArrayList<>();
    }

    // Starts fetching the list when still idle; true only once all emojis are available
    public boolean isReady() {
        if (isEnabled()) {
            switch (this.status) {
                case COMPLETE:
                    return true;
                case IDLE:
                    startFetching();
                    return false;
                // While DOWNLOADING it just returns false, so no second request is started.
                default:
                    break;
            }
        }
        return false;
    }

    public void startFetching() {
        // Only an IDLE manager starts a request, so repeated calls during a download do nothing;
        // both lists are cleared before new results arrive.
        if (isEnabled() && this.status == CustomEmojiStatus.IDLE) {
            ELog.i(this.logTag, "开始获取自定义表情列表");
            this.status = CustomEmojiStatus.DOWNLOADING;
            this.emojiList.clear();
            this.superEmojiList.clear();
            requestEmojiList();
        }
    }

    public void reset() {
        // Cancels any pending download, then returns to IDLE with empty lists so the next
        // startFetching requests the list again.
        Runnable runnable = this.downloadTask;
        if (runnable != null) {
            IOThreadPoolManager.getInstance().cancel(runnable);
        }
        ELog.i(this.logTag, "初始化自定义表情状态");
        this.status = CustomEmojiStatus.IDLE;
        this.emojiList.clear();
        this.superEmojiList.clear();
    }

    /**
     * Linear search that returns the img of the first emoji with a matching name, which
     * downloadEmojisTo set to a cached file path or an empty string; also returns empty when
     * disabled, not complete, the name is empty or nothing matches.
     */
    public String getEmojiImg(String emojiName) {
        if (!isEnabled() || this.status != CustomEmojiStatus.COMPLETE || TextUtils.isEmpty(emojiName)) {
            return "";
        }
        Iterator<CustomEmoji> it = this.emojiList.iterator();
        while (true) {
            if (!it.hasNext()) {
                return "";
            }
            CustomEmoji next = it.next();
            if (emojiName.equals(next.getName())) {
                return next.getImg();
            }
        }
    }

    public void loadEmojis(final ArrayList<CustomEmoji> emojis) {
        // A reset to IDLE in the meantime skips the download, so a late response does not refill
        // the lists.
        if (this.status != CustomEmojiStatus.IDLE) {
            this.downloadTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        ELog.i(BaseCustomEmojiManger.this.logTag, "开始下载自定义表情");
                        downloadEmojisTo(emojis, BaseCustomEmojiManger.this.emojiList, false);
                        ELog.i(BaseCustomEmojiManger.this.logTag, "所有表情下载完成");
                        // Set only after all items are added, so readers gated on COMPLETE do not
                        // see a partly filled list.
                        BaseCustomEmojiManger.this.status = CustomEmojiStatus.COMPLETE;
                    } catch (Exception e) {
                        ELog.i(BaseCustomEmojiManger.this.logTag, "下载表情出错：" + e);
                        // Any exception puts the manager back to IDLE with empty lists, so a later
                        // isReady or startFetching can try again.
                        BaseCustomEmojiManger.this.reset();
                    }
                }
            };
            IOThreadPoolManager.getInstance().execute(this.downloadTask);
            return;
        }
        ELog.i(this.logTag, "下载表情被打断");
    }

    /**
     * Same flow as loadEmojis but fills both lists, ordinary emojis first and super emojis second.
     */
    public void loadEmojiList(final CustomEmojiList list) {
        if (this.status != CustomEmojiStatus.IDLE) {
            this.downloadTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        ELog.i(BaseCustomEmojiManger.this.logTag, "开始下载自定义表情");
                        downloadEmojisTo(list.getCustomEmojiArrayList(), BaseCustomEmojiManger.this.emojiList, false);
                        // Super emojis are saved with a .gif extension whatever their URL ends
                        // with.
                        downloadEmojisTo(list.getSuperEmojiArrayList(), BaseCustomEmojiManger.this.superEmojiList, true);
                        ELog.i(BaseCustomEmojiManger.this.logTag, "所有表情下载完成");
                        BaseCustomEmojiManger.this.status = CustomEmojiStatus.COMPLETE;
                    } catch (Exception e) {
                        ELog.i(BaseCustomEmojiManger.this.logTag, "下载表情出错：" + e);
                        BaseCustomEmojiManger.this.reset();
                    }
                }
            };
            IOThreadPoolManager.getInstance().execute(this.downloadTask);
            return;
        }
        ELog.i(this.logTag, "下载表情被打断");
    }

    // Downloads each emoji into the cache directory (reusing cached files) and adds its local path to target
    private void downloadEmojisTo(ArrayList<CustomEmoji> emojis, ArrayList<CustomEmoji> target, boolean isSuperEmoji) {
        // Files go in a CustomEmoji folder under the app cache directory; the trailing separator
        // lets a file name be appended directly.
        String cacheDir = DWLiveEngine.getInstance().getContext().getCacheDir().getAbsolutePath() + File.separator + "CustomEmoji" + File.separator;
        for (CustomEmoji emoji : emojis) {
            // Each input emoji adds exactly one entry to target, with an empty image when it has
            // no URL or its download fails, so target keeps the input order and count.
            if (TextUtils.isEmpty(emoji.getImg())) {
                ELog.i(this.logTag, "此表情地址为空:" + emoji.getName());
                target.add(new CustomEmoji(emoji.getName(), ""));
            } else {
                // For an ordinary emoji whose img ends in smile.png the suffix is .png; an img
                // with no dot gets no suffix.
                String fileTail = isSuperEmoji ? ".gif" : emoji.getImg().lastIndexOf(".") != -1 ? emoji.getImg().substring(emoji.getImg().lastIndexOf(".")) : "";
                // The file name is derived from the URL, so the same URL maps to the same cached
                // file and is reused on later fetches.
                String fileName = Tools.getMD5Str(emoji.getImg()) + fileTail;
                String filePath = cacheDir + fileName;
                if (FileUtil.isFileExit(cacheDir, fileName)) {
                    ELog.i(this.logTag, "此表情本地已存在，不需要重新下载:" + emoji.getName());
                    target.add(new CustomEmoji(emoji.getName(), filePath));
                } else {
                    DownLoadResponseBean response = FileDownloader.download(emoji.getImg(), filePath, new byte[0]);
                    if (response != null && response.isSuccess()) {
                        ELog.i(this.logTag, "单个表情下载成功:" + emoji.getName());
                        target.add(new CustomEmoji(emoji.getName(), filePath));
                    } else {
                        ELog.i(this.logTag, "单个表情下载失败:" + emoji.getName());
                        target.add(new CustomEmoji(emoji.getName(), ""));
                    }
                }
            }
        }
    }
}
