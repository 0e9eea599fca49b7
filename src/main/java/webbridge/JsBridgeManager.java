/*
 * One shared instance holds at most one pending page request: either a multi-file callback or an
 * older single-file one. The host calls attach when setting up the web view. It routes
 * file-chooser and upload requests to handleFileChooser or handleUploadMessage, and passes every
 * activity result to handleActivityResult, which answers and forgets the pending request. A false
 * return means no recording started and the callback was not kept, so the host must answer it.
 * attach and onPermissionDenied drop whatever is pending without answering it.
 */
package webbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.LogUtil;

/**
 * Glue between the e-signing H5 pages and the host activity: sets the web view up for the
 * signing pages, answers their video-upload requests (face verification) with a front-camera
 * recording, and hands the recording back to the page.
 */
public class JsBridgeManager {
    /** Request code of the recording started here; the host passes its result to handleActivityResult. */
    public static final int REQUEST_VIDEO = 0x11;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile JsBridgeManager instance;

    /**
     * Pending multi-file request; set by handleFileChooser or setFilePathCallback and answered by
     * handleActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Pending single-file request from handleUploadMessage; each handler clears the other kind, so
     * only one is kept.
     */
    private ValueCallback<Uri> uploadMessage;

    private JsBridgeManager() {
    }

    public static JsBridgeManager getInstance() {
        if (instance == null) {
            synchronized (JsBridgeManager.class) {
                if (instance == null) {
                    instance = new JsBridgeManager();
                }
            }
        }
        return instance;
    }

    /** Settings the signing pages need: scripts, DOM storage, inline video and file access. */
    @SuppressLint("SetJavaScriptEnabled")
    public void attach(WebView webView, Activity activity) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Lets page media start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Requests left from an earlier page are dropped unanswered when a web view is set up
        // again.
        clearPending();
        LogUtil.log("JsBridge attached to " + (activity != null ? activity.getLocalClassName() : "null"));
    }

    /**
     * Stores the callback without starting a recording; handleActivityResult still answers it on a
     * REQUEST_VIDEO result.
     */
    public void setFilePathCallback(ValueCallback<Uri[]> callback) {
        this.filePathCallback = callback;
    }

    /**
     * A page asks for a video file: starts a front-camera recording whose result goes back
     * through handleActivityResult. False (nothing started) when the page wants no video or no
     * camera app is there; the host then handles the request itself.
     */
    public boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                     WebChromeClient.FileChooserParams params) {
        // On every false return the callback is not stored, so the host remains responsible for
        // answering it.
        if (activity == null || callback == null || !wantsVideo(params)) {
            return false;
        }
        if (!startRecording(activity)) {
            return false;
        }
        // Stored only after the camera app has been launched; the other kind is cleared, so one
        // result answers one page.
        filePathCallback = callback;
        uploadMessage = null;
        return true;
    }

    /** The older single-file upload of the first face-verification pages. */
    public boolean handleUploadMessage(ValueCallback<Uri> callback, String url, Activity activity) {
        if (activity == null || callback == null) {
            return false;
        }
        LogUtil.log("upload request from " + url);
        if (!startRecording(activity)) {
            return false;
        }
        uploadMessage = callback;
        filePathCallback = null;
        return true;
    }

    /** Gives the recording (or nothing, when cancelled) to the page that asked. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        // A cancelled recording, or a result without an intent, gives null, which tells the page
        // that no file was chosen.
        Uri result = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
        if (filePathCallback != null) {
            // The multi-file callback takes an array, so the single recording is wrapped; null
            // stays null.
            filePathCallback.onReceiveValue(result != null ? new Uri[]{result} : null);
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
        }
        // Both are cleared after answering, so no callback is answered twice.
        filePathCallback = null;
        uploadMessage = null;
    }

    /**
     * Camera refused: forgets the pending request. The host has already answered the page (a
     * WebView callback may be answered only once), so it is not answered again here.
     */
    public void onPermissionDenied() {
        clearPending();
    }

    private void clearPending() {
        filePathCallback = null;
        uploadMessage = null;
    }

    private static boolean wantsVideo(WebChromeClient.FileChooserParams params) {
        if (params == null || params.getAcceptTypes() == null) {
            return false;
        }
        for (String type : params.getAcceptTypes()) {
            if (type != null && type.contains("video")) {
                return true;
            }
        }
        return false;
    }

    private static boolean startRecording(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_VIDEO_QUALITY 1 asks the camera app for high quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Asks the camera app for the front camera, which the face verification needs.
        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        // resolveActivity returns null when no installed app handles video capture; nothing is
        // launched then.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_VIDEO);
        return true;
    }
}
