/*
 * Hosts the document surfaces for a live or replay room: one web view (the system one or the X5
 * one, picked from the engine flag at construction) and a DocImageView added above it, with an
 * optional cover view on top. Callbacks for page changes, animations, drawings, history and
 * background images are forwarded to whichever surfaces currently exist; X5 forwarding also
 * requires x5Enabled. In live mode, page changes, animations and drawings are posted after 1300 ms
 * when the room delay time is 0, and after 3000 ms otherwise; in replay they are applied at once.
 * Scroll, background colour, scale type and listener are cached in fields so that web views
 * created later by addWebView or addX5WebView start with the same settings. lastPageJson keeps the
 * latest page command so that switching back to normal mode can show that page again.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.BaseCallback;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;
import com.bokecc.sdk.mobile.live.util.report.DocReportUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档view
 */
public class DocView extends RelativeLayout implements doc.DocViewCallback {

    /**
     * Event codes carry explicit numbers that do not follow declaration order (for example
     * DOC_DP_LOAD_ERROR is declared second but carries 3), so read a code through value() rather
     * than ordinal().
     */
    public enum DocEvent{
        /**
         * 文档加载完成
         */
        DOC_DP_LOAD_COMPLETE(0),
        /**
         * 文档加载错误
         */
        DOC_DP_LOAD_ERROR(3),
        /**
         * 动画播放完成
         */
        DOC_DP_ANIM_PAGE_COMPLETE(1),
        /**
         * 动画播放超时
         */
        DOC_DP_ANIM_PAGE_TIMEOUT(5),
        /**
         * 图片文档加载完成
         */
        DOC_DP_IMAGE_OR_WHITEBOARD_COMPLETE(2),
        /**
         * 图片文档加载异常
         */
        DOC_DP_IMAGE_PAGE_ERROR(4),
        /**
         * 白板文档加载异常
         */
        DOC_DP_WHITEBOARD_ERROR(6),
        /**
         * 文档刷新完成
         */
        DOC_DP_RELOAD_COMPLETE(7),
        /**
         * 文档刷新失败
         */
        DOC_DP_RELOAD_ERROR(8),
        /**
         * 切换页面超时事件
         */
        DOC_DP_PAGE_CHANGE_TIME_OUT(9),
        /**
         * 图片文档加载超时
         */
        DOC_DP_IMAGE_PAGE_TIME_OUT(10),
        /**
         * 动画step完成
         */
        DOC_DP_ANIM_STEP_COMPLETE(11),
        /**
         * step事件调用超时
         */
        DOC_DP_ANIM_STEP_TIMEOUT(12),
        /**
         * 动画文档缓存完成
         */
        DOC_DP_ANIM_DOC_LOAD_COMPLETE(13),
        /**
         * 动画文档缓存失败
         */
        DOC_DP_ANIM_DOC_LOAD_ERROR(14);

