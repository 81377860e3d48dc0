/*
 * Shows and sets the music stream volume as a 0–100 progress bar. refreshSeekbarValue derives
 * progress from AudioManager's current and maximum music volume. When a drag ends, the progress is
 * scaled back and written with setStreamVolume. A ContentObserver on Settings.System is registered
 * in the constructor and on each attach, and removed on detach; it calls the refresh so that
 * outside volume changes move the bar. The isStopTrackingTouch flag is shared by the drag
 * listener, the refresh and the observer, and makes the first settings change after a drag skip
 * the refresh.
 */
package com.fenrorex.platecommon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class NamePlateVoiceSeekBar extends SeekBar{
    private String TAG = "NamePlateVoiceSeekBar";
    private Context mContext;
    /**
     * maxVolume is cached by getCurrentVoiceValue on each refresh and reused to scale progress
     * back when a drag ends; currentVoice is the raw stream volume and currentVoiceValue its 0–100
     * progress.
     */
    private int maxVolume,currentVoiceValue,currentVoice;
    private AudioManager mAudioManager;
    public NamePlateVoiceSeekBar(Context context) {
        this(context,null);
    }

    public NamePlateVoiceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs,android.R.attr.seekBarStyle);
    }

    public NamePlateVoiceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors end here; the drag listener and the first progress are set up
     * before the observer is registered.
     */
    public NamePlateVoiceSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initVoiceSeekbar();
        registerVolumeChangeReceiver();
    }

    private void refreshSeekbarValue(){
        // The flag is set when a drag ends and cleared by the observer's next onChange or by a new
        // drag, so the settings change that follows the bar's own write does not reset the
        // progress.
        if(isStopTrackingTouch)    return;
        // This must run before the next line because getCurrentVoiceValue also sets maxVolume; for
        // example, volume 9 of maximum 15 gives 9*100/15 = 60.
        currentVoice = getCurrentVoiceValue();
        currentVoiceValue = currentVoice*100/maxVolume;
        setProgress(currentVoiceValue);
        Log.i(TAG,"===refreshVoiceSeekBarValue==66666== currentVolume : "+currentVoice+",,,setProgress : "+currentVoiceValue+",,maxVolume : "+maxVolume);
    }

    private void initVoiceSeekbar() {
        refreshSeekbarValue();
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A new drag clears the flag so refreshes apply again.
                isStopTrackingTouch = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG,"=== 完成拖到音量进度 ===，，set_voice : "+ (seekBar.getProgress() * maxVolume /100) + ",,,seekBarProgress ：" + seekBar.getProgress() +",,,maxVolume ："+maxVolume);
                isStopTrackingTouch = true;
                // Progress is converted back to stream volume using the maxVolume from the last
                // refresh, e.g. progress 60 with maximum 15 gives 60*15/100 = 9; the flag is set
                // just before so the refresh that follows is skipped.
                setVoice(seekBar.getProgress() * maxVolume /100);
            }
        });
    }

    private void setVoice(int voiceValue){
        // The AudioManager is fetched on first use and kept; getCurrentVoiceValue does the same.
        if(mAudioManager == null){
            mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                voiceValue, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * 获取当前音量大小
     */
    private int getCurrentVoiceValue(){
        int currentVolume;
        if(mAudioManager == null){
            mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        boolean isEarPlugOn = mAudioManager.isWiredHeadsetOn();    //判断耳机是否插入
        // With a wired headset plugged in, the scale's maximum is fixed at 10 while the current
        // volume is still read from the stream, so the progress percent is computed against that
        // fixed maximum.
        if(isEarPlugOn){//耳机插入时，手动设置最大音量
            maxVolume = 10;
        }else{
            maxVolume = mAudioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC);
        }
        currentVolume = mAudioManager.getStreamVolume( AudioManager.STREAM_MUSIC);
        return currentVolume ;
    }

    private SettingsContentObserver mSettingsContentObserver;
    private void registerVolumeChangeReceiver(){
        // 使用ContentObserver监听 volume 变化
        unregisterVolumeChangeReceiver();
        mSettingsContentObserver = new SettingsContentObserver(mContext,
                new Handler());
        // Watches all of Settings.System including descendants, so any system setting change
        // triggers a refresh, not only volume. Handler() delivers callbacks on the thread that
        // built or attached the view.
        mContext.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mSettingsContentObserver);
    }

    private void unregisterVolumeChangeReceiver(){
        if(mContext != null && mSettingsContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mSettingsContentObserver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on each attach, so a bar put back after a detach listens again;
        // set from the current volume.
        registerVolumeChangeReceiver();
        refreshSeekbarValue();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets go of the screen when the view is removed or its screen is destroyed.
        unregisterVolumeChangeReceiver();
    }

    private boolean isStopTrackingTouch = false;
    /**
     * It is an inner class so that onChange can call the bar's refresh and reset its flag.
     */
    public  class SettingsContentObserver extends ContentObserver {
        Context context ;
        public SettingsContentObserver(Context c, Handler handler) {
            super(handler);
            context = c;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // This runs while the flag may still be set, so the first change after a drag is
            // skipped; clearing the flag afterwards lets later changes refresh the bar.
            refreshSeekbarValue();
            isStopTrackingTouch = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks the parent, such as a scrolling or swiping container, not to intercept, so drags
        // reach the bar; onTouchEvent repeats the same request.
        getParent().requestDisallowInterceptTouchEvent(true);//通知父控件不要拦截事件
        int action = event.getAction();
        switch(action){
            default:
                return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
