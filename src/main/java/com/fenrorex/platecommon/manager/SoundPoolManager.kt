/*
 * Keeps one lazily built, synchronized instance. It loads the IM message sound once, when that
 * instance is created, and replays it on demand.
 */
package com.fenrorex.platecommon.manager

import android.media.AudioManager
import android.media.SoundPool
import com.fenrorex.platecommon.R
import com.fenrorex.universal.app.FenrorexApplication

/**
 * 铃声播放器
 */
class SoundPoolManager {
    companion object {
        private val lazyInstance by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED ){
            SoundPoolManager()
        }

        fun getInstance() = lazyInstance
    }

    private val mSoundPool = SoundPool(2,AudioManager.STREAM_MUSIC,0)
    private var mIMSound = mSoundPool.load(FenrorexApplication.getFenrorexContext(), R.raw.im_message_sound3,1)

    /**
     * 播放IM消息发送提示音
     */
    fun playIMMessageSound(){
        // SoundPool loads asynchronously, so a call made before loading finishes may play nothing.
        mSoundPool.play(mIMSound,1.0f,1.0f,1,0,1.0f)
    }
}
