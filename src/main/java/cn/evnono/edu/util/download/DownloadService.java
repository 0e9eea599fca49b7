/*
 * A Service that keeps a download SDK ticking and copies finished downloads into DataSet. onCreate
 * registers a connectivity receiver and starts a Timer that calls VodDownloadManager.update each
 * second. It also installs a finish callback that fills a DownloadInfo from the bean, updating the
 * entry with that video id or adding a new one, then notifies the static DownloadListener.
 * onDestroy stops the timer, pauses all downloads and unregisters the receiver. onBind returns
 * null, so the service is started rather than bound.
 */
package cn.evnono.edu.util.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.evnono.edu.bean.download.DataSet;

import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadBean;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.bokecc.vod.data.DownloadInfo;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadService extends Service {
	/**
	 * Static, so one listener is shared by all instances and outlives the service until
	 * setListener replaces it. The finish callback skips it when it is null.
	 */
	public static DownloadListener listener;
	public final boolean enabled = true;
	public TimerTask timerTask;
	public Timer timer;
	public boolean resumed = false;

	/**
	 * 下载服务开始服务的生命周期
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		if (enabled) {
			if (networkReceiver == null) {
				networkReceiver = new NetworkChangeReceiver();
			}
			// 注册广播接收器，接收网络改变事件
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkReceiver, intentFilter);

			// 定时器，每隔1秒，刷新下载信息
			timerTask = new TimerTask() {
				@Override
				public void run() {
					VodDownloadManager.getInstance().update();
				}
			};
			// java.util.Timer runs the task on its own background thread: the first run comes
			// after 1 s, then one every 1 s.
			timer = new Timer();
			timer.schedule(timerTask, 1000, 1000);
			// 下载完成的回调
			VodDownloadManager.getInstance().setOnDownloadFinishListener(new VodDownloadManager.OnDownloadFinishListener() {
				@Override
				public void onDownloadFinish(VodDownloadBean vodDownloadBean) {
					// 下载完成，更新到自己的列表
					String videoId = vodDownloadBean.getVideoId();
					// Keyed by video id. An existing entry is refilled in place, so it keeps any
					// fields fillDownloadInfo does not set. Otherwise a new entry is added.
					if (DataSet.hasDownloadInfo(videoId)) {
						// 如果自己的列表，已经存在这个视频，则替换更新
						DownloadInfo info = DataSet.getDownloadInfo(videoId);
						fillDownloadInfo(vodDownloadBean, info);
						DataSet.updateDownloadInfo(info);
						if (getListener() != null) {
							getListener().onDownloadUpdated(info);
						}
					} else {
						// 如果自己的列表，之前没有这个视频，则新增到列表
						DownloadInfo info = new DownloadInfo();
						fillDownloadInfo(vodDownloadBean, info);
						DataSet.addDownloadInfo(info);
						if (getListener() != null) {
							getListener().onDownloadUpdated(info);
						}
					}
				}

				@Override
				public void onDownloadFinish(DownloadOperator downloadOperator) {

				}
			});
		}
	}

	// 填充Bean数据到DownloadInfo类
	public final void fillDownloadInfo(VodDownloadBean vodDownloadBean, DownloadInfo info) {
		info.setVideoId(vodDownloadBean.getVideoId());
		info.setTitle(vodDownloadBean.getFileName());
		info.setFormat(vodDownloadBean.getFormat());
		info.setDownloadMode(vodDownloadBean.getDownloadMode());
		info.setVideoCover(vodDownloadBean.getVideoCover());
		info.setEnd(vodDownloadBean.getEnd());
		info.setStatus(vodDownloadBean.getStatus());
		info.setCreateTime(new Date());
		info.setDefinition(vodDownloadBean.getDefinition());
		info.setFirstSubtitleStatus(vodDownloadBean.getFirstSubtitleStatus());
		info.setSecondSubtitleStatus(vodDownloadBean.getSecondSubtitleStatus());
		info.setSubtitleNum(vodDownloadBean.getSubtitleNum());
		info.setSubtitleModel(vodDownloadBean.getSubtitleModel());
		info.setMarqueeData(vodDownloadBean.getMarqueeData());
		info.setInvisibleMarquee(vodDownloadBean.getIsInvisibleMarquee() == 1);
	}

	/**
	 * 服务关闭的生命周期，暂停下载，注销广播
	 */
	@Override
	public void onDestroy() {
		// Cancels the one-second ticks and clears both references, pauses every download, then
		// unregisters the receiver registered in onCreate.
		if (enabled) {
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			VodDownloadManager.getInstance().pauseAllDownload();
			if (networkReceiver != null) {
				unregisterReceiver(networkReceiver);
			}
		}
		super.onDestroy();
	}

	public class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 手机网络状态改变时的回调
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network[] allNetworks = connectivityManager.getAllNetworks();
			// Score over all networks: +1 per disconnected mobile network, +2 per connected one,
			// and +4 per Wi-Fi network whatever its state. For example, Wi-Fi plus connected
			// mobile gives 6, and two Wi-Fi networks give 8.
			int connect = 0;
			for (int i = 0; i < allNetworks.length; i++) {
				NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
				if (networkInfo != null) {
					if (networkInfo.getType() == (ConnectivityManager.TYPE_MOBILE)
							&& !networkInfo.isConnected()) {
						connect = connect + 1;
					}
					if (networkInfo.getType() == (ConnectivityManager.TYPE_MOBILE)
							&& networkInfo.isConnected()) {
						connect = connect + 2;
					}
					if (networkInfo.getType() == (ConnectivityManager.TYPE_WIFI)) {
						connect = connect + 4;
					}
				}
			}
			// Downloads resume only at exactly 4 or 5, e.g. one Wi-Fi network (4) alone or plus
			// one disconnected mobile network (1); any other total leaves them as they are.
			if (connect == 4 || connect == 5) {
				VodDownloadManager.getInstance().resumeAllDownload();
			}
		}
	}

	public NetworkChangeReceiver networkReceiver;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Called with each DownloadInfo after it has been written into DataSet.
	 */
	public interface DownloadListener {
		void onDownloadUpdated(DownloadInfo downloadInfo);
	}

	public static DownloadListener getListener() {
		return listener;
	}

	public static void setListener(DownloadListener listener) {
		DownloadService.listener = listener;
	}

}
