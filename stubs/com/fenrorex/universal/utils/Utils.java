// Stand-in for the maker's universal module: device facts from Android's APIs; null where Android gives none.
package com.fenrorex.universal.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fenrorex.universal.app.FenrorexApplication;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public final class Utils {
    /** The device-id file, in the application's files folder. */
    public static final String DEVICE_ID_FILE = "device_id";

    private Utils() {
    }

    public static String getDeviceIdByFile() {
        Context context = FenrorexApplication.getFenrorexContext();
        if (context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), DEVICE_ID_FILE);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = in.read(data);
            String id = new String(data, 0, Math.max(n, 0), StandardCharsets.UTF_8).trim();
            return id.isEmpty() ? null : id;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        String id = getDeviceIdByFile();
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getBluetoothMac() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null ? null : adapter.getAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIMEI(Context context) {
        return imei(context, 0);
    }

    public static String getIMEI2(Context context) {
        return imei(context, 1);
    }

    private static String imei(Context context, int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getImei(slot);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getUUID() {
        Context context = FenrorexApplication.getFenrorexContext();
        String id = context == null ? "" : getDeviceId(context);
        return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
