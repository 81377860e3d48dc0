/*
 * Drives one text-to-speech SynthesisModel at a time. Start builds and starts a new model from the
 * session, language, text, output path and autoplay flag, while stop and cancel are passed
 * straight through. A single callback object logs each stage and keeps the latest reply until
 * synthesis finishes. onDestroy releases the model and drops the context, and every start after
 * that returns false.
 */
package com.fenrorex.platecommon.model

import android.content.Context
import com.fenrorex.logger.Logger
import com.fenrorex.model.ai.synthesis.ICallback
import com.fenrorex.model.ai.synthesis.SynthesisModel
import com.fenrorex.model.ai.synthesis.SynthesisReply
import com.fenrorex.platecommon.basic.IModel

class SynthesisAudioModel(context: Context?) : IModel {

   private var  context:Context? = context
    private var mSynthesisModel:SynthesisModel? = null

    fun start(session:Int,langId:Int,text:String,path:String,autoPlay:Boolean):Boolean{
        // A null context is the only failure here; it holds after onDestroy, so no model is built
        // then.
        if (this.context != null){
            // stop and cancel act only on the model built by the latest start; the one before is
            // destroyed.
            mSynthesisModel?.destroy()
            mSynthesisModel = SynthesisModel.creator(this.context!!).session(session).langId(langId).autoPlay(autoPlay).text(text).audioPath(path).callback(callback).build()

            Logger.d("SynthesisAudioModel start text:$text langId:$langId")
            mSynthesisModel!!.start()
        }else{
            Logger.e("SynthesisAudioModel start error :${this.context == null}")

            return false
        }
        return true
    }

    fun stop(){
        mSynthesisModel?.stop()
    }

    fun cancel(){
        mSynthesisModel?.cancel()
    }

    /**
     * Every model built by start shares this one object, so the stored reply comes from whichever
     * model reported last.
     */
    private val callback  = object :ICallback{

        private var mSynthesisReply: SynthesisReply? = null

        override fun onAudio(reply: SynthesisReply?) {
            Logger.d("SynthesisAudioModel onAudio reply:${reply == null}")
            mSynthesisReply = reply
        }

        override fun onError(state: Int, session: Int) {
            Logger.e("SynthesisAudioModel onError session:$session state:$state")
        }

        override fun onFinished(session: Int) {
            Logger.d("SynthesisAudioModel onFinished session:$session")
            mSynthesisReply = null
        }

        override fun onStarted(session: Int) {
            Logger.d("SynthesisAudioModel onStarted session:$session")
        }

    }

    override fun onDestroy() {
        mSynthesisModel?.destroy()
        mSynthesisModel = null
        this.context = null
    }
}
