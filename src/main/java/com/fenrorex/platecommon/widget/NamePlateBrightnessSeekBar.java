/*
 * Binds a 0–100 seek bar to the system screen brightness setting, which is stored as 0–255. The
 * bar is filled from the setting on construction, on attach and whenever a ContentObserver reports
 * a change. When a drag ends, the position is converted back and written with manual mode on. The
 * isStopTrackingTouch flag, shared by the touch listener and the observer, keeps the bar's own
 * write from moving the thumb again. Touch handling asks the parent not to intercept, so a
 * scrolling container does not take over the drag.
 */
package com.fenrorex.platecommon.widget;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class NamePlateBrightnessSeekBar extends SeekBar {


    private Context mContext;

    public NamePlateBrightnessSeekBar(Context context) {
        this(context,null);
    }

    public NamePlateBrightnessSeekBar(Context context, AttributeSet attrs) {
        this(context,attrs,android.R.attr.seekBarStyle);
    }

    public NamePlateBrightnessSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Delegates to the four-argument constructor, so setup has already run before the log
        // line.
        this(context, attrs, defStyleAttr, 0);
        Log.e("TAG","NamePlateBrightnessSeekBar --- 666666666666");
    }

    public NamePlateBrightnessSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initBrightnessSeekbar();
        registerContentObserver();
    }


    private int currBrightness;

    /**
     * True from the end of a drag until the next observer callback; while it is true,
     * refreshSeekbarValue leaves the progress alone.
     */
    private boolean isStopTrackingTouch = false;
    private void initBrightnessSeekbar() {
        refreshSeekbarValue();
        this.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isStopTrackingTouch = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isStopTrackingTouch = true;
                Log.i("TAG","NamePlateBrightnessSeekBar === onStopTrackingTouch === isStopTrackingTouch ："+isStopTrackingTouch);
                // Maps 0–100 back to 0–255 with integer division, e.g. progress 49 gives
                // 49*255/100 = 124.
                setScrennManualMode(seekBar.getProgress() * 255/100);
            }
        });

    }

    private void refreshSeekbarValue() {
        if(!isStopTrackingTouch){
            // Scales 0–255 to the SeekBar's default 0–100 range, rounding down: the fallback 125
            // gives 12500/255 = 49, and 255 gives 100.
            currBrightness = getScreenBrightness() * 100 / 255;
            this.setProgress(currBrightness);
            Log.i("TAG","NamePlateBrightnessSeekBar === currBrightness:"+currBrightness);
        }
    }

    //手动模式
    public void setScrennManualMode(int bright) {
        ContentResolver contentResolver = mContext.getContentResolver();
        Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // Sets the mode to manual on every write, whatever mode was active before.
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, bright);

    }

    //获取屏幕的亮度
    private int getScreenBrightness() {
        ContentResolver contentResolver = mContext.getContentResolver();
        // Returned when the brightness setting is missing.
        int defVal = 125;
        return Settings.System.getInt(contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, defVal);
    }

    //亮度变化监听
    public void registerContentObserver() {
        unregisterContentObserver();
        // The observer field is initialised before the constructor body runs, so it is already
        // non-null when the constructor registers it.
        if (mContext != null && mBrightnessObserver != null) {
            mContext.getContentResolver().registerContentObserver(Settings.System
                    .getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, mBrightnessObserver);
        }
    }

    public void unregisterContentObserver() {
        if (mContext != null && mBrightnessObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mBrightnessObserver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on each attach, so a bar put back after a detach listens again;
        // set from the current brightness.
        registerContentObserver();
        refreshSeekbarValue();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets go of the screen when the view is removed or its screen is destroyed.
        unregisterContentObserver();
    }

    /**
     * Built with a Handler on the thread that constructs the view, so onChange runs there and can
     * update the bar.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Refreshes before clearing the flag, so the first change after a drag, normally the
            // bar's own write, is skipped. Reading back 124 would otherwise give 12400/255 = 48,
            // and the thumb would slip from 49.
            refreshSeekbarValue();
            isStopTrackingTouch = false;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按住Seekbar
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:

                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按住Seekbar
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
