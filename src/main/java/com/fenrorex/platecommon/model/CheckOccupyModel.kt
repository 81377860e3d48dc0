package com.fenrorex.platecommon.model

import android.app.Activity
import android.content.Context
import com.fenrorex.platecommon.service.model.MessageModel
import com.fenrorex.platecommon.util.ActivityLifecycleUtils

class CheckOccupyModel(context: Context) : MessageModel(context){

    companion object {
        private const val CALLEDACTIVITY_CLASS_NAME= "com.fenrorex.conference.ui.activity.CalledActivity"
        private const val CALLERACTIVITY_CLASS_NAME= "com.fenrorex.conference.ui.activity.CallerActivity"
        private const val CONFERENCEACTIVITY_CLASS_NAME= "com.fenrorex.conference.ui.activity.ConferenceActivity"
        private const val MEETING_CLASS_NAME= "com.fenrorex.meetconference.ui.activity.ConferenceActivity"

        private var instance: CheckOccupyModel?= null
        /**
         * Double-checked singleton. The context from the first call is kept, and contexts passed
         * later are ignored.
         */
        fun getInstance(context: Context): CheckOccupyModel {
            if (instance == null) {
                synchronized(CheckOccupyModel::class.java) {
                    if (instance == null) {
                        instance= CheckOccupyModel(context)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * The screen in front, when it is a call or conference screen (its intent carries the gid).
     */
    private fun occupyingScreen(): Activity? = ActivityLifecycleUtils.getLastActivity()?.takeIf {
        it.javaClass.name in listOf(CALLEDACTIVITY_CLASS_NAME, CALLERACTIVITY_CLASS_NAME, CONFERENCEACTIVITY_CLASS_NAME, MEETING_CLASS_NAME)
    }

    /** Occupied when a call or conference screen of another call (gid) is open. */
    fun checkCallOccupy(gid: String): Boolean {
        var ret= false
        val screen = occupyingScreen()
        if (screen != null) ret = screen.intent.getStringExtra("gid") != gid
        return ret
    }

    /** Occupied when a call or conference screen is open. */
    fun checkCommandOccupy(): Boolean {
        return occupyingScreen() != null
    }
}