        /**
         * Numeric code fixed per constant; DOC_DP_ANIM_PAGE_COMPLETE holds 1 although its ordinal
         * is 2.
         */
        int value;
        DocEvent(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Listener kept by setDocViewListener and handed to each web view, including those created
     * later by addWebView or addX5WebView.
     */
    public interface DocViewEventListener {
        void docLoadCompleteFailedWithIndex(int index);
    }

    private static final String logTag = "DocView";
    /**
     * 动画延时时长（单位/毫秒）
     */
    private static final int DELAY_MS_LONG = 3 * 1000;
    /**
     * Live-mode delay used when the room reports a delay time of exactly 0; any other delay time
     * uses DELAY_MS_LONG, that is 3000 ms.
     */
    private static final int DELAY_MS_SHORT = 1300;
    /**
     * Null while the X5 view is in use, after releaseSystemWebView, or after onSetBackgroundBitmap
     * has removed it.
     */
    private DocWebView systemWebView;
    private DocImageView imageView;
    private CoverView coverView;
    private X5DocWebView x5WebView;
    /**
     * Read from DWLiveEngine in initViews; every forwarding call to x5WebView also checks it, so
     * setLocalPlayMode clearing it stops all traffic to an X5 view that already exists.
     */
    private boolean x5Enabled;
    /**
     * Size from the last changed layout pass, given to web views created afterwards; stays 0 until
     * the first layout.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * Both this and userCoverEnabled must be true for the cover to be shown on detach and hidden
     * after attach.
     */
    private boolean coverEnabled;
    /**
     * In live mode, page changes and animations are forwarded only while this is NORMAL_MODE; in
     * other modes they are dropped, apart from the page JSON kept in lastPageJson.
     */
    private DWLive.DocModeType docModeType = DWLive.DocModeType.NORMAL_MODE;
    /**
     * Cached so that new web views and a new image view receive it; the image view passes it to
     * Color.parseColor, so it must be a colour string that method accepts, such as "#FFFFFF".
     */
    private String backgroundColor;
    /**
     * Latest page_change JSON, set by onChangePage or rebuilt by onLoadHistoryMeta, and replayed
     * by onChangeDocModeType when the mode returns to NORMAL_MODE.
     */
    private String lastPageJson = null;
    /**
     * Null until setDocScaleType is called; while null, newly created views keep their own default
     * scaling.
     */
    private ScaleType scaleType;
    private TextView frontView;
    /**
     * User-level cover switch; it defaults to true, so only coverEnabled gates the cover until a
     * caller turns this off.
     */
    private boolean userCoverEnabled = true;
    private DocViewEventListener docViewListener;
    /**
     * Defaults to true and is applied to each web view at creation.
     */
    private boolean scrollable = true;

    // 隐藏背景图视图
    private final Runnable hideCoverRunnable = new Runnable() {
        @Override
        public void run() {
            // getCoverImage returns coverView itself, so the null check guards against
            // addCoverView never having been called.
            if (coverView != null) {
                getCoverImage().setVisibility(GONE);
            }
        }
    };

    /**
     * Every constructor ends in initViews, so each DocView owns exactly one web view plus the
     * image view from the start.
     */
    public DocView(Context context) {
        super(context);
        initViews(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The web view is added before the image view, so the image view sits above it in child order.
     * addWebView and addX5WebView hide the image view only if one already exists, and here it does
     * not yet exist.
     */
    private void initViews(Context context){
        x5Enabled = DWLiveEngine.getInstance().isEnableX5();
        ELog.i(logTag, "[initViews]  [isEnableX5=" + x5Enabled + "]");
        if (x5Enabled) {
            addX5WebView();
        } else {
            addWebView();
        }
        addImageView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ELog.i(logTag, "[onAttachedToWindow]");
        // Removing the pending runnable before posting means repeated attaches leave only one hide
        // pending; the cover disappears 500 ms after the most recent attach.
        if (coverEnabled && userCoverEnabled) {
            removeCallbacks(hideCoverRunnable);
            postDelayed(hideCoverRunnable, 500);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ELog.i(logTag, "[onDetachedFromWindow]");
        // Showing the cover again on detach means that a later reattach starts covered until the
        // delayed hide runs.
        if (coverEnabled && userCoverEnabled) {
            if ( coverView != null) {
                coverView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        ELog.i(logTag, "[onLayout]  [changed=" + changed
                + ", l=" + l + ", t=" + t + ", r=" + r + ", b=" + b + "]");
        // Only a changed layout updates the cached size, so web views are told about the new size
        // once per size change rather than on every pass.
        if (changed) {
            // Size is derived as r - l + 1, for example l = 0 and r = 1080 gives 1081; both web
            // views receive this value through changeParentRect.
            int width = r - l + 1;
            int height = b - t + 1;
            parentWidth = width;
            parentHeight = height;
            if (systemWebView != null) {
                systemWebView.changeParentRect(width, height);
            }
            if (x5WebView != null) {
                x5WebView.changeParentRect(width, height);
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * The report is sent before any filtering. Replay forwards the animation at once. Live
     * forwards it only in NORMAL_MODE, after 1300 or 3000 ms. The runnable reads the web view
     * fields when it runs, so a view replaced during the delay is the one that receives it.
     */
    public void onAnimationChange(final DWPlayScene playScene, final String json) {
        DocReportUtil.reportAnimationChange(json);
        if (playScene == DWPlayScene.REPLAY) {
            if (systemWebView != null) {// 普通模式回放处理
                systemWebView.animationChange(json);
            }
            if (x5WebView != null && x5Enabled) {// 普通模式回放处理
                x5WebView.animationChange(json);
            }
        } else {
            if (docModeType == DWLive.DocModeType.NORMAL_MODE) {// 普通模式处理
                int delayTime = DWLive.getInstance().getRoomInfo().getDelayTime() == 0 ? DELAY_MS_SHORT : DELAY_MS_LONG;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (systemWebView != null) {
                            systemWebView.animationChange(json);
                        }
                        if (x5WebView != null && x5Enabled) {
                            x5WebView.animationChange(json);
                        }
                    }
                }, delayTime);
            }
        }
    }

    @Override
    public void onCacheAndDraw(DWPlayScene playScene, final String drawStr) {
        if (playScene == DWPlayScene.LIVE) {
            int delayTime = DWLive.getInstance().getRoomInfo().getDelayTime() == 0 ? DELAY_MS_SHORT : DELAY_MS_LONG;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (systemWebView != null) {
                        systemWebView.cacheAndDraw(drawStr);
                    }
                    if (x5WebView != null && x5Enabled) {
                        x5WebView.cacheAndDraw(drawStr);
                    }
                }
            }, delayTime);
        } else if (playScene == DWPlayScene.REPLAY) {
            if (systemWebView != null) {
                systemWebView.cacheHistoryDraws(drawStr);
            }
            if (x5WebView != null && x5Enabled) {
                x5WebView.cacheHistoryDraws(drawStr);
            }
        }
    }

    /**
     * Applies the colour to the web views only; unlike changeBackgroundColor, it neither updates
     * the cached field nor touches the image view, so web views created later do not get this
     * colour.
     */
    public void onChangeDocBackgroundColor(String backgroundColor) {
        if (systemWebView != null) {
            systemWebView.setBackgroundColor(backgroundColor);
        }
        if (x5WebView != null && x5Enabled) {
            x5WebView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Does nothing if the mode is unchanged. Only a switch into NORMAL_MODE with a remembered page
     * re-sends lastPageJson, and it does so immediately, without the live delay.
     */
    public void onChangeDocModeType(DWLive.DocModeType modeType) {
        if (docModeType == modeType) {
            return;
        }
        docModeType = modeType;
        // 切换为普通模式时翻到最后记录的页面
        if (modeType != DWLive.DocModeType.NORMAL_MODE) {
            return;
        }
        if (TextUtils.isEmpty(lastPageJson)) {
            return;
        }
        if (systemWebView != null) {
            systemWebView.changePage(lastPageJson);
        }
        if (x5WebView != null && x5Enabled) {
            x5WebView.changePage(lastPageJson);
        }
    }

    public void onChangePage(DWPlayScene playScene, final String json) {
        // Stored before the mode check, so live page changes that arrive in free mode are still
        // remembered and shown once the mode returns to normal.
        lastPageJson = json;
        if (playScene == DWPlayScene.REPLAY) {
            if (systemWebView != null) {// 普通模式回放处理
                systemWebView.changePage(json);
            }
            if (x5WebView != null && x5Enabled) { // 普通模式回放处理
                x5WebView.changePage(json);
            }
        } else {
            if (docModeType == DWLive.DocModeType.NORMAL_MODE) {// 普通模式处理
                // Same delay rule as animations and drawings, so page turns stay in step with the
                // delayed stream: 0 gives 1300 ms, and any other value gives 3000 ms.
                int delayTime = DWLive.getInstance().getRoomInfo().getDelayTime() == 0 ? DELAY_MS_SHORT : DELAY_MS_LONG;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (systemWebView != null) {
                            systemWebView.changePage(json);
                        }
                        if (x5WebView != null && x5Enabled) {
                            x5WebView.changePage(json);
                        }
                    }
                }, delayTime);
            }
        }
    }

    public void onClearDrawInfo() {
        DocReportUtil.reportClearDraw();
        clearDrawInfo();
    }

    public void onConfiguration(Configuration configuration) {
    }

    public void onDocReload() {
    }

    public void onLoadUrl(String docLoadUrl) {
        // loadFramework skips a null or empty URL and otherwise loads it into each web view that
        // exists.
        loadFramework(docLoadUrl);
    }

    /**
     * History drawings always go through cacheAndDraw at once, whatever the play scene.
     */
    public void onLoadHistoryDraw(String historyDraws) {
        // 解析并显示历史画笔数据
        if (systemWebView != null) {
            systemWebView.cacheAndDraw(historyDraws); // 缓存并画画
        }
        if ( x5WebView != null && x5Enabled) {
            x5WebView.cacheAndDraw(historyDraws); // 缓存并画画
        }
    }

    /**
     * Takes the last entry of the "pageChange" array as the current page and rebuilds it as a
     * page_change action, renaming keys (docId to docid, docName to fileName, pageNum to page,
     * docTotalPage to totalPage). A missing key or malformed JSON throws, is caught and logged,
     * and leaves lastPageJson as it was; an empty array also leaves it unchanged.
     */
    public void onLoadHistoryMeta(String docMeta) {
        if(TextUtils.isEmpty(docMeta)){
            return;
        }
        JSONObject doc = null;
        try {
            JSONObject jsonObject = new JSONObject(docMeta);
            String historyPageInfo = jsonObject.getString("pageChange");
            JSONArray pageChange = new JSONArray(historyPageInfo);
            if (pageChange.length() > 0) {
                // The final element is taken as the most recent page change.
                JSONObject lastPageObj = (JSONObject) pageChange.get(pageChange.length() - 1);
                doc = new JSONObject();
                doc.put("action", "page_change");
                JSONObject data = new JSONObject();
                data.put("docid", lastPageObj.getString("docId"));
                data.put("fileName", lastPageObj.getString("docName"));
                data.put("height", lastPageObj.getInt("height"));
                data.put("mode", lastPageObj.getInt("mode"));
                data.put("page", lastPageObj.getInt("pageNum"));
                data.put("pageTitle", lastPageObj.getString("pageTitle"));
                // "sign" is copied only when present, so entries without it produce a payload with
                // no sign key.
                if (lastPageObj.has("sign"))
                    // 判断是否有自由模式字段
                    data.put("sign", lastPageObj.getInt("sign"));

                // docTotalPage is read as a string: "" becomes 0 and "12" becomes 12, while a
                // non-numeric value throws NumberFormatException, which the surrounding catch
                // absorbs so no page is built.
                String totalPageStr = lastPageObj.getString("docTotalPage");
                data.put("totalPage", TextUtils.isEmpty(totalPageStr) ? 0 : Integer.parseInt(totalPageStr));
                data.put("url", lastPageObj.getString("url"));
                data.put("useSDK", lastPageObj.getBoolean("useSDK"));
                data.put("width", lastPageObj.getInt("width"));
                doc.put("value", data);
            }
        } catch (Exception e) {
            ELog.e(logTag, String.format("onLoadHistoryMeta:%s", e.toString()));
        }
        // Overwrites the remembered page only when a complete page object was built.
        if (doc != null) {
            lastPageJson = doc.toString();
        }

        // The raw metadata is passed on even when building the page JSON failed.
        showHistoryDoc(docMeta);
    }

    /**
     * Returns true only when a page command was actually sent. It is refused in NORMAL_MODE, or
     * when the doc, its pages or the requested page are null. The page is looked up through
     * getPages().get(page).
     */
    public boolean onFreeChangePage(String docId, int page, RoomDocInfo doc) {
        if (docModeType == DWLive.DocModeType.NORMAL_MODE) {
            ELog.e(logTag, "onFreeChangePage DocModeType is not free mode!");
            return false;
        }
        if (doc == null)
            return false;

        if (doc.getPages() == null)
            return false;

        RoomDocInfo.Page pageInfo = doc.getPages().get(page);// 当前页
        if (pageInfo == null)
            return false;

        // Lighter payload than the history one: no width, height, totalPage or title, useSDK
        // always false, and sign taken from the doc.
        JSONObject data = new JSONObject(); // 用于前端识别的数据
        JSONObject changePage = null;

        try {
            data.put("docid", docId);
            data.put("fileName", doc.getDocName());
            data.put("page", page);  // 以第几页的翻页指令为准
            data.put("url", doc.getPages().get(page).getSrc());
            data.put("useSDK", false);
            data.put("sign", doc.getSign());//自由模式

            changePage = new JSONObject();
            changePage.put("action", "page_change");
            changePage.put("value", data);
        } catch (JSONException e) {
            ELog.e(logTag, String.format("onFreeChangePage:%s", e.toString()));
        }

        // The system web view takes priority and returns at once, so at most one web view receives
        // a free-mode page change.
        if (systemWebView != null && changePage != null) {
            // 翻页
            systemWebView.changePage(changePage.toString());
            return true;
        }

        if (x5WebView != null && x5Enabled && changePage != null) {
            // 翻页
            x5WebView.changePage(changePage.toString());
            return true;
        }

        return false;
    }

    /**
     * Calls showDrawPath with false on the image view, which holds the drawing paths added through
     * onAddDrawPath.
     */
    public void onShowDrawPath() {
        // 显示所有画笔操作
        if (imageView != null) {
            imageView.showDrawPath(false);
        }
    }

    public void onAddDrawPath(String drawPath) {
        // 增加一条画笔操作
        try {
            imageView.addDrawPath(new JSONObject(drawPath));
        } catch (JSONException e) {
            ELog.e(logTag, "onAddDrawPath error");
        }
    }

    public void onRelease() {
        release();
    }

    public void onResetWebView() {
    }

    /**
     * Logs whether the active kind of web view exists, then hands off to webViewReload.
     */
    public void onDocReloadAndRecover() {
        if (x5Enabled) {
            ELog.d(logTag, "docReload x5DocWebView = null ? " + (x5WebView == null));
        } else {
            ELog.d(logTag, "docReload mWebView = null ? " + (systemWebView == null));
        }
        webViewReload();
    }

    public void onException(DWLiveException e) {
    }

    public void onReplayDocReload() {
    }

    /**
     * Switches the view to image mode. Both web views are removed through posted runnables, so
     * removal and the nulling of the fields happen later on the UI thread. The bitmap request goes
     * to the image view right away, before it is made visible.
     */
    public void onSetBackgroundBitmap(PageInfo pageInfo, final boolean isGlobalBackground, final String backgroundUrl) {
        if (x5WebView != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    removeView(x5WebView);
                    // Once nulled, every forwarding method skips the X5 view, and only
                    // addX5WebView creates a new one.
                    x5WebView = null;
                }
            });
        }

