/*
 * Builds the onboarding pager. The constructor inflates one page per entry of images and fills
 * each with its image, title and description. Each page also gets a row of indicator dots with
 * that page's dot checked. Every page except the last shows a next button and the last shows a
 * try-now button; both call the single LaunchActionListener, so the caller decides what each tap
 * means. The pager then only adds and removes these prebuilt views, and setListener must be called
 * before any button is tapped.
 */
package cn.evnono.edu.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.evnono.edu.R;

import com.bokecc.livemodule.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/*  启动页面 case*/
public class LaunchSimpleAdapter extends PagerAdapter {

    public List<View> pages = new ArrayList<>();

    /**
     * images, titles and descriptions are indexed together by page number, so all three arrays
     * must keep the same length.
     */
    public int[] images = {R.mipmap.icon_launch_homepage, R.mipmap.icon_launch_vip, R.mipmap.icon_launch_livecourse};
    public String[] titles = {"名师团队 系列课程", "精炼题库 紧扣提纲", "在线答疑 实时解答"};
    public String[] descriptions = {"重点、难点、考点一网打尽，高效备考，精准练习考试无忧", "专项练习，历年真题回顾，考前真机模拟", "随时在线提问，名师在线解答"};

    public LaunchActionListener listener;

    public LaunchSimpleAdapter(Context context) {

        // All pages are created up front and kept in pages, so instantiateItem never inflates
        // anything.
        for (int i = 0; i < images.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout_launch, null);
            ImageView mPagerImg;// 启动页面 背景
            RadioGroup RadioGroup;  //指示器 容器
            ImageView mPagerTryin;  // 立即体验
            ImageView mPagerNext;  // 下一页

            TextView mPagerNameTxt; // 标题
            TextView mPagerDesTxt; // 说明文字

            mPagerImg = view.findViewById(R.id.img_launch_content);
            RadioGroup = view.findViewById(R.id.group_launch_nextbtns);
            mPagerTryin = view.findViewById(R.id.img_launch_tryin);
            mPagerNext = view.findViewById(R.id.img_launch_next);
            mPagerNameTxt = view.findViewById(R.id.txt_launch_name);
            mPagerDesTxt = view.findViewById(R.id.txt_launch_des);

            mPagerImg.setImageResource(images[i]);
            mPagerNameTxt.setText(titles[i]);
            mPagerDesTxt.setText(descriptions[i]);

            // Each page gets its own full set of dots, one per page; on the second page (i = 1)
            // the second of three dots is checked.
            for (int j = 0; j < images.length; j++) {
                RadioButton rb = new RadioButton(context);
                // Each dot is 23 dp square, converted to pixels, while the padding below is given
                // in raw pixels.
                rb.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dp2px(context, 23), DensityUtil.dp2px(context, 23)));
                rb.setButtonDrawable(context.getResources().getDrawable(R.drawable.selector_launch_indicator));
                rb.setPadding(15, 15, 15, 15);
                RadioGroup.addView(rb);
            }
            ((RadioButton) RadioGroup.getChildAt(i)).setChecked(true);

            // With three images, only i == 2 takes this branch.
            if (i == images.length - 1) {
                //最后一个
                mPagerTryin.setVisibility(View.VISIBLE);
                mPagerNext.setVisibility(View.INVISIBLE);
                mPagerTryin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAction();
                    }
                });
            } else {
                mPagerTryin.setVisibility(View.INVISIBLE);
                mPagerNext.setVisibility(View.VISIBLE);
                mPagerNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAction();
                    }
                });
            }
            pages.add(view);
        }
    }

    public void setListener(LaunchActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same prebuilt view that instantiateItem added, and it stays in pages for
        // later reuse.
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the view itself as the page key, which isViewFromObject matches by identity.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    //动作回调
    public interface LaunchActionListener {
        //立即体验 下一页
        void onAction();
    }
}
