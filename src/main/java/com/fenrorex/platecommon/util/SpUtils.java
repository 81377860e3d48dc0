package com.fenrorex.platecommon.util;

import android.content.Context;

import com.fenrorex.universal.prefs.Preferences;

/**
 * AccountSp's store, on the universal Preferences: values keep their type when put and are read
 * with the type of the default; null removes the key.
 */
public class SpUtils {

    public static void put(Context context, String key, Object object) {
        Preferences.setValue(context, key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return Preferences.getValue(context, key, defaultObject);
    }

    public static boolean contains(Context context, String key) {
        return Preferences.getValue(context, key, null) != null;
    }

    public static void remove(Context context, String key) {
        Preferences.setValue(context, key, null);
    }
}
