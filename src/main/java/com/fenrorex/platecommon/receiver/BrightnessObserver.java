/*
 * Wraps a caller's ContentObserver so it can be registered for, and unregistered from, the system
 * screen-brightness setting URI. Both calls do nothing when the context or the observer is null,
 * and each register should be paired with an unregister.
 */
package com.fenrorex.platecommon.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;

public class BrightnessObserver {
    private Context mContext;
    private ContentObserver mBrightnessObserver;

    public BrightnessObserver(Context c, ContentObserver contentObserver) {
        mContext = c;
        mBrightnessObserver = contentObserver;
    }

    public void registerContentObserver() {
        if (mContext != null && mBrightnessObserver != null) {
            // The true flag also delivers changes for URIs below the brightness URI.
            mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, mBrightnessObserver);
        }
    }

    public void unregisterContentObserver() {
        if (mContext != null && mBrightnessObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mBrightnessObserver);
        }
    }
}
