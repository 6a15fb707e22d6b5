/*
 * Static helpers that read and write single values in an app-private SharedPreferences file,
 * picked per call by pref_name. Ints and doubles are stored as strings and parsed back on read,
 * while strings and booleans use their native types. Every setter commits synchronously before
 * returning, so a read right after a write sees the new value.
 */
package kr.co.lanretra.quickvpngate.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsharedManager {

	private static final String DEFAULT_PREF_NAME = "quickvpngate" ;
	
	/**
	 * Any non-empty name is used as is, while null or a zero-length name selects
	 * DEFAULT_PREF_NAME, so both kinds of call share one file.
	 */
	private static String getPrefName(String pref_name) {
		if(pref_name != null && pref_name.length() >= 1) {
			return pref_name ;
		}else{
			return DEFAULT_PREF_NAME ;
		}
	}
	
	public static void setString(Context context, String key, String value, String pref_name) {
		
		SharedPreferences localSharePreference = context.getSharedPreferences(getPrefName(pref_name), Activity.MODE_PRIVATE);
		Editor ed = localSharePreference.edit();
		ed.putString(key, value);
		// commit() writes on the calling thread and returns a success flag, which is not checked
		// here.
		ed.commit();
	}
	
	public static String getString(Context context, String key, String default_value, String pref_name) {
		
		SharedPreferences localSharePreference = context.getSharedPreferences(getPrefName(pref_name), Activity.MODE_PRIVATE);
		
		return localSharePreference.getString(key, default_value);
	}

	public static void setInt(Context context, String key, int value, String pref_name) {
		SharedPreferences localSharePreference = context.getSharedPreferences(getPrefName(pref_name), Activity.MODE_PRIVATE);
		Editor ed = localSharePreference.edit();
		// Because the int is stored as text, this key must be read back with getInt here;
		// SharedPreferences.getInt on it would throw ClassCastException.
		ed.putString(key, String.valueOf(value));
		ed.commit();
	}

	public static int getInt(Context context, String key, int default_value, String pref_name) {
		SharedPreferences localSharePreference = context.getSharedPreferences(getPrefName(pref_name), Activity.MODE_PRIVATE);
		// The default is turned into text so one getString call covers both cases, e.g. a missing
		// key with default 5 yields "5" and then 5. Stored text that is not a decimal integer
		// makes Integer.valueOf throw NumberFormatException.
		String ret = localSharePreference.getString(key, String.valueOf(default_value));
		return Integer.valueOf(ret);
	}

	public static void setDouble(Context context, String key, double value, String pref_name) {
		SharedPreferences localSharePreference = context.getSharedPreferences(getPrefName(pref_name), Activity.MODE_PRIVATE);
		Editor ed = localSharePreference.edit();
		ed.putString(key, String.valueOf(value));
		ed.commit();
	}

	public static Double getDouble(Context context, String key, String default_value, String pref_name) {
		 SharedPreferences localSharePreference = context.getSharedPreferences(getPrefName(pref_name), Activity.MODE_PRIVATE);
		 // Unlike getInt, the default arrives as a string; a missing key with a null default makes
		 // Double.parseDouble throw NullPointerException.
		 return Double.parseDouble(localSharePreference.getString(key, default_value));
	}
	
	public static void setBoolean(Context context, String key, boolean value, String pref_name) {
		SharedPreferences localSharePreference = context.getSharedPreferences(getPrefName(pref_name), Activity.MODE_PRIVATE);
		Editor ed = localSharePreference.edit();
		// Stored as a native boolean, so this key cannot be read through the string-based getters
		// here.
		ed.putBoolean(key, value);
		ed.commit();
	}

	public static boolean getBoolean(Context context, String key, boolean default_value, String pref_name) {
		SharedPreferences localSharePreference = context.getSharedPreferences(getPrefName(pref_name), Activity.MODE_PRIVATE);
		return localSharePreference.getBoolean(key, default_value);
	}
}
