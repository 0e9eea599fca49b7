/*
 * Shows one PDF from an intent-supplied url and name, either as a locally saved file or after
 * downloading it. initData reads the url, name and isCourse extras, titles the toolbar with the
 * last path segment of the name, and either opens a saved copy or checks the network and calls
 * loadPdf. loadPdf reuses or downloads into the PDF directory when isCourse is set, and otherwise
 * always downloads into a temp.pdf. Each path ends in showPdf, which renders the file in the
 * PDFView. localFile is set just before each local showPdf call and is what the share button
 * sends. The bar held in re is shown or hidden by taps on the page, by page changes and by the
 * first scroll past page 1.
 */
package cn.evnono.edu.activity.course.jiangyi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import app.util.FileDownloader;
import app.util.FileShareUtils;
import app.util.FileUtil2;
import app.util.NetworkUtils;
import util.ToastUtil;

import java.io.File;

public class ShowPdfActivity extends BaseActivity {

    /**
     * Set on the first scroll past page 1, so that scroll hides re only once per activity
     * instance; page changes and taps can still show it again.
     */
    public boolean tipShown = false;
    @BindView(R.id.pdfView)
    PDFView pdfview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    TextView toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.re)
    RelativeLayout re;
    @BindView(R.id.loadImg)
    ImageView loadImg;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Chooses between a reusable copy in the PDF directory named by fileName (true) and a download
     * into temp.pdf that is never reused (false).
     */
    public boolean isCourse;
    /**
     * The last path segment of the name extra, used both as the title and as the cached file name
     * in the PDF directory.
     */
    public String fileName;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_show_pdf;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");

        isCourse = intent.getBooleanExtra("isCourse", false);
        // For "a/b/notes.pdf", lastIndexOf gives 3 and the result is "notes.pdf". With no slash,
        // -1 + 1 is 0, so the whole name is kept.
        fileName = name.substring(name.lastIndexOf("/") +1);
        toolbar.setText(fileName);

        // A null or empty url loads nothing, but the retry and share listeners below are still
        // attached.
        if(!TextUtils.isEmpty(url)){
            // The literal string "null" opens the copy already saved in the PDF directory under
            // fileName, with no network check or download.
            if (url.equals("null")) {
                File pdfDir = FileUtil2.getPdfDir();
                File localFile = new File(pdfDir.getAbsolutePath() + "/" + fileName);
                ShowPdfActivity.this.localFile = localFile;
                showPdf(localFile);
            } else {
                int status = NetworkUtils.getNetworkStatus(this);
                // NETWORK_NONE counts as offline, both here and in the retry handler.
                if (status == NetworkUtils.NETWORK_NONE) {
                    //无网络
                    netLin.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.VISIBLE);
                    loadImg.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    pdfview.setVisibility(View.GONE);

                    ToastUtil.showToast(this, "网络不可用，请检查网络");
                }
                loadPdf(url);
            }
        }

        // The retry button re-reads the network status on each tap, using the same url captured
        // from the intent.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int status = NetworkUtils.getNetworkStatus(ShowPdfActivity.this);
                // Only NETWORK_WIFI and NETWORK_MOBILE start a load. Any value other than these and
                // NETWORK_NONE leaves the screen unchanged.
                if (status == NetworkUtils.NETWORK_WIFI || status == NetworkUtils.NETWORK_MOBILE) {
                    // On a usable connection, the offline panel is hidden and the progress bar and
                    // PDF view are shown while the load runs.
                    loadPdf(url);
                    netLin.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                    pdfview.setVisibility(View.VISIBLE);
                } else if (status == NetworkUtils.NETWORK_NONE) {
                    netLin.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.VISIBLE);
                    loadImg.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    pdfview.setVisibility(View.GONE);
                }
            }
        });
        // localFile stays null until a file has been opened, so tapping before then does nothing.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (localFile != null) {
                    FileShareUtils.shareAsText(ShowPdfActivity.this, localFile);
                }

            }
        });
    }

    @Override
    public void initView() {
        // A tap on the rendered page toggles re. The null check skips the toggle once the bound
        // views have been cleared.
        pdfview.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                if (re == null) {
                    return;
                }
                if (re.getVisibility() == View.VISIBLE) {
                    re.setVisibility(View.GONE);
                } else {
                    re.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The file most recently passed to showPdf from a local path, read by the share button.
     */
    public File localFile;

    /**
     * Renders the file with vertical swiping and double tap enabled, starting at page 0. It passes
     * no password or scroll handle, uses zero spacing between pages and turns on annotation
     * rendering and antialiasing.
     */
    public void showPdf(File file) {
        if (pdfview == null) {
            return;
        }
        pdfview
                .fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Once all pages are loaded, the progress bar is hidden and re is shown.
                        progressbar.setVisibility(View.GONE);
                        re.setVisibility(View.VISIBLE);
                    }
                })
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Page indices start at 0, matching defaultPage(0). Reaching page 1 shows
                        // re, staying on page 0 leaves it unchanged, and any later page hides it.
                        if (page == 1) {
                            re.setVisibility(View.VISIBLE);
                        } else if (page == 0) {

                        } else {
                            re.setVisibility(View.GONE);
                        }

                    }
                })
                .onPageScroll(new OnPageScrollListener() {

                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                        // Hide the page hint area only once, on the first scroll past the first page
                        if (positionOffset >= 0 && page > 1) {
                            if (!tipShown) {
                                tipShown = true;
                                re.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        try {
                            // Deleting the unreadable file matters in course mode: loadPdf reuses
                            // a copy only if it exists, so the next open downloads it again
                            // instead of failing on the same file.
                            file.delete();
                            ToastUtil.showToast(ShowPdfActivity.this, "文件已损坏请重新下载");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The activity closes after any load error, even if the delete above
                        // threw.
                        finish();
                    }
                })
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();
    }

    /**
     * Downloads urlString to filePath and opens it on the UI thread when done. In course mode it
     * also shows a success toast. Progress goes straight to the progress bar.
     */
    public final void downloadPdf(String urlString, final String filePath) {
        File file = new File(filePath);
        // Creates the missing directories so the download has a place to write, for example the
        // PDF directory on the first course download.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileDownloader.download(urlString, filePath, new FileDownloader.DownloadListener() {
            @Override
            public void onComplete(String file) {
                ShowPdfActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowPdfActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isCourse) {
                                    ToastUtil.showToast(ShowPdfActivity.this, "下载成功");
                                }
                            }
                        });
                        // Opens filePath, the path this method was given, rather than the string
                        // the listener passes back.
                        File localFile = new File(filePath);
                        ShowPdfActivity.this.localFile = localFile;
                        showPdf(localFile);
                    }
                });
            }


            @Override
            public void onError(String error) {
                ShowPdfActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a failed download only a toast is shown: the screen and localFile
                        // stay as they were.
                        ToastUtil.showToast(ShowPdfActivity.this, "下载失败");
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                progressbar.setProgress(progress);
            }
        });
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back click from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public final void loadPdf(String url) {
        // Course files are cached by fileName, so a second open of the same name shows the saved
        // copy without downloading.
        if (isCourse) {
            File pdfDir = FileUtil2.getPdfDir();
            // If the PDF directory is unavailable, nothing is loaded and only a toast is shown.
            if (pdfDir == null) {
                ToastUtil.showToast(this, "下载目录不存在");
                return;
            }
            File localFile = new File(pdfDir.getAbsolutePath() + "/" + fileName);
            if (localFile.exists()) {
                this.localFile = localFile;
                showPdf(localFile);
            } else {
                downloadPdf(url, localFile.getAbsolutePath());
            }
        } else {
            // Non-course files always download into the same temp.pdf under the app's external
            // files directory, replacing any earlier one.
            downloadPdf(url, getExternalFilesDir("").getAbsolutePath() + "/temp.pdf");
        }
    }
}
