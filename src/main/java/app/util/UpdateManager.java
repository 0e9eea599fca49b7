/*
 * Shows the app-update dialog, then downloads and installs the new APK. checkUpdate compares the
 * installed version code with the server's version and max_version codes and opens
 * showUpdateDialog as forced or optional. The update buttons hide themselves, show the progress
 * bar and call downloadApk. downloadApk streams the file on an OkHttp thread into the app's
 * external files directory, then starts the installer through a FileProvider Uri. A failed
 * download puts the passed buttons back for a retry.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.evnono.edu.bean.UpdateBean;
import util.ToastUtil;

import com.bokecc.vod.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * object visible to other threads before they use it.
     */
    public volatile static UpdateManager instance = null;


    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (VersionHelper.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }


    /**
     * 强制更新
     */
    private void onForceUpdateClick(ProgressBar progressBar, Activity context, UpdateBean.InfoBean bean, AlertDialog builder, TextView textView2, TextView textView1, TextView textView, View view) {
        progressBar.setVisibility(View.VISIBLE);
        String download_url = bean.getDownload_url();
        downloadApk(context, download_url, progressBar, builder, view);
        textView.setVisibility(View.GONE);
        textView1.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);

    }

    /**
     * 非强制更新
     */
    private void onOptionalUpdateClick(ProgressBar progressBar, Activity context, UpdateBean.InfoBean bean, AlertDialog builder, TextView textView2, TextView textView1, TextView textView, View view) {
        // The cancel view is also passed, so a failed optional download restores both the update
        // and the cancel buttons and the user can still decline.
        progressBar.setVisibility(View.VISIBLE);
        String download_url = bean.getDownload_url();
        downloadApk(context, download_url, progressBar, builder, view, textView);
        textView.setVisibility(View.GONE);
        textView1.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
    }

    /**
     * Only the dialog is dismissed; view is unused.
     */
    public static  void dismissDialog(AlertDialog builder, View view) {
        builder.dismiss();
    }

    /**
     * 下载安装包
     */
    public final void downloadApk(Activity context, String url, ProgressBar progressBar, AlertDialog builder, View... buttons) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(url).get().build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // Total byte count from the response, used as the divisor for the progress percentage.
            public long contentLength ;

            private void setContentLength(ResponseBody response){
                contentLength = response.contentLength();
            }
            @Override
            public void onFailure(Call call, IOException e) {
                // 恢复点击前的按钮以便重试
                context.runOnUiThread(() -> {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    for (View button : buttons) {
                        button.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.showToast(context, "下载失败，请重试");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                ResponseBody body = response.body();
                InputStream in = body.byteStream();
                int len;
                int total = 0;
                byte[] buf = new byte[1024 * 1];
                File file = null;
                // The file name is the last path segment of the URL, e.g. ".../v2/app.apk" is
                // saved as app.apk.
                String[] split = url.split("/");
                if (split != null) {
                    int i = split.length;
                    String fileName = split[i - 1];
                    // Only when external storage is mounted is anything written; otherwise the
                    // response ends with no file, no install and no message.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // getGetUriForFile later needs this app-specific external directory to be
                        // covered by the provider's configured paths.
                        File ex = context.getExternalFilesDir("");
                        file = new File(ex, fileName);
                        context.runOnUiThread(()->{
                            setContentLength(body);
                        });

                        FileOutputStream fos = new FileOutputStream(file);
                        while ((len = in.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            total += len;
                            // Bytes so far divided by the total, times 100, then truncated: 512 KB
                            // of 2 MB gives 25. total is an int, so the count only holds for files
                            // under 2 GB.
                            int progress = (int) (total * 1.0f / contentLength * 100);
                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                            }
                        }
                        fos.close();
                        in.close();

                        File finalFile = file;
                        // The installer starts on the UI thread, after both streams are closed, so
                        // the APK is complete when it is opened.
                        context.runOnUiThread(() -> {
                            launchInstall(progressBar,builder,finalFile,context);
                        });
                    }
                }
            }

            /**
             * 隐藏进度、关闭对话框并启动安装
             */
            public static void launchInstall(ProgressBar progressBar,AlertDialog builder,File finalFile,Activity context) {
                // The dialog is dismissed only when a progress bar was supplied.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    builder.dismiss();
                }
                // The installer Intent is built from the saved file's absolute path.
                Intent intent = ApkInstallIntents.buildInstallIntent(context, finalFile.getAbsolutePath());
                context.startActivity(intent);
            }
        });
    }

    public static class ApkInstallIntents {
        /**
         * Returns null when no file exists at apkPath; otherwise returns an ACTION_VIEW Intent
         * with the APK MIME type.
         */
        public static Intent buildInstallIntent(Context context, String apkPath) {
            File fileApk = new File(apkPath);
            if (!fileApk.exists()) {
                return null;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the package installer open the content Uri, and NEW_TASK allows
            // the start from a non-activity context.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the package name plus ".fileProvider" and must match a provider
            // declared in the manifest, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", fileApk);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            return intent;
        }
    }

    /**
     * 显示更新对话框
     */
    public final void showUpdateDialog(Activity context, UpdateBean.InfoBean bean, boolean isForce) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        AlertDialog.Builder builder = builderDialog.setView(view);
        // Not cancelable, so the back key and outside taps do not close it; only the cancel button
        // or a finished download dismisses it.
        builder.setCancelable(false);


        AlertDialog builderDialog1 = builder.create();
        TextView textView = view.findViewById(R.id.cancel_update);
        TextView textView1 = view.findViewById(R.id.update_center);
        TextView textView2 = view.findViewById(R.id.update);
        TextView versionName = view.findViewById(R.id.version_number);
        TextView content = view.findViewById(R.id.login_txt);
        ProgressBar progressBar = view.findViewById(R.id.pb_dialog_update_app);
        // Forced mode shows only update_center; optional mode shows update together with
        // cancel_update.
        if (isForce) {
            textView1.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }
        content.setText(bean.getContent());
        versionName.setText("V" + bean.getMax_version_name());


        // The handlers receive textView1 in their textView2 slot and textView2 in their textView1
        // slot; v is the clicked button, which becomes the view restored on failure.
        textView1.setOnClickListener(v -> onForceUpdateClick(progressBar,context,bean,builderDialog1,textView1,textView2,textView,v));
        textView2.setOnClickListener(v -> onOptionalUpdateClick(progressBar,context,bean,builderDialog1,textView1,textView2,textView,v));
        textView.setOnClickListener(v -> dismissDialog(builderDialog1, v));

        builderDialog1.show();
        Window window = builderDialog1.getWindow();

        // The window exists once show() has run; a transparent background leaves only the inflated
        // layout visible.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * 检查更新
     * context: 当前页面
     * infoBean: 升级信息
     * isShowToast：为 true 时不提示已是最新版本，且非强制更新仅在 need_update 为 1 时弹窗
     */
    public void checkUpdate(Activity context, UpdateBean.InfoBean infoBean, boolean isShowToast) {

        // Three cases: below version always forces an update; below max_version forces only when
        // must_update is 1 and is otherwise optional; anything else is up to date. E.g. current 5
        // with version 6 is forced, while current 7, version 6, max 8, must_update 0, need_update
        // 0 and isShowToast true shows nothing.
        int currentVersion = VersionHelper.getInstance().getCurrentVersion(context);
        int maxVersion = infoBean.getMax_version();
        int version = infoBean.getVersion();
        int needUpdate = infoBean.getNeed_update();
        int mustUpdate = infoBean.getMust_update();

        if (currentVersion<version) {
            showUpdateDialog(context, infoBean, true);
        }else if (currentVersion < maxVersion) {
            if (mustUpdate==1) {
                showUpdateDialog(context, infoBean, true);
            }else {
                // With isShowToast true, an optional update appears only when need_update is 1;
                // with false it always appears.
                if (isShowToast) {
                    if (needUpdate ==1) {
                        showUpdateDialog(context, infoBean, false);
                    }
                }else {
                    showUpdateDialog(context, infoBean, false);
                }
            }
        }else {
            // The up-to-date toast appears only when isShowToast is false.
            if (!isShowToast) {
                ToastUtil.showToast(context,"当前版本为最新版本");
            }
        }
    }

}
