/*
 * Configures push delivery and routes incoming push messages. registerChannels registers the
 * vendor channels using the ids and keys held in static fields. configurePushAgent installs a
 * display handler and a click handler; both read a JSON string from body.custom of the raw
 * message. The device token and a registration id arrive separately through their setters, and
 * once both are in, the token is sent to the server. All of this state is static and shared across
 * the process.
 */
package app.util;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import agreement.DeviceTokenApi;
import cn.evnono.edu.activity.WebViewActivity;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.base.BaseApp;
import cn.evnono.edu.base.Constants;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushConnectStateListener;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONException;
import org.json.JSONObject;

public class PushConfig {



	public static String miAppId="YOUR_MI_APP_ID";
	public static String miAppKey="YOUR_MI_APP_KEY";

	public static String oppoAppSecret="YOUR_OPPO_APP_SECRET";
	public static String oppoAppKey="YOUR_OPPO_APP_KEY";

	public static String channelName="main";

	public static String vivoAppId="YOUR_VIVO_APP_ID";
	public static String vivoAppSecret="YOUR_VIVO_APP_SECRET";

	/**
	 * The highest message format this client understands; it is uploaded with the token, and
	 * messages with a larger msg_version are not routed by type.
	 */
	public static int msgVersion=2;

	/**
	 * registrationId ends up holding the last token copied by uploadTokenIfReady, and it is
	 * compared with deviceToken to decide whether an upload is still needed.
	 */
	public static String deviceToken="";
	public static String registrationId="";

	/**
	 * Clears the upload flag and the stored id but not the ready flags, so the next setDeviceToken
	 * call with a non-empty token uploads again.
	 */
	public static void reset() {
		tokenUploaded =false;
		registrationId="";
	}

	public static boolean deviceTokenReady =false;
	public static boolean registrationIdReady =false;
	public static boolean tokenUploaded =false;

	/**
	 * Acts only after both setters have reported. When registrationId is empty or differs from
	 * deviceToken, it is overwritten with deviceToken and an upload is sent; only a later call
	 * that finds the two equal sets tokenUploaded. Example: setRegistrationId("r1") then
	 * setDeviceToken("t1") uploads t1 once, and the next call marks it done.
	 */
	public static synchronized void uploadTokenIfReady() {
		if(tokenUploaded) return;

		if(registrationIdReady&& deviceTokenReady){
			if(TextUtils.isEmpty(registrationId)){
				registrationId=deviceToken;
				uploadDeviceToken();
			}else if(!registrationId.equals(deviceToken)){
				registrationId=deviceToken;
				uploadDeviceToken();
			}else{
				tokenUploaded =true;
			}

		}

	}

	public static void registerChannels(Context context){
		//注册小米通道
		MiPushRegistar.register(context, miAppId,miAppKey, false);

		//注册华为通道
		HuaWeiRegister.register(context);

		//注册oppo通道
		OppoRegister.register(context,oppoAppKey,oppoAppSecret);

		//注册vivo通道
		VivoRegister.register(context);

		//注册荣耀通道
		HonorRegister.register(context);
	}

	/**
	 * The id is stored and marked ready even when it is empty.
	 */
	public static void setRegistrationId(String clientId){
		registrationId=clientId;
		registrationIdReady=true;
		uploadTokenIfReady();
	}

	/**
	 * An empty token is stored but does not mark the token ready and does not trigger an upload.
	 */
	public static void setDeviceToken(String deviceToken){
		PushConfig.deviceToken =deviceToken;
		if(!TextUtils.isEmpty(deviceToken)){
			deviceTokenReady=true;
			uploadTokenIfReady();
		}
	}

