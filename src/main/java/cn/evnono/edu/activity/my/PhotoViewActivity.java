/*
 * Shows a swipeable pager of images, with an "n/total" counter in the toolbar. It reads the image
 * list, the starting position and a type value from the launching Intent and hands them to
 * MyShowImageAdapter. A page listener keeps currentPosition and the counter in step with swipes.
 * onCreate runs initView before initData, because initData uses the pager and counter views that
 * initView looks up.
 */
package cn.evnono.edu.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.evnono.edu.adapter.PhotoViewPager;
import cn.evnono.edu.adapter.mine.MyShowImageAdapter;

import com.bokecc.vod.R;

import java.util.List;

public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener {

    // 初始化控件
    public PhotoViewPager viewPager;
    // 定义最顶部回退按钮
    public RelativeLayout imBack;
    public TextView pageIndicator;
    public List<String> imageList;
    /**
     * Zero-based page index; it starts from the Intent extra and is then updated on each page
     * change.
     */
    public int currentPosition;

    public MyShowImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // Order matters: initData calls methods on viewPager and pageIndicator, which are null
        // until initView has run.
        initView();
        initData();
    }

    public final void initView() {
        viewPager = findViewById(R.id.view_pager_zoom);
        imBack = findViewById(R.id.im_back);
        pageIndicator = findViewById(R.id.toolbar_titles);
        imBack.setOnClickListener(this);
    }

    public final void initData() {
        Intent intent = getIntent();
        // Defaults to the first page when the extra is absent.
        currentPosition = intent.getIntExtra("currentPosition", 0);
        // Null when the launcher put no "list" extra; the counter is then left unset below.
        imageList = intent.getStringArrayListExtra("list");
        int type = intent.getIntExtra("type", 0);
        adapter = new MyShowImageAdapter(imageList, this, type);
        viewPager.setAdapter(adapter);
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        if (imageList != null) {
            // Java adds left to right, so the number is computed before the text is joined:
            // position 2 with 5 images gives 2+1=3, then "3/5".
            pageIndicator.setText(currentPosition + 1 + "/" + imageList.size());
        }

        // 添加页面切换监听器
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position; // 更新当前页面位置
                // 更新计数器
                pageIndicator.setText(currentPosition + 1 + "/" + imageList.size());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so finish is the only action.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