        if (systemWebView != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    removeView(systemWebView);
                    systemWebView = null;
                }
            });
        }
        if (imageView != null) {
            // Visibility is changed through a posted runnable, so it takes effect after the web
            // view removals posted above.
            if (imageView.getVisibility() == GONE || imageView.getVisibility() == INVISIBLE) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(VISIBLE);
                    }
                });
            }
            imageView.setBackgroundBitmap(pageInfo, isGlobalBackground, backgroundUrl);
        }
    }

    public void setUserEnableCover(boolean enableCover) {
        userCoverEnabled = enableCover;
    }

    public void showCoverView(String backgroundPic, int width, int height){

    }

    public void enableCover(boolean enable) {
        this.coverEnabled = enable;
    }

    public CoverView getCoverImage() {
        return coverView;
    }

    public boolean isDocFitWidth() {
        return true;
    }

    public void setDocFitWidth(boolean isDocFitWidth) {
    }

    /**
     * Sets the mode directly; unlike onChangeDocModeType, it never replays lastPageJson.
     */
    public void setDocModeType(DWLive.DocModeType docModeType) {
        this.docModeType = docModeType;
    }

    public void onSetDocScaleType(ScaleType docRenderModel) {
        setDocScaleType(docRenderModel);
    }

    /**
     * Cached first so later views inherit it. The image view mapping is FIT_XY to FIT_XY and
     * CROP_CENTER to CENTER_CROP; CENTER_INSIDE, and null, fall to FIT_CENTER.
     */
    public void setDocScaleType(ScaleType docRenderModel) {
        scaleType = docRenderModel;
        if (systemWebView != null) {
            systemWebView.setScaleType(docRenderModel);
        }
        if (x5WebView != null && x5Enabled) {
            x5WebView.setScaleType(docRenderModel);
        }
        if (imageView != null) {
            if (docRenderModel == ScaleType.FIT_XY) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (docRenderModel == ScaleType.CROP_CENTER) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }

    /**
     * Cached before being applied. Color.parseColor throws IllegalArgumentException for a string
     * it cannot parse, and in that case the web views have already received the colour.
     */
    public void changeBackgroundColor(final String backgroundColor) {
        this.backgroundColor = backgroundColor;
        if (systemWebView != null) {
             systemWebView.setBackgroundColor(backgroundColor);
        }
        if (x5WebView != null && x5Enabled) {
             x5WebView.setBackgroundColor(backgroundColor);
        }
        if (imageView != null) {
            imageView.setBackgroundColor(Color.parseColor(backgroundColor));
        }
    }

    /**
     * Captures from the system web view if present, otherwise from an enabled X5 view. The base64
     * result is decoded to a Bitmap. Capture errors are not passed on, and with neither view
     * present the callback is never invoked.
     */
    public void getDocThumber(final BaseCallback<Bitmap> callback) {
        if (systemWebView != null) {
            systemWebView.captureWebView(new BaseCallback<String>() {
                @Override
                public void onSuccess(String base64bitmap) {
                    Bitmap waterBitmap = decodeBase64Bitmap(base64bitmap);
                    if (callback != null) {
                        callback.onSuccess(waterBitmap);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });

        } else if (x5WebView != null && x5Enabled) {
            x5WebView.captureWebView(new BaseCallback<String>() {
                @Override
                public void onSuccess(String base64bitmap) {
                    Bitmap waterBitmap = decodeBase64Bitmap(base64bitmap);
                    if (callback != null) {
                        callback.onSuccess(waterBitmap);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Cached so addWebView and addX5WebView can attach it to views they create later.
     */
    public void setDocViewListener(DocViewEventListener docDelegate) {
        this.docViewListener = docDelegate;
        if (systemWebView != null) {
            systemWebView.setDocViewListener(docDelegate);
        }
        if (x5WebView != null && x5Enabled) {
            x5WebView.setDocViewListener(docDelegate);
        }
    }

    /**
     * Only clears the flag; no web view is created or removed here, and releaseX5WebView will skip
     * any existing X5 view from then on.
     */
    public void setLocalPlayMode() {
        // 离线模式强制设置使用系统webview播放
        ELog.i(logTag, "[setLocalPlayMode]");
        this.x5Enabled = false;
    }

    /**
     * Replaces any earlier cover. The new cover starts GONE, and because it is added last it sits
     * above the web and image views added before it.
     */
    public void addCoverView() {
        if (getContext() == null) {
            return;
        }
        if (coverView != null) {
            removeView(coverView);
        }
        coverView = new CoverView(getContext());
        coverView.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        addView(coverView, layoutParams);
        coverView.setVisibility(View.GONE);
    }

    /**
     * Releases the image view first, then the system web view, then the X5 view; the X5 view is
     * released only while x5Enabled is true.
     */
    public void release() {
        ELog.i(logTag, "release");
        if (imageView != null) {
            imageView.release();
        }
        releaseSystemWebView();
        releaseX5WebView();
    }

    public DocImageView getImageView() {
        return imageView;
    }

    public DocWebView getSystemWebView() {
        return systemWebView;
    }

    /**
     * Prefers the X5 view whenever it exists, even if x5Enabled has since been cleared.
     */
    public View getWebView() {
        return x5WebView != null ? x5WebView : systemWebView;
    }

    public X5DocWebView getX5DocWebView() {
        return x5WebView;
    }

    @Deprecated
    public void recover() {
    }

    /**
     * Cached so new web views start with the same setting; an existing X5 view is updated only
     * while x5Enabled is true.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        if (systemWebView != null) {
            systemWebView.setScrollable(scrollable);
        }

        if (x5WebView != null && x5Enabled) {
            x5WebView.setScrollable(scrollable);
        }
    }

    public void webViewReload(){
    }

    public void docLoadingReset(){
    }

    /**
     * Hides the image view so the web view is what shows, destroys any previous system web view,
     * and replays the cached size, scroll, listener, colour and scale onto the new one.
     */
    public void addWebView(){
        if(imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (getContext() == null) {
            return;
        }
        if (systemWebView != null) {
            ELog.i(logTag, "addWebView?removeView=mWebView");
            releaseSystemWebView();
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        DocWebView systemWebView = new DocWebView(getContext(), parentWidth, parentHeight);
        systemWebView.setScrollable(this.scrollable);
        if (docViewListener != null) {
            systemWebView.setDocViewListener(docViewListener);
        }
        if (backgroundColor != null) {
            systemWebView.setBackgroundColor(backgroundColor);
        }
        if (scaleType != null) {
            systemWebView.setScaleType(scaleType);
        }
        systemWebView.setLayoutParams(layoutParams);
        // The field is assigned before addView, so callbacks arriving from now on reach the new
        // view.
        this.systemWebView = systemWebView;
        addView(this.systemWebView);
        if (frontView != null) {
            frontView.bringToFront();
        }
    }

    // 加载js文件地址
    private void loadFramework(String docLoadUrl) {
        ELog.d(logTag, "loadDpFramework mWebView = null ? " + (systemWebView == null));
        // Each existing web view gets the framework URL, and a null or empty URL loads nothing.
        if (systemWebView != null && !TextUtils.isEmpty(docLoadUrl)) {
            systemWebView.loadDpFramework(docLoadUrl);
        }
        if (x5WebView != null && x5Enabled && !TextUtils.isEmpty(docLoadUrl)) {
            x5WebView.loadDpFramework(docLoadUrl);
        }
    }

    /**
     * Returns early if an image view exists, so cached scale and colour apply only at first
     * creation; later changes go through setDocScaleType and changeBackgroundColor.
     */
    public void addImageView(){
        if (getContext() == null) {
            return;
        }
        if(imageView != null){
            return;
        }
        DocImageView imageView = new DocImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        if (scaleType != null) {
            if (scaleType == ScaleType.FIT_XY) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (scaleType == ScaleType.CROP_CENTER) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
        if (backgroundColor != null) {
            imageView.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        this.imageView = imageView;
        addView(this.imageView);
        if (frontView != null) {
            frontView.bringToFront();
        }
    }

    /**
     * 将Base64字符串解码为Bitmap对象
     */
    private Bitmap decodeBase64Bitmap(String base64bitmap) {
        // Base64.decode throws IllegalArgumentException on bad input. RGB_565 uses 2 bytes per
        // pixel instead of the 4 of ARGB_8888 and drops alpha. decodeByteArray returns null when
        // the bytes are not an image.
        byte[] decodeBytes = Base64.decode(base64bitmap, Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeByteArray(decodeBytes, 0,decodeBytes.length, options);
    }

    /**
     * Same steps as addWebView for the X5 view, but the existing X5 view is destroyed only while
     * x5Enabled is true, because releaseX5WebView checks it.
     */
    public void addX5WebView() {
        if(imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (getContext() == null) {
            return;
        }
        if (x5WebView != null) {
            ELog.i(logTag, "addX5WebView?removeView=x5DocWebView");
            releaseX5WebView();
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.x5WebView = new X5DocWebView(getContext(), parentWidth, parentHeight);
        x5WebView.setLayoutParams(layoutParams);
        x5WebView.setScrollable(this.scrollable);
        if (docViewListener != null) {
            x5WebView.setDocViewListener(docViewListener);
        }
        if (backgroundColor != null) {
            x5WebView.setBackgroundColor(backgroundColor);
        }
        if (scaleType != null) {
            x5WebView.setScaleType(scaleType);
        }
        addView(x5WebView);
        if (frontView != null) {
            frontView.bringToFront();
        }
    }

    /**
     * The view is detached and cleared before destroy is called, and the field is nulled only
     * after destroy succeeds. Any exception is logged and leaves the field pointing at the partly
     * released view.
     */
    private void releaseSystemWebView() {
        ELog.i(logTag, "releaseWebView?");
        if (systemWebView != null) {
            try {
                systemWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                removeView(systemWebView);
                systemWebView.stopLoading();
                systemWebView.removeAllViews();
                systemWebView.setWebChromeClient(null);
                systemWebView.clearCache(true);
                systemWebView.clearHistory();
                systemWebView.clearView();
                systemWebView.freeMemory();
                // Covers the case where the view is still attached to some parent after removeView
                // on this layout.
                if (systemWebView.getParent() != null) {
                    ((ViewGroup) systemWebView.getParent()).removeView(systemWebView);
                }
                systemWebView.destroy();
                systemWebView = null;
                ELog.i(logTag, "releaseWebView?success");
            } catch (Exception e) {
                ELog.e(logTag, "releaseWebView?release error:" + e.getMessage());
            }
        }
    }

    private void releaseX5WebView() {
        ELog.i(logTag, "releaseX5?");
        // Skipped entirely once x5Enabled is false, for example after setLocalPlayMode, so the X5
        // view then stays in place.
        if ( x5WebView != null && x5Enabled) {
            try {
                x5WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                x5WebView.stopLoading();
                x5WebView.removeAllViews();
                x5WebView.setWebChromeClient(null);
                x5WebView.clearCache(true);
                if (x5WebView.getParent() != null) {
                    ((ViewGroup) x5WebView.getParent()).removeView(x5WebView);
                }
                x5WebView.destroy();
                x5WebView = null;
                ELog.i(logTag, "releaseX5?success");
            } catch (Exception e) {
                ELog.e(logTag, "releaseX5?release error:" + e.getMessage());
            }
        }
    }

    /**
     * Scaling choices for documents; setDocScaleType maps them onto ImageView.ScaleType for the
     * image view.
     */
    public enum ScaleType{
        /**
         * fit_center
         */
        CENTER_INSIDE,
        /**
         * fit_xy
         */
        FIT_XY,
        /**
         * center_crop
         */
        CROP_CENTER
    }

    /**
     * Clears drawings on the image view and on both web views.
     */
    public void clearDrawInfo() {
        if (imageView != null) {
            imageView.clearDrawInfo();
        }
        if (systemWebView != null) {
            systemWebView.clearDrawInfo();
        }
        if ( x5WebView != null && x5Enabled) {
            x5WebView.clearDrawInfo();
        }
    }

    /**
     * A null value is only logged. Otherwise the raw metadata goes to each existing web view, to
     * the X5 one only while x5Enabled is true.
     */
    private void showHistoryDoc(String historyDocData) {
        if (historyDocData != null) {
            ELog.i(logTag, "show history doc data. historyDocData " + Thread.currentThread());
            if (systemWebView != null) {
                systemWebView.setHistoryMeta(historyDocData); // 加载文档
            }

            if (x5WebView != null && x5Enabled) {
                x5WebView.setHistoryMeta(historyDocData); // 加载文档
            }
        } else {
            ELog.e(logTag, "showHistoryDocData historyDocData is null or mWebView is null");
        }
    }
}
