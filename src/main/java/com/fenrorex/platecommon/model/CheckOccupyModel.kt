package com.fenrorex.platecommon.model

import android.content.Context
import com.fenrorex.platecommon.service.model.MessageModel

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

    fun checkCallOccupy(gid: String): Boolean {
        var ret= false
        return ret
    }

    fun checkCommandOccupy(): Boolean {
        var ret= false
        return ret
    }
}
