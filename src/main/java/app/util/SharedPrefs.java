/*
 * Wraps the private preferences file named "system" in a singleton that is created on first use.
 * preferences and editor are static fields, so every instance works on the same file. Reads return
 * 0 or an empty string for a missing key. Every put and clear commits synchronously on the calling
 * thread.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;


	/**
	 * Every construction sets the static preferences and editor fields again, including through a
	 * direct new call that bypasses getInstance.
	 */
	public SharedPrefs(Context context) {
		preferences = context.getSharedPreferences("system", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}
	public static SharedPrefs instance;

	/**
	 * The first caller's context opens the file; contexts passed on later calls are ignored.
	 */
	public static SharedPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPrefs(context);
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
	public String getString(String key){
		return preferences.getString(key,"");
	}
	public void putString(String key,String value){
		editor.putString(key,value);
		editor.commit();
	}
	public long getLong(String key){
		return preferences.getLong(key,0);
	}
	public void putLong(String key,long value){
		editor.putLong(key,value);
		editor.commit();
	}
	/**
	 * Removes every key in the "system" file, not only the ones this class wrote.
	 */
	public void clear(){
		editor.clear();
		editor.commit();
	}

}
