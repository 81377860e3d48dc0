/*
 * Starts a call or a conference for a list of users by sending a create request through the
 * inherited MessageModel calls, then handles the asynchronous reply. Each start stores its member
 * list and a fresh session id from genSessionId. The matching callback accepts success only when
 * the reply's session equals the stored one, the members are set and a body arrived. It then opens
 * the caller or conference screen by intent action, passing the returned gid. Subclasses override
 * onSuccess and onFailed to learn the outcome.
 */
package com.fenrorex.platecommon.model

import android.content.Context
import android.content.Intent
import com.fenrorex.logger.Logger
import com.fenrorex.platecommon.entity.db.UserInfoEntity
import com.fenrorex.platecommon.entity.request.CallCreateRequest
import com.fenrorex.platecommon.entity.request.CallCreateResponse
import com.fenrorex.platecommon.entity.request.CreateMeetRequest
import com.fenrorex.platecommon.entity.response.CreateMeetResponse
import com.fenrorex.platecommon.service.model.MessageModel
import com.fenrorex.platecommon.util.UserInfoUtil
import com.fenrorex.universal.app.FenrorexApplication

open class AIConferenceModel(context: Context) : MessageModel(context) {

    private val mContext: Context? = context

    /**呼叫会话id*/
    private var mCallCreateSession= 0
    /**会议会话id*/
    private var mMeetCreateSession= 0

    private var mCallMemberList: ArrayList<UserInfoEntity>?=null

    private var mMeetMemberList: ArrayList<UserInfoEntity>?= null

    /**
     *开始呼叫流程
     */
    fun startCall(members: ArrayList<UserInfoEntity>): Int {
        // An empty member list returns -1 without sending anything; otherwise the result of
        // callCreate is returned as is.
        var ret= -1
        if (members.isNotEmpty()) {
            mCallMemberList = members
            val inviters= arrayListOf<String>()
            for (entity in members) {
                inviters.add(entity.userId)
            }
            val data= CallCreateRequest()
            data.company= UserInfoUtil.getUserCompany(FenrorexApplication.getFenrorexContext())
            data.createby= UserInfoUtil.getUserId(FenrorexApplication.getFenrorexContext())
            data.inviters= inviters
            // A new session on every start makes a late reply to an earlier call fail the match,
            // so that reply ends in onFailed(-1).
            mCallCreateSession= genSessionId()
            ret= callCreate(mCallCreateSession, data)
        }
        Logger.i("=====startCall:$ret")
        return ret
    }

    fun startMeet(members: ArrayList<UserInfoEntity>): Int {
        var ret= -1
        if (members.isNotEmpty()) {
            mMeetMemberList = members
            val inviters= arrayListOf<String>()
            for (entity in members) {
                inviters.add(entity.userId)
            }
            val data= CreateMeetRequest()
            data.creater= UserInfoUtil.getUserId(FenrorexApplication.getFenrorexContext())
            data.company= UserInfoUtil.getUserCompany(FenrorexApplication.getFenrorexContext())
            data.inviters= inviters
            mMeetCreateSession= genSessionId()
            ret= createMeet(mMeetCreateSession, data)
        }
        Logger.i("=====startMeet:$ret")
        return ret
    }


    override fun onCallCreate(state: Int, body: CallCreateResponse?, session: Int) {
        Logger.i("=====onCallCreate:$state")
        Logger.i("[Info] call create response state = $state, body = $body")
        when (state) {
            // State 0 is the only success path; a session mismatch, missing body or unset list
            // turns it into onFailed(-1), and any other state is passed on unchanged.
            0 -> if (session == mCallCreateSession && mCallMemberList != null && body != null) {
                val intent = Intent("extra.intent.caller.activity")
                intent.putExtra("gid", body.gid)
                intent.putParcelableArrayListExtra("DeviceList", mCallMemberList)
                mContext?.startActivity(intent)
                onSuccess()
            } else {
                onFailed(-1)
            }
            else -> onFailed(state)
        }
    }

    override fun onCreateMeet(state: Int, session: Int, body: CreateMeetResponse?) {
        Logger.i("=====onMeetCreate:$state")
        when (state) {
            0 -> if (session == mMeetCreateSession && mMeetMemberList != null && body != null) {
                val intent= Intent("extra.intent.conference.activity")
                intent.putExtra("gid", body.gid)
                // Unlike the call path, the conference screen gets no member list, only the gid
                // and a creator flag.
                intent.putExtra("creator", true)
                mContext?.startActivity(intent)
                onSuccess()
            } else {
                onFailed(-1)
            }
            else -> onFailed(state)
        }
    }

    open fun onSuccess() {}

    open fun onFailed(state: Int) {}
}
