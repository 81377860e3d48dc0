// Stand-in for the maker's universal module: setting a device system property needs a system app; this keeps the value in the process.
package com.fenrorex.universal.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class SystemPropertiesProxy {
    private static final Map<String, String> PROPERTIES = new HashMap<>();

    private SystemPropertiesProxy() {
    }

    public static void setProperties(Context context, String key, String value) {
        synchronized (PROPERTIES) {
            PROPERTIES.put(key, value);
        }
    }
}
