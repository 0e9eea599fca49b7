/*
 * Shows a downloaded PDF handout in a full-screen PDFView, with the file name from the intent in a
 * toolbar. onCreate builds the path from the external storage root, the JiangYi folder and the
 * "file" extra, and passes the file to showPdf only when it exists. showPdf sets up the viewer and
 * three library callbacks: load completion, page changes and scrolling. Each callback shows or
 * hides toolbarLayout, and a tap on the page toggles it. The flag scrolledPastFirst is shared
 * between these callbacks.
 */
package cn.evnono.edu.activity.course.download;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bokecc.dwlivedemo.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/**
 * @描述: 打开下载好的pdf文件类
 */


public class OpenFileActivity extends AppCompatActivity {
    public PDFView pdfView;
    public RelativeLayout toolbarLayout;
    public ImageView backButton;
    public boolean isPdfReady = false;
    /**
     * Set on the first scroll event beyond page index 1 and never reset, so the scroll callback
     * hides the toolbar at most once for each activity instance.
     */
    public boolean scrolledPastFirst;
    public Handler handler = null;

    public Runnable emptyRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file);
        Intent intent = getIntent();
        String pic = intent.getStringExtra("file");
        String name = intent.getStringExtra("filename");
        pdfView = findViewById(R.id.pdfView);
        toolbarLayout = findViewById(R.id.rl_open_file);
        TextView textView = findViewById(R.id.toolbar);
        textView.setText(name);
        backButton = findViewById(R.id.iv_open_file_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Makes the status bar and navigation bar transparent with dark status-bar icons.
        // fitsSystemWindows keeps the content out from under the bars.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .barEnable(true)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // For example, the extra "a.pdf" resolves to <external storage root>/JiangYi/a.pdf.
        File pdfDir = new File(Environment.getExternalStorageDirectory() + "/JiangYi/" + pic);
        // When the file is missing, nothing is loaded and no message is shown; only the toolbar
        // and back button remain.
        if (pdfDir.exists()) {
            showPdf(pdfDir);
        }
    }

    public final void showPdf(File pdfDir) {
        try {
            pdfView.setVisibility(View.VISIBLE);
            // A tap on the document flips the toolbar between shown and gone.
            pdfView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    if (toolbarLayout.getVisibility() == View.VISIBLE) {
                        toolbarLayout.setVisibility(View.GONE);
                    } else {
                        toolbarLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            pdfView.isScrollContainer();
            // Vertical scrolling starting at page 0, with double-tap zoom, annotations, a password
            // and a scroll handle all off, and one unit of spacing between pages.
            pdfView.fromFile(pdfDir).enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .onPageScroll(new OnPageScrollListener() {
                        @Override
                        public void onPageScrolled(int page, float positionOffset) {
                            float tempPosition = positionOffset;
                            // Negative offsets are ignored. The negated test also returns for NaN,
                            // which fails every comparison.
                            if (!(tempPosition >= 0)) {
                                return;
                            }
                            // Page indices start at 0, so this first fires on the third page.
                            if (page > 1 && scrolledPastFirst == false) {
                                scrolledPastFirst = true;
                                toolbarLayout.setVisibility(View.GONE);
                            }
                        }
                    }).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int pageSize) {
                    // The toolbar becomes visible once the document has loaded, whatever taps
                    // happened before.
                    toolbarLayout.setVisibility(View.VISIBLE);
                }
            }).onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {
                    // Going to page 1 shows the toolbar, page 0 leaves it as it is, and any later
                    // page hides it. For example, moving 0 → 1 → 2 → 0 gives shown, hidden, and
                    // still hidden.
                    if (page == 1) {
                        toolbarLayout.setVisibility(View.VISIBLE);
                    } else if (page == 0) {
                        return;
                    } else {
                        toolbarLayout.setVisibility(View.GONE);
                    }

                }
            }).enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(1).load();

        } catch (Exception e) {
            // An exception while setting up the viewer is only printed, and the screen stays
            // without a document.
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

}