	public static void configurePushAgent(PushAgent mPushAgent){
		mPushAgent .setResourcePackageName("cn.evnono.edu");

		mPushAgent.setDisplayNotificationNumber(0);


		mPushAgent.setNotificationClickHandler(clickHandler);
		mPushAgent.setThirdTokenCallback(new UPushThirdTokenCallback() {
			@Override
			public void onToken(String pushType, String deviceToken) {
                //厂商设备Token回调
			}
		});
		mPushAgent.setConnectStateListener(new UPushConnectStateListener() {
			@Override
			public void onConnectStateChanged(boolean isConnected) {
                //友盟长连接状态变化回调
			}
		});
		UmengMessageHandler messageHandler = new UmengMessageHandler() {


			@Override
			public void dealWithCustomMessage(Context context, final UMessage msg) {
				super.dealWithCustomMessage(context, msg);
                //自定义消息

			}

			@Override
			public void dealWithNotificationMessage(Context context, UMessage msg) {
				// super runs first, so the parsing below cannot stop the default handling; a
				// missing or malformed custom payload is caught and only printed.
				super.dealWithNotificationMessage(context, msg);
				JSONObject json = msg.getRaw();

				try {
					JSONObject jsonobj=json.getJSONObject("body");
					String str=jsonobj.getString("custom");
					JSONObject custom=new JSONObject(str);
					int ver=custom.getInt("msg_version");
					if(ver>msgVersion){
						//显示
					}else{
						int type=custom.getInt("type");
						// Type 7 refreshes the live tab in place, and only when the activity held
						// in BaseApp.activity is a HomeActivity.
						if(type==7){
							Activity activity= BaseApp.activity;
							if(activity instanceof HomeActivity){
								((HomeActivity)activity).refreshLiveFragment();
							}
						}else{
							//显示
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public Notification getNotification(Context context, UMessage msg) {


				return super.getNotification(context, msg);
			}
		};
		mPushAgent.setMessageHandler(messageHandler);

	}

	/**
	 * Sends deviceToken, os_type 0 and msgVersion, with the login token stored under
	 * Constants.token as Authorization. No result is read here, so tokenUploaded does not depend
	 * on this request succeeding.
	 */
	public static void uploadDeviceToken() {
		HashMap<String,Object> params=new HashMap<>();

		params.put("device_token",deviceToken);

		params.put("os_type",0);

		params.put("msg_version", PushConfig.msgVersion);//上传消息版本号

		String token= SharedPrefs.getInstance(BaseApp.app).getString(Constants.token);

		HashMap<String,Object> headers=new HashMap<>();

		headers.put("Authorization",token);

		DeviceTokenApi requestManager=new DeviceTokenApi();

		requestManager.upload(headers,params);
	}


	/**
	 * Opens a screen for a tapped notification based on body.custom. Messages newer than
	 * msgVersion, and unknown types, open HomeActivity on tab 1. Otherwise the type picks the
	 * target: 1 is home tab 1, 2 a web page, 3 a message page by msg_id, 4 tab 3, 5 tab 2 with
	 * type course, and 6 tab 4 with type live. Type 7 refreshes the current HomeActivity's live
	 * tab without opening anything.
	 */
	public static UmengNotificationClickHandler clickHandler=new UmengNotificationClickHandler(){

		@Override
		public void dealWithCustomAction(Context context, UMessage msg) {
            //根据该回调进行页面的跳转

			JSONObject  json = msg.getRaw() ;
			try {
				JSONObject jsonobj=json.getJSONObject("body");
				String str=jsonobj.getString("custom");
				JSONObject custom=new JSONObject(str);
				int ver=custom.getInt("msg_version");
				if(ver>msgVersion){//版本高于msgVersion就去首页
					Intent intent=new Intent(context,HomeActivity.class);
					intent.putExtra("tab",1);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //可选
					context.startActivity(intent);
				}else{

					int conttype=custom.getInt("type");

					if(conttype==1){
						//跳转首页
						Intent intent=new Intent(context,HomeActivity.class);
						intent.putExtra("tab",1);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //可选
						context.startActivity(intent);
					}else if(conttype==2){
						Intent intent=new Intent(context, WebViewActivity.class);
						intent.putExtra("title",msg.getTitle());
						// The stored login token is appended to the page URL as a token parameter
						// before the URL is passed to WebViewActivity.
						String h5url=custom.getString("url");
						String token=SharedPrefs.getInstance(context).getString(Constants.token);
						h5url= UrlUtil.appendParam(h5url,"token",token);
						intent.putExtra("url",h5url);
						intent.putExtra("type",3);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //可选
						context.startActivity(intent);
					}else if(conttype==3){
						String msgid=custom.getString("msg_id");
						Intent intent=new Intent(context, WebViewActivity.class);
						intent.putExtra("type",4);
						intent.putExtra("title",msg.getTitle());
						intent.putExtra("msgid",msgid);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //可选
						context.startActivity(intent);
					}else if(conttype==4){
						Intent intent=new Intent(context,HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tab",3);
						context.startActivity(intent);
					}else if(conttype==5){
						Intent intent=new Intent(context,HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tab",2);
						intent.putExtra("type","course");
						context.startActivity(intent);
					}else if(conttype==6){
						Intent intent=new Intent(context,HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tab",4);
						intent.putExtra("type","live");
						context.startActivity(intent);
					}else if(conttype==7){
						Activity activity= BaseApp.activity;
						if(activity instanceof HomeActivity){
							((HomeActivity)activity).refreshLiveFragment();
						}
					}else{
						Intent intent=new Intent(context,HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tab",1);
						context.startActivity(intent);
					}



				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void launchApp(Context context, UMessage msg) {
			super.launchApp(context, msg);

		}

		@Override
		public void openUrl(Context context, UMessage msg) {
			super.openUrl(context, msg);
		}

		@Override
		public void openActivity(Context context, UMessage msg) {
			super.openActivity(context, msg);

		}

		@Override
		public void dismissNotification(Context context, UMessage msg) {
			super.dismissNotification(context, msg);
		}
	};

}
