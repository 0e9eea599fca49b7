package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;


	public PreferenceStore(Context context) {
		preferences = context.getSharedPreferences("system", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}
	public static PreferenceStore instance;

	public static PreferenceStore getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
		return instance;
	}

	public int getInt(String key){
		return preferences.getInt(key,0);
	}
	public void putInt(String key,int value){
		editor.putInt(key,value);
		editor.commit();
	}

}
