/*
 * Full-screen, lightly dimmed popup that loads one image from a URL with Glide and opens it in
 * PhotoViewActivity when the image is tapped. Tapping the close icon or the content area around
 * the image dismisses it. The caller is responsible for showing it.
 */
package cn.evnono.edu.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.PhotoViewActivity;
import cn.evnono.edu.bean.home.HomePopBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePreviewPopup extends PopupWindow {

    public View contentView;

    public ImagePreviewPopup(final Activity activity, HomePopBean previewData) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        contentView = inflater.inflate(R.layout.popup_image_preview, null);


        ImageView ivImage = contentView.findViewById(R.id.iv_image);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);

        setContentView(contentView);

        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        setOutsideTouchable(true);
        // Not focusable, so the popup does not take key focus and back presses reach the activity
        // instead of this window.
        setFocusable(false);


        // Alpha 0x30 gives roughly 19 percent black over the screen behind.
        setBackgroundDrawable(new ColorDrawable(0x30000000));

        setAnimationStyle(R.style.left_right_anim);

        // previewData.getData() must be non-null here and again when the image is tapped.
        Glide.with(activity).load(previewData.getData().getUrl()).into(ivImage);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // PhotoViewActivity receives a one-item list, so currentPosition 0 is this image.
                // This caller passes type 1, while the reply images in SubFloorBuilder pass 2.
                ArrayList<String> imgList = new ArrayList<>();

                imgList.add(previewData.getData().getUrl());

                Intent intent = new Intent(activity, PhotoViewActivity.class);


                intent.putStringArrayListExtra("list", imgList);
                intent.putExtra("currentPosition", 0);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The image's own click listener consumes taps on it, so only taps on the surrounding
        // content reach this dismiss.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
