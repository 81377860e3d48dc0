// Stand-in for the maker's universal module: sends a global broadcast, heard by receivers registered through Context.registerReceiver.
package com.fenrorex.universal.utils;

import android.content.Context;
import android.content.Intent;

public final class BroadcastUtil {
    private BroadcastUtil() {
    }

    public static void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
