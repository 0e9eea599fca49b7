/*
 * Pages through image URLs in a ViewPager as zoomable PhotoViews loaded by Glide, and a tap on any
 * page finishes the hosting activity. When mode is 2, a long press opens a bottom menu whose first
 * entry downloads the image on a new thread. Then, on the UI thread, it writes the image as a JPEG
 * into the app's external files folder and broadcasts a media scan. currentUrl is rewritten by
 * every instantiateItem call, so it tracks the most recently created page rather than the one on
 * screen.
 */
package cn.evnono.edu.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import cn.evnono.edu.view.BottomListPopup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import util.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyShowImageAdapter extends PagerAdapter {
	public List<String> images;

	public AppCompatActivity activity;
	public String currentUrl;
	public final int mode;

	public MyShowImageAdapter(List<String> images, AppCompatActivity activity, int mode) {
		this.images = images;
		this.activity = activity;
		this.mode = mode;
	}


	@Override
	public int getCount() {
		return images != null ? images.size() : 0;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view == o;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so edits to
		// images are redrawn.
		return POSITION_NONE;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		currentUrl = images.get(position);
		PhotoView photoView = new PhotoView(activity);
		if (!currentUrl.contains("http")) {// 没有http前缀时补上
			currentUrl = "http://"+currentUrl;
		}
		Glide.with(activity).load(currentUrl).into(photoView);
		container.addView(photoView);
		//点击图片关闭
		photoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		//长按图片保存到本地
		if (mode == 2) { // 只有mode为2时才能长按保存
			// Copied into a final local because the listener outlives this call, while currentUrl
			// changes as ViewPager creates neighbouring pages.
			final String url = currentUrl;
			photoView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					//底部菜单框
					showSaveMenu(url);
					return true;
				}
			});
		}

		return photoView;
	}


	/**
	 * 在底部菜单框中显示保存选项
	 * @param url 图片地址
	 */
	public void showSaveMenu(String url) {
		List<String> items = new ArrayList<>();
		items.add("保存到相册");
		BottomListPopup mBottomListPopup = new BottomListPopup(activity, items);
		mBottomListPopup.setItemClickListener((parent, view, position, id) -> {
			onSaveMenuItemClick(url, mBottomListPopup, parent, view, position, id);
		});
	}

	private void onSaveMenuItemClick(String url, BottomListPopup mBottomListPopup, AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// Network access cannot run on the main thread, so the download runs here and the save
			// is posted back to the UI thread. A null bitmap ends the work without any message.
			new Thread(() -> {
				Bitmap bitmap = downloadBitmap(url);
				if (bitmap != null) {
					activity.runOnUiThread(() -> saveImageToGallery(activity, bitmap));
				}
			}).start();
		}
		mBottomListPopup.dismiss();
	}


	/**
	 * Returns null when the URL is malformed, when the connection is not HTTP (the cast throws),
	 * when the request fails or when the stream does not decode. A positive Content-Length sizes
	 * the buffer, e.g. 204800 bytes for a 200 KB image; -1 for an unknown length falls back to the
	 * default size.
	 */
	public Bitmap downloadBitmap(String imageUrl) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(imageUrl);
			URLConnection connection = url.openConnection();
			int contentLength = ((HttpURLConnection) connection).getContentLength();
			connection.connect();
			InputStream input = connection.getInputStream();
			// 长度未知时使用默认缓冲区大小
			input = contentLength > 0 ? new BufferedInputStream(input, contentLength) : new BufferedInputStream(input);
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}


	/**
	 * 保存图片到本地
	 *
	 * @param bmp     这是位图
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {

		// mkdir creates only this last folder, which is enough because getExternalFilesDir creates
		// the app directory itself.
		File appDir = new File(context.getExternalFilesDir(""), "yuxue");// 创建一个文件夹
		if (!appDir.exists()) {
			appDir.mkdir(); // 创建一个文件夹
		}
		String fileName = System.currentTimeMillis() + ".jpg";// 图片名称不能重复，否则会一直存储一张图片
		File file = new File(appDir, fileName);

		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}

		// 保存图片后发送广播 通知 图库更新
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));

		ToastUtil.showToast(context, "图片保存至" + file.getPath());
	}

}
