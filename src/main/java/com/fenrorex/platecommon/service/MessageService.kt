/*
 * Routes all push traffic between the app and the server inside an Android bound Service. Outgoing
 * requests are wrapped as "iq" packets under a generated session id and sent through IMPush.
 * Replies and server pushes come back through pushCallback and are dispatched by query string in
 * onReceivePacket. A sent packet registers a (query, session) timeout that a matching reply
 * cancels; otherwise handlerTimeout reports error 1006 to listeners. Incoming messages that need
 * acknowledgement wait in confirmAckRecvArray while confirmAckManager batches their ids into an
 * ack packet, and only the ack reply lets handleConfirmAck store and announce them. Custom
 * commands take a similar route through synchManager, and every result fans out to the
 * IMessageCallback listeners in mCallbacks.
 */
package com.fenrorex.platecommon.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.fenrorex.cloudcommon.service.SimplePushCallback
import com.fenrorex.logger.Logger
import com.fenrorex.platecommon.config.CloudConstant.CHAT_GROUP_TYPE
import com.fenrorex.platecommon.config.CloudConstant.CHAT_TYPE
import com.fenrorex.platecommon.config.CloudConstant.IM_NOTICE_KICK_MEMBER_TYPE
import com.fenrorex.platecommon.config.CloudConstant.IM_NOTICE_OVER_GROUP_TYPE
import com.fenrorex.platecommon.config.CloudConstant.MSG_STATE_AUDIO_NEW
import com.fenrorex.platecommon.config.CloudConstant.MSG_STATE_FAILED
import com.fenrorex.platecommon.config.CloudConstant.MSG_STATE_SENDING
import com.fenrorex.platecommon.config.CloudConstant.MSG_STATE_SUCCESS
import com.fenrorex.platecommon.config.CloudConstant.MSG_TYPE_AUDIO
import com.fenrorex.platecommon.config.CloudConstant.MSG_TYPE_WITHDRAW
import com.fenrorex.platecommon.config.CloudConstant.NOTICE_LIST_TYPE_APPROVAL
import com.fenrorex.platecommon.config.CloudConstant.NOTICE_LIST_TYPE_CALL
import com.fenrorex.platecommon.config.CloudConstant.NOTICE_LIST_TYPE_CONFERENCE
import com.fenrorex.platecommon.db.ChatDbManager
import com.fenrorex.platecommon.db.NoticeDbManager
import com.fenrorex.platecommon.entity.SyncLocationEntity
import com.fenrorex.platecommon.entity.db.ChatContentEntity
import com.fenrorex.platecommon.entity.db.NoticeMessageEntity
import com.fenrorex.platecommon.entity.db.UserInfoEntity
import com.fenrorex.platecommon.entity.request.CallCreateRequest
import com.fenrorex.platecommon.entity.request.CallCreateResponse
import com.fenrorex.platecommon.entity.request.CallHeartbeat
import com.fenrorex.platecommon.entity.request.CallRedoRequest
import com.fenrorex.platecommon.entity.request.CallStateChangeRequest
import com.fenrorex.platecommon.entity.request.CommandHeartbeat
import com.fenrorex.platecommon.entity.request.CommandHistoryRead
import com.fenrorex.platecommon.entity.request.CommandHistoryStateCount
import com.fenrorex.platecommon.entity.request.CommandLanguageList
import com.fenrorex.platecommon.entity.request.CommandMemberState
import com.fenrorex.platecommon.entity.request.CommonRequest
import com.fenrorex.platecommon.entity.request.ConfirmAckRequest
import com.fenrorex.platecommon.entity.request.ConfirmAckTask
import com.fenrorex.platecommon.entity.request.CreateGroupRequest
import com.fenrorex.platecommon.entity.request.CreateMeetRequest
import com.fenrorex.platecommon.entity.request.DeviceDetailRequest
import com.fenrorex.platecommon.entity.request.ExitGroupRequest
import com.fenrorex.platecommon.entity.request.ExitMeetRequest
import com.fenrorex.platecommon.entity.request.GetMeetListRequest
import com.fenrorex.platecommon.entity.request.GroupInfoRequest
import com.fenrorex.platecommon.entity.request.GroupListRequest
import com.fenrorex.platecommon.entity.request.HistoryContentRequest
import com.fenrorex.platecommon.entity.request.InviteMemberRequest
import com.fenrorex.platecommon.entity.request.InviterMeetRequest
import com.fenrorex.platecommon.entity.request.KickMemberRequest
import com.fenrorex.platecommon.entity.request.MeetDetailRequest
import com.fenrorex.platecommon.entity.request.MeetingContentRequest
import com.fenrorex.platecommon.entity.request.ModifyGroupNameRequest
import com.fenrorex.platecommon.entity.request.OfflineMessageRequest
import com.fenrorex.platecommon.entity.request.OverMeetRequest
import com.fenrorex.platecommon.entity.request.ReceiveCallCreate
import com.fenrorex.platecommon.entity.request.SetMemberLanguage
import com.fenrorex.platecommon.entity.request.WithdrawRequest
import com.fenrorex.platecommon.entity.response.CommandHistoryStateCountResponse
import com.fenrorex.platecommon.entity.response.CommandLanguageListResponse
import com.fenrorex.platecommon.entity.response.ConferenceHistoryResponse
import com.fenrorex.platecommon.entity.response.ConfirmAckInfo
import com.fenrorex.platecommon.entity.response.CreateGroupResponse
import com.fenrorex.platecommon.entity.response.CreateMeetResponse
import com.fenrorex.platecommon.entity.response.DeviceDetailResponse
import com.fenrorex.platecommon.entity.response.ExitGroupResponse
import com.fenrorex.platecommon.entity.response.GetMeetListResponse
import com.fenrorex.platecommon.entity.response.GroupNoticeResponse
import com.fenrorex.platecommon.entity.response.InviteMemberResponse
import com.fenrorex.platecommon.entity.response.MeetDetailResponse
import com.fenrorex.platecommon.entity.response.MeetManagerNotice
import com.fenrorex.platecommon.entity.response.MeetOfflineNoticeResponse
import com.fenrorex.platecommon.entity.response.OfflineNoticeResponse
import com.fenrorex.platecommon.entity.response.OverMeetResponse
import com.fenrorex.platecommon.http.ApiClient
import com.fenrorex.platecommon.http.exception.ErrorStatus
import com.fenrorex.platecommon.manager.SoundPoolManager
import com.fenrorex.platecommon.pool.ThreadManager
import com.fenrorex.platecommon.service.constant.PushConstants
import com.fenrorex.platecommon.service.entity.ApprovalMessageEntity
import com.fenrorex.platecommon.service.entity.BaseIMRequest
import com.fenrorex.platecommon.service.entity.BaseNoticeRequest
import com.fenrorex.platecommon.service.entity.BaseRequest
import com.fenrorex.platecommon.service.entity.CallNoticeEntity
import com.fenrorex.platecommon.service.entity.CustomCommand
import com.fenrorex.platecommon.service.entity.NameplateInfoEntity
import com.fenrorex.platecommon.service.entity.PushToken
import com.fenrorex.platecommon.service.entity.SubtitleEntity
import com.fenrorex.platecommon.service.entity.SubtitleHistorySync
import com.fenrorex.platecommon.service.entity.SubtitleSync
import com.fenrorex.platecommon.service.entity.SubtitleSyncResponse
import com.fenrorex.platecommon.service.entity.SynchInfo
import com.fenrorex.platecommon.service.entity.SynchTask
import com.fenrorex.platecommon.service.entity.UserInfoBean
import com.fenrorex.platecommon.service.model.ReportModel
import com.fenrorex.platecommon.util.DeviceUtil
import com.fenrorex.platecommon.util.PreferencesUtil
import com.fenrorex.platecommon.util.UserInfoUtil
import com.fenrorex.universal.app.FenrorexApplication
import com.fenrorex.universal.common.Constant
import com.fenrorex.universal.entity.http.BaseMsg
import com.fenrorex.universal.entity.http.BaseReply
import com.fenrorex.universal.entity.push.Packet
import com.fenrorex.universal.gson.GsonFactory
import com.fenrorex.universal.push.IMPush
import com.fenrorex.universal.push.mpush.MPushHelper
import com.fenrorex.universal.thread.TimeoutManager
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicInteger

/**
 * Clients bind, take the instance from MessageBinder and call the IMessageService methods
 * directly. Each public send returns the push state at once: 0 means the packet went to the
 * connection and a timeout was armed. Any other value has already been broadcast through onError.
 * The real outcome arrives later, either through the listener callbacks raised from
 * onReceivePacket, handleConfirmAck or handlerSynch, or through handlerTimeout.
 */
class MessageService : Service(), IMessageService {

    /**
     * Milliseconds handed to timeoutManager for each packet sent with checkTimeout, and for every
     * binary send. If no "iq" reply with the same query and session arrives within 15 000 ms,
     * handlerTimeout runs for that token.
     */
    private val PUSH_TIMEOUT = 15 * 1000

    /**
     * The fully qualified class name serves as the key for registering with MPushHelper and
     * IMPush. The same key is used later to remove the IMPush callback.
     */
    private val TAG = this.javaClass.name

    /**
     * Non-null only between MPushHelper's onConnected and onDisconnected. While it is null, both
     * core pushPacket overloads return 10003 without sending anything and broadcast that code
     * through onError.
     */
    private var mPush: IMPush? = null
    /**
     * Last value seen by onConnectChanged. Repeated reports of the same state are ignored, and
     * addCallback uses this value to give late registrants an immediate onConnected.
     */
    private var isConnected = false

    /**
     * Created in onCreate; its report() runs after each successful bind reported by pushCallback.
     */
    private var mReport: ReportModel? = null
    /**
     * Listeners keyed by tag. Registering again under an existing tag replaces the earlier
     * listener, and every result is delivered to all entries in the map's iteration order.
     */
    private val mCallbacks = mutableMapOf<String, IMessageCallback>()
    /**
     * Keyed by PushToken(query, session). An incoming "iq" packet cancels the token built from its
     * own query and session, so sender and replier must agree on both.
     */
    private var timeoutManager: TimeoutManager<PushToken>? = null

    /**
     * Lower bound for generated session ids. The counter starts here, so the first id handed out
     * is 10001, and genSessionId restarts from this value when the counter reaches Int.MAX_VALUE.
     */
    private val SESSION_MIN_VALUE = 10000
    private val sessionId = AtomicInteger(SESSION_MIN_VALUE)

    /**
     * Received custom commands keyed by msgId. Each is held here until a sync reply lists that id,
     * and then handlerSynch delivers it to onReceCustomMessage.
     */
    private val synchRecvArray = mutableMapOf<String, BaseRequest>()
    /**
     * Custom commands we sent, keyed by session. An entry is removed when handlerSynch confirms
     * it, when the send reply is not 0 or 8000, or when its timeout fires in handlerTimeout.
     */
    private val synchSendArray = mutableMapOf<Int, BaseRequest>()

    /**
     * Outgoing chat bodies keyed by session, stored only after a successful push. A timeout can
     * then rebuild a failed ChatContentEntity from the body. The entry is removed by the matching
     * reply branch or by handlerTimeout.
     */
    private val chatMsgSendArray = mutableMapOf<Int, BaseIMRequest>()
    /**
     * Incoming bodies keyed by msgId that wait for the server to confirm our ack. Values have
     * different types per query, such as BaseIMRequest, GroupNoticeResponse or MeetManagerNotice,
     * so handleConfirmAck checks them with `is` before use. A second message with the same msgId
     * overwrites the first.
     */
    private val confirmAckRecvArray = mutableMapOf<String, Any>()
    /**
     * Meeting messages sent with sendSynchPacket, keyed by session. The conduct.chart timeout
     * branch reads this map to tell listeners which message failed.
     */
    private val synchNoticeSendArray = mutableMapOf<Int, BaseNoticeRequest>()
    /**
     * Meeting-detail requests keyed by session. The getconduct reply is forwarded only while an
     * entry exists, and the timeout branch removes it, so a reply that arrives after the timeout
     * is dropped.
     */
    private val sendIQArray = mutableMapOf<Int, CommonRequest>()

    //slave请求的数据同步管理器
    private val synchManager = object : SynchManager() {
        // synchManager passes in the msg ids still awaiting sync. They go out as one SynchInfo
        // tagged with this device's id, without a push timeout, and the reply reaches handlerSynch
        // through the sync.getmsg branch.
        override fun onRefresh(list: MutableList<String>) {
            val body = SynchInfo()
            body.msgList = list
            body.deviceId = DeviceUtil.getDeviceId()
            getSlaveSynchInfo(body)
        }

        // A sync task that expires is handled as if its original push had timed out. For a custom
        // send, handlerTimeout then fails the command held in synchSendArray.
        override fun onTimeout(session: Int, query: String) {
            handlerTimeout(PushToken(query, session))
        }
    }

    //收到message需要返回消息接收成功的管理器
    private val confirmAckManager = object : ConfirmAckManager() {
        // Sends all pending ack ids in one ConfirmAckInfo under msg.ack, with deviceno set to the
        // user id. checkTimeout is false, so retries are left to confirmAckManager. The server's
        // answer comes back through the msg.ack branch to handleConfirmAck.
        override fun onRefresh(list: MutableList<String>) {
            val body = ConfirmAckInfo()
            body.deviceno = UserInfoUtil.getUserId(applicationContext)
            body.msgIds = list
            pushPacket(body, "com.fenrorex.mpush.cloudwork.msg.ack", genSessionId(), false)
        }

        // When an ack task expires for one of the listed queries, its parked body is discarded and
        // that message is never stored or announced. Bodies parked under any other query stay in
        // confirmAckRecvArray.
        override fun onTimeout(msgId: String, query: String) {
            when (query) {
                "com.fenrorex.mpush.nameplate.groupchart.receive",
                "com.fenrorex.mpush.cloudwork.groupchart.receive",
                "com.fenrorex.mpush.cloudwork.conduct.getmsglist",
                "com.fenrorex.mpush.cloudwork.getnoticeofflineallmsg",
                "com.fenrorex.mpush.cloudwork.notice.quitcompany",
                "com.fenrorex.mpush.cloudwork.chart.receive" -> {
                    val body = confirmAckRecvArray[msgId]
                    if (null != body) {
                        confirmAckRecvArray.remove(msgId)
                    }
                }
            }
        }
    }

    /**
     * Fetched from the application on first use in wakeScreen and reused afterwards.
     */
    private var mPowerManager: PowerManager? = null




    /**
     * Registered on the current IMPush in initPush. Every inbound packet goes through
     * onReceivePush into onReceivePacket, and connection and bind changes are handled here too.
     */
    private val pushCallback = object : SimplePushCallback() {
        override fun onReceivePush(mpush: IMPush, session: Int, packet: Packet<*>?) {
            onReceivePacket(session, packet)
        }

        // Acts only on a real change. On connect it requests offline chat messages before telling
        // listeners onConnected; on disconnect it tells them onDisconnected.
        override fun onConnectChanged(connect: Boolean) {
            if (isConnected != connect) {
                isConnected = connect
                //连接成功后拉取离线消息
                if (isConnected) {
                    val request = OfflineMessageRequest()
                    // deviceno carries the user id, not the hardware device id.
                    request.deviceno = UserInfoUtil.getUserId(applicationContext)
                    // Requests the whole offline list in one page.
                    request.pageSize = Int.MAX_VALUE.toString()
                    // The getmsglist reply branch in onReceivePacket does nothing beyond
                    // cancelling the timeout.
                    getOfflineMessage(request)
                    mCallbacks.forEach { (_, u) -> u.onConnected() }
                } else {
                    mCallbacks.forEach { (_, u) -> u.onDisconnected() }
                }
            }
        }

        // report() runs only when the bind succeeded; a failed bind is passed to the base class
        // and nothing else.
        override fun onBind(success: Boolean, userId: String?) {
            super.onBind(success, userId)
            if (success) {
                mReport?.report()
            }
        }

        // Push-level acks are ignored here; pending timeouts are cleared only by "iq" replies in
        // onReceivePacket.
        override fun onAck(sessionId: Int) {}
    }


    /**
     * Each bind gets a new MessageBinder, but every binder returns this same service instance.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return MessageBinder()
    }


    /**
     * initPush subscribes to MPushHelper before the timeout manager exists. Every use of
     * timeoutManager goes through `?.`, so a packet arriving in that gap simply skips the cancel.
     * Sends made before MPushHelper connects fail with 10003.
     */
    override fun onCreate() {
        super.onCreate()
        initPush()
        initTimeoutManager()
        initReport()
    }

    /**
     * Follows the MPushHelper connection: on connect it keeps the IMPush and attaches pushCallback
     * under TAG; on disconnect it detaches and clears mPush, so later sends return 10003 straight
     * away.
     */
    private fun initPush() {
        MPushHelper.addCallback(TAG, object : MPushHelper.ICallback {
            override fun onConnected(push: IMPush?) {
                mPush = push
                mPush?.addCallback(TAG, pushCallback)
            }

            override fun onDisconnected() {
                mPush?.delCallback(TAG)
                mPush = null
            }
        })
    }

    /**
     * Expired tokens go to the same handlerTimeout that synchManager uses, so both paths report
     * failures the same way.
     */
    private fun initTimeoutManager() {
        timeoutManager = TimeoutManager<PushToken>(object : TimeoutManager.ICallback<PushToken> {
            override fun onTimeout(session: PushToken) {
                Logger.i("on timeout: $session")
                handlerTimeout(session)
            }
        })
    }


    private fun initReport() {
        mReport = ReportModel(this)
    }

    /**
     * A listener registered while already connected gets onConnected at once, because it missed
     * the transition that pushCallback announced earlier.
     */
    override fun addCallback(tag: String, callback: IMessageCallback) {
        mCallbacks[tag] = callback
        if (isConnected) {
            callback.onConnected()
        }
    }

    override fun delCallback(tag: String) {
        mCallbacks.remove(tag)
    }

    /**
     * Only packets with msgName "iq" are processed; a null packet or empty name returns early. For
     * each "iq" packet the pending timeout for its (query, session) is cancelled first, then the
     * query selects a branch. Reply branches forward straight to listeners. Receive branches park
     * the body and queue an ack task instead, and the message is acted on only in
     * handleConfirmAck.
     */
    private fun onReceivePacket(session: Int, packet: Packet<*>?) {
        val msgName = packet?.msgName
        if (TextUtils.isEmpty(msgName)) {
            return
        }
        when (msgName) {
            "iq" -> {
                // Cancelling before any parsing means that a reply which fails later in its branch
                // still stops handlerTimeout from reporting a second failure for the same token.
                timeoutManager?.cancel(PushToken(packet!!.query, session))
                Log.d("packet", "receiver session: $session, packet $packet")
                // Queries that match no branch are ignored after the cancel. The setlanguage and
                // setstate replies have empty branches, so for them the cancel is the only effect.
                when (packet?.query) {
                    //同步消息
                    "com.fenrorex.mpush.sync.getmsg" -> {
                        // Sync replies pass state 0 so that handlerSynch looks only at the server
                        // code in the reply.
                        val type = genericType<BaseReply<SynchInfo>>()
                        val reply = parserBody<BaseReply<SynchInfo>>(packet.body, type)
                        handlerSynch(0, reply)
                    }
                    "" -> {
                        // Replies with an empty query are parsed and then discarded.
                        val type = genericType<Any>()
                        parserBody<Any>(packet.body, type)
                    }
                    //发送自定义消息
                    PushConstants.PUSH_SEND_CUSTOM_MESSAGE -> {
                        // Reply to sendCustomMessage. handleSendCustomMessage turns it into a
                        // SENDING or FAILED state and queues a sync task on success.
                        val type = genericType<BaseReply<BaseRequest>>()
                        val reply = parserBody<BaseReply<BaseRequest>>(packet.body, type)
                        handleSendCustomMessage(0, session, reply)
                    }
                    //接收自定义消息
                    PushConstants.PUSH_RECV_CUSTOM_MESSAGE -> {
                        // Incoming custom command. It is parked and synced first, and reaches
                        // listeners only through handlerSynch.
                        val type = genericType<BaseReply<CustomCommand>>()
                        val reply = parserBody<BaseReply<CustomCommand>>(packet.body, type)
                        handleRecvCustomMessage(0, session, reply)
                    }
                    //字幕同步
                    "com.fenrorex.mpush.meet.subtitles.sync" -> {
                        val type = genericType<BaseReply<SubtitleSyncResponse>>()
                        val reply = parserBody<BaseReply<SubtitleSyncResponse>>(packet.body, type)
                        handleSubtitleSync(0, session, reply)
                    }
                    //字幕推送
                    "com.fenrorex.mpush.meet.subtitles.sync.push" -> {
                        val type = genericType<BaseReply<SubtitleSyncResponse>>()
                        val reply = parserBody<BaseReply<SubtitleSyncResponse>>(packet.body, type)
                        handleSubtitlePush(0, session, reply)
                    }
                    //审批消息
                    "com.fenrorex.mpush.meet.examine.inform" -> {
                        // Approval notices are stored and forwarded at once, with no ack round
                        // trip.
                        val type = genericType<BaseReply<ApprovalMessageEntity>>()
                        val reply = parserBody<BaseReply<ApprovalMessageEntity>>(packet.body, type)
                        handleApprovalUntreated(0, session, reply)
                    }

                    //聊天消息
                    "com.fenrorex.mpush.cloudwork.chart" -> {
                        val type = genericType<BaseReply<BaseIMRequest>>()
                        val reply = parserBody<BaseReply<BaseIMRequest>>(packet.body, type)
                        // Removing the body here keeps handlerTimeout from also storing a failed
                        // copy of a message the server answered.
                        chatMsgSendArray.remove(session)
                        handleSendChatMsg(0, reply)
                    }
                    //聊天消息
                    "com.fenrorex.mpush.cloudwork.groupchart" -> {
                        val type = genericType<BaseReply<BaseIMRequest>>()
                        val reply = parserBody<BaseReply<BaseIMRequest>>(packet.body, type)
                        chatMsgSendArray.remove(session)
                        handleSendChatGroupMsg(0, reply)
                    }
                    //聊天消息--铭牌群聊
                    "com.fenrorex.mpush.nameplate.groupchart" -> {
                        val type = genericType<BaseReply<BaseIMRequest>>()
                        val reply = parserBody<BaseReply<BaseIMRequest>>(packet.body, type)
                        // Nameplate group replies reuse the group handler, so listeners get
                        // onSendChatGroupMessage here rather than onSendNameplateChatGroupMessage.
                        chatMsgSendArray.remove(session)
                        handleSendChatGroupMsg(0, reply)
                    }


                    //铭牌接收聊天消息回调
                    "com.fenrorex.mpush.nameplate.groupchart.receive" -> {
                        val type = genericType<BaseReply<BaseIMRequest>>()
                        val reply = parserBody<BaseReply<BaseIMRequest>>(packet.body, type)
                        // A body comes back only when the reply code is 0 or 8000; anything else
                        // leaves msgBody null and the message is silently skipped. The body is
                        // parked by msgId and an ack task queued, and nothing is stored or shown
                        // until the server confirms the ack.
                        val (_, msgBody) = handlerReply(0, reply)
                        if (msgBody != null) {
                            //添加确认回调管理器
                            confirmAckRecvArray[msgBody.msgId] = msgBody
                            confirmAckManager.addTask(ConfirmAckTask(session, msgBody.msgId,
                                "com.fenrorex.mpush.nameplate.groupchart.receive", System.currentTimeMillis()))
                        }
                    }


                    //接收私聊消息回调
                    "com.fenrorex.mpush.cloudwork.chart.receive" -> {
                        val type = genericType<BaseReply<BaseIMRequest>>()
                        val reply = parserBody<BaseReply<BaseIMRequest>>(packet.body, type)
                        // Private chat messages wait here; once the ack is confirmed,
                        // handleConfirmAck stores them as unread, plays the sound and notifies
                        // listeners.
                        val (_, msgBody) = handlerReply(0, reply)
                        if (msgBody != null) {
                            //添加确认回调管理器
                            confirmAckRecvArray[msgBody.msgId] = msgBody
                            confirmAckManager.addTask(ConfirmAckTask(session, msgBody.msgId,
                                "com.fenrorex.mpush.cloudwork.chart.receive", System.currentTimeMillis()))
                        }
                    }
                    //接收群聊消息回调
                    "com.fenrorex.mpush.cloudwork.groupchart.receive" -> {
                        val type = genericType<BaseReply<BaseIMRequest>>()
                        val reply = parserBody<BaseReply<BaseIMRequest>>(packet.body, type)
                        // Group chat messages follow the same parking path as private ones; their
                        // recent-chat entry is later keyed by the group in toDevice.
                        val (_, msgBody) = handlerReply(0, reply)
                        if (msgBody != null) {
                            //添加确认回调管理器
                            confirmAckRecvArray[msgBody.msgId] = msgBody
                            confirmAckManager.addTask(ConfirmAckTask(session, msgBody.msgId,
                                "com.fenrorex.mpush.cloudwork.groupchart.receive", System.currentTimeMillis()))
                        }
                    }


                    //接收聊天消息回调
                    "com.fenrorex.mpush.nameplate.groupchart.receive" -> {
                        val type = genericType<BaseReply<BaseIMRequest>>()
                        val reply = parserBody<BaseReply<BaseIMRequest>>(packet.body, type)
                        // Parks the body and queues an ack task the same way as the other receive
                        // branches.
                        val (_, msgBody) = handlerReply(0, reply)
                        if (msgBody != null) {
                            //添加确认回调管理器
                            confirmAckRecvArray[msgBody.msgId] = msgBody
                            confirmAckManager.addTask(ConfirmAckTask(session, msgBody.msgId,
                                "com.fenrorex.mpush.nameplate.groupchart.receive", System.currentTimeMillis()))
                        }
                    }


                    //消息接收成功回调
                    "com.fenrorex.mpush.cloudwork.msg.ack" -> {
                        val type = genericType<BaseReply<ConfirmAckInfo>>()
                        val reply = parserBody<BaseReply<ConfirmAckInfo>>(packet.body, type)
                        // Server confirmation of our ack batch; handleConfirmAck matches the
                        // listed ids back to parked bodies.
                        handleConfirmAck(0, reply)
                    }

                    //创建群组
                    "com.fenrorex.mpush.cloudwork.group.create" -> {
                        val type = genericType<BaseReply<CreateGroupResponse>>()
                        val reply = parserBody<BaseReply<CreateGroupResponse>>(packet.body, type)
                        // Group replies are forwarded with the reply's code, and with a null body
                        // when it is not a success.
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onCreateGroup(state, msgBody) }
                    }
                    //修改群名称
                    "com.fenrorex.mpush.cloudwork.group.settitle" -> {
                        val type = genericType<BaseReply<CreateGroupResponse>>()
                        val reply = parserBody<BaseReply<CreateGroupResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onModifyGroupName(state, msgBody) }
                    }
                    //邀请成员
                    "com.fenrorex.mpush.cloudwork.group.inviter" -> {
                        val type = genericType<BaseReply<InviteMemberResponse>>()
                        val reply = parserBody<BaseReply<InviteMemberResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onInviteMember(state, msgBody) }
                    }
                    //退出群组
                    "com.fenrorex.mpush.cloudwork.group.exit" -> {
                        val type = genericType<BaseReply<ExitGroupResponse>>()
                        val reply = parserBody<BaseReply<ExitGroupResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onExitGroup(state, msgBody) }
                    }

                    //无需处理
                    "com.fenrorex.mpush.cloudwork.getmsglist",
                    "com.fenrorex.mpush.cloudwork.group.getgroup" -> {

                    }


                    //修改群组消息和接收群组消息
                    "com.fenrorex.mpush.cloudwork.group.changenotice" -> {
                        val type = genericType<BaseReply<GroupNoticeResponse>>()
                        val reply = parserBody<BaseReply<GroupNoticeResponse>>(packet.body, type)
                        // A group change notice is parked until the ack completes.
                        // handleConfirmAck then deletes the group or removes members according to
                        // the notice type.
                        val (_, msgBody) = handlerReply(0, reply)
                        if (msgBody != null) {
                            //添加确认回调管理器
                            confirmAckRecvArray[msgBody.msgId] = msgBody
                            confirmAckManager.addTask(ConfirmAckTask(session, msgBody.msgId,
                                    "com.fenrorex.mpush.cloudwork.group.changenotice", System.currentTimeMillis()))
                        }
                    }

                    //退出企业通知
                    "com.fenrorex.mpush.cloudwork.notice.quitcompany" -> {
                        val type = genericType<BaseReply<BaseNoticeRequest>>()
                        val reply = parserBody<BaseReply<BaseNoticeRequest>>(packet.body, type)
                        val (_, msgBody) = handlerReply(0, reply)
                        if (msgBody != null) {
                            //添加确认回调管理器
                            confirmAckRecvArray[msgBody.msgId] = msgBody
                            confirmAckManager.addTask(ConfirmAckTask(session, msgBody.msgId,
                                    "com.fenrorex.mpush.cloudwork.notice.quitcompany", System.currentTimeMillis()))
                        }
                    }
                    //离线消息获取
                    "com.fenrorex.mpush.cloudwork.getnoticeofflineallmsg" -> {
                        // Offline notices arrive as one list, but each entry is parked and acked
                        // under its own msgId. Confirmations can therefore arrive and be handled
                        // one message at a time.
                        val type = genericType<BaseReply<OfflineNoticeResponse>>()
                        val reply = parserBody<BaseReply<OfflineNoticeResponse>>(packet.body, type)
                        val (_, msgBody) = handlerReply(0, reply)
                        if (msgBody != null) {
                            for (msg in msgBody.msgList) {
                                //添加确认回调管理器
                                confirmAckRecvArray[msg.msgId] = msg
                                confirmAckManager.addTask(ConfirmAckTask(session, msg.msgId,
                                        "com.fenrorex.mpush.cloudwork.getnoticeofflineallmsg", System.currentTimeMillis()))
                            }
                        }
                    }
                    //发送会议消息
                    "com.fenrorex.mpush.cloudwork.conduct.chart" -> {
                        val type = genericType<BaseReply<BaseNoticeRequest>>()
                        val reply = parserBody<BaseReply<BaseNoticeRequest>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        // msgState is always MSG_STATE_SUCCESS here, even when the server code is
                        // non-zero and msgBody is null, so listeners must check state first.
                        mCallbacks.forEach { (_, u) -> u.onSendMeetMessage(state, MSG_STATE_SUCCESS, msgBody) }
                    }
                    //会议消息回调
                    "com.fenrorex.mpush.cloudwork.conduct.chart.receive" -> {
                        val type = genericType<BaseReply<BaseNoticeRequest>>()
                        val reply = parserBody<BaseReply<BaseNoticeRequest>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        // Incoming meeting messages go to listeners at once, without an ack round
                        // trip.
                        mCallbacks.forEach { (_, u) -> u.onReceiveMeetMessage(state, msgBody) }
                    }
                    //创建会议
                    "com.fenrorex.mpush.cloudwork.conduct.create" -> {
                        val type = genericType<BaseReply<CreateMeetResponse>>()
                        val reply = parserBody<BaseReply<CreateMeetResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        // The session is passed back so the caller of createMeet, who chose that
                        // session, can match the answer.
                        mCallbacks.forEach { (_, u) -> u.onCreateMeet(state, session, msgBody) }
                    }
                    //邀请成员
                    "com.fenrorex.mpush.cloudwork.conduct.inviter" -> {
                        val type = genericType<BaseReply<InviteMemberRequest>>()
                        val reply = parserBody<BaseReply<InviteMemberRequest>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onMeetInviter(state, session, msgBody) }
                    }
                    //退出会议
                    "com.fenrorex.mpush.cloudwork.conduct.exit" -> {
                        val type = genericType<BaseReply<Any>>()
                        val reply = parserBody<BaseReply<Any>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        // The body is parsed but only the state reaches listeners.
                        mCallbacks.forEach { (_, u) -> u.onExitMeet(state) }
                    }
                    //结束会议
                    "com.fenrorex.mpush.cloudwork.conduct.over" -> {
                        val type = genericType<BaseReply<OverMeetResponse>>()
                        val reply = parserBody<BaseReply<OverMeetResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onOverMeet(state, msgBody) }
                    }
                    //获取会议列表
                    "com.fenrorex.mpush.cloudwork.conduct.getconductlist" -> {
                        val type = genericType<BaseReply<GetMeetListResponse>>()
                        val reply = parserBody<BaseReply<GetMeetListResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onGetMeetList(state, msgBody) }
                    }
                    //获取会议详情
                    "com.fenrorex.mpush.cloudwork.conduct.getconduct" -> {
                        // Removing the entry and testing it in one step ties each reply to a live
                        // request; after a timeout the entry is gone, so no second callback
                        // follows the earlier failure.
                        val request = sendIQArray.remove(session)
                        if (request != null) {
                            val type = genericType<BaseReply<MeetDetailResponse>>()
                            val reply = parserBody<BaseReply<MeetDetailResponse>>(packet.body, type)
                            val (state, msgBody) = handlerReply(0, reply)
                            mCallbacks.forEach { (_, u) -> u.onGetMeetDetail(state, session, msgBody) }
                        }
                    }
                    //获取当前会议记录
                    "com.fenrorex.mpush.cloudwork.conduct.meetingrecord" -> {
                        val type = genericType<BaseReply<ConferenceHistoryResponse>>()
                        val reply = parserBody<BaseReply<ConferenceHistoryResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        // Current and historical meeting records share one listener method, so the
                        // caller has to remember which query it sent.
                        mCallbacks.forEach { (_, u) -> u.onGetMeetHistoryContent(state, msgBody) }
                    }
                    //获取历史会议记录
                    "com.fenrorex.mpush.cloudwork.conduct.historicalrecord" -> {
                        val type = genericType<BaseReply<ConferenceHistoryResponse>>()
                        val reply = parserBody<BaseReply<ConferenceHistoryResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onGetMeetHistoryContent(state, msgBody) }
                    }
                    //接收会议变更通知
                    "com.fenrorex.mpush.cloudwork.conduct.changenotice" -> {
                        val type = genericType<BaseReply<MeetManagerNotice>>()
                        val reply = parserBody<BaseReply<MeetManagerNotice>>(packet.body, type)
                        // The ack task uses the notice's own timestamp instead of the current
                        // time. The `!!` means a notice without a timestamp throws here.
                        val (_, msgBody) = handlerReply(0, reply)
                        if (null != msgBody) {
                            //添加确认回调管理器
                            confirmAckRecvArray[msgBody.msgId] = msgBody
                            confirmAckManager.addTask(ConfirmAckTask(session, msgBody.msgId,
                                    "com.fenrorex.mpush.cloudwork.conduct.changenotice", msgBody.timestamp!!.toLong()))
                        }
                    }
                    //获取会议离线消息
                    "com.fenrorex.mpush.cloudwork.conduct.getmsglist" -> {
                        val type = genericType<BaseReply<MeetOfflineNoticeResponse>>()
                        val reply = parserBody<BaseReply<MeetOfflineNoticeResponse>>(packet.body, type)
                        // Every meeting offline message is parked; after the ack, handleConfirmAck
                        // stores only MeetManagerNotice bodies of type 1 or 4.
                        val (_, msgBody) = handlerReply(0, reply)
                        if (msgBody != null) {
                            for (msg in msgBody.msgList) {
                                //添加确认回调管理器
                                confirmAckRecvArray[msg.msgId] = msg
                                confirmAckManager.addTask(ConfirmAckTask(session, msg.msgId,
                                        "com.fenrorex.mpush.cloudwork.conduct.getmsglist", System.currentTimeMillis()))
                            }
                        }
                    }
                    //消息撤销
                    "com.fenrorex.mpush.cloudwork.withdraw" -> {
                        val type = genericType<BaseReply<WithdrawRequest>>()
                        val reply = parserBody<BaseReply<WithdrawRequest>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        try {
                            if (msgBody != null) {
                                // Turns the stored original, found by withdrawMsgId, into a
                                // withdraw entry with the new msgId, the request as JSON body and
                                // the current time. Any exception in the lookup or update is
                                // swallowed, so listeners are still told below.
                                val cce = ChatDbManager.queryMsgByMsgId(msgBody.withdrawMsgId)
                                cce.fromDevice = msgBody.deviceno
                                cce.toDevice = msgBody.topeople
                                cce.msgType = MSG_TYPE_WITHDRAW
                                // wtype "1" (group) is stored as chatType 11, anything else as 10.
                                cce.chatType = if (msgBody.wtype == "1") CHAT_GROUP_TYPE else CHAT_TYPE
                                cce.msgBody = JSON.toJSONString(msgBody)
                                cce.msgId = msgBody.msgId
                                cce.msgTimestamp = System.currentTimeMillis()
                                insertIMMessage(cce)
                            }
                        } catch (e: Exception) {

                        }
                        mCallbacks.forEach { (_, u) -> u.onSendWithdraw(state, msgBody) }
                    }
                    //接收消息撤销
                    "com.fenrorex.mpush.cloudwork.withdraw.receive" -> {
                        val type = genericType<BaseReply<WithdrawRequest>>()
                        val reply = parserBody<BaseReply<WithdrawRequest>>(packet.body, type)
                        // Incoming withdraws are parked; handleConfirmAck later rewrites the
                        // original message the same way as the send branch.
                        val (_, msgBody) = handlerReply(0, reply)
                        if (null != msgBody) {
                            //添加确认回调管理器
                            confirmAckRecvArray[msgBody.msgId] = msgBody
                            confirmAckManager.addTask(ConfirmAckTask(session, msgBody.msgId,
                                    "com.fenrorex.mpush.cloudwork.withdraw.receive", System.currentTimeMillis()))
                        }
                    }
                    //踢出群组成员
                    "com.fenrorex.mpush.cloudwork.group.kicking" -> {
                        val type = genericType<BaseReply<KickMemberRequest>>()
                        val reply = parserBody<BaseReply<KickMemberRequest>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        // First removes each kicked member from the group, then rebuilds
                        // dfGroupName by appending each remaining username followed by a comma.
                        // Members "A" and "B" give "A,B,".
                        msgBody?.let {
                            for (memberInfo in it.member) {
                                ChatDbManager.deleteGroupJoinUser(it.gid, memberInfo.deviceno)
                            }
                            val groupInfo = ChatDbManager.queryGroupInfo(applicationContext, it.gid)
                            if (groupInfo != null) {
                                val buff = StringBuilder()
                                for (user in groupInfo.userList) {
                                    buff.append(user.username + ",")
                                }
                                groupInfo.dfGroupName = buff.toString()
                                ChatDbManager.updateGroupInfo(applicationContext, groupInfo)
                            }
                        }
                        mCallbacks.forEach { (_, u) -> u.onSendKick(state, msgBody) }
                    }
                    //解散群组
                    "com.fenrorex.mpush.cloudwork.group.over" -> {
                        val type = genericType<BaseReply<ExitGroupResponse>>()
                        val reply = parserBody<BaseReply<ExitGroupResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        // A confirmed disband deletes the group row and every message stored under
                        // the group id as session.
                        msgBody?.let {
                            ChatDbManager.deleteGroupInfoByGroupId(applicationContext, it.gid)
                            ChatDbManager.deleteAllMsgBySessionId(applicationContext, it.gid)
                        }
                        mCallbacks.forEach { (_, u) -> u.onSendDisbandGroup(state, msgBody) }
                    }
                    //创建通话
                    "com.fenrorex.mpush.cloudwork.call.create" -> {
                        val type = genericType<BaseReply<CallCreateResponse>>()
                        val reply = parserBody<BaseReply<CallCreateResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        // The caller's session is passed back so the reply can be matched to the
                        // callCreate that used it.
                        mCallbacks.forEach { (_, u) -> u.onCallCreate(state, msgBody, session) }
                    }
                    //接收通话
                    "com.fenrorex.mpush.cloudwork.call.create.receive" -> {
                        val type = genericType<BaseReply<ReceiveCallCreate>>()
                        val reply = parserBody<BaseReply<ReceiveCallCreate>>(packet.body, type)
                        // Incoming calls are parked and acked. After confirmation they ring only
                        // if still fresh, and are stored as call notices either way.
                        val (_, msgBody) = handlerReply(0, reply)
                        if (msgBody != null) {
                            //添加确认回调管理器
                            confirmAckRecvArray[msgBody.msgId] = msgBody
                            confirmAckManager.addTask(ConfirmAckTask(session, msgBody.msgId,
                                    "com.fenrorex.mpush.cloudwork.call.create.receive", System.currentTimeMillis()))
                        }
                    }
                    //通话心跳
                    "com.fenrorex.mpush.cloudwork.call.heartbeat" -> {
                        val type = genericType<BaseReply<CallHeartbeat>>()
                        val reply = parserBody<BaseReply<CallHeartbeat>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onReceiveCallPong(state, msgBody, session) }
                    }
                    //成员状态
                    "com.fenrorex.mpush.cloudwork.call.pushstate" -> {
                        val type = genericType<BaseReply<CallNoticeEntity>>()
                        val reply = parserBody<BaseReply<CallNoticeEntity>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onCallStateNotice(state, msgBody) }
                    }
                    //通话变化
                    "com.fenrorex.mpush.cloudwork.call.change" -> {
                        val type = genericType<BaseReply<CallStateChangeRequest>>()
                        val reply = parserBody<BaseReply<CallStateChangeRequest>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onCallStateChange(state, msgBody) }
                    }
                    //发起重呼
                    "com.fenrorex.mpush.cloudwork.call.retry" -> {
                        val type = genericType<BaseReply<CallRedoRequest>>()
                        val reply = parserBody<BaseReply<CallRedoRequest>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onCallRedoMember(state, msgBody) }
                    }
                    //成员被重呼
                    "com.fenrorex.mpush.cloudwork.call.retry.receive" -> {
                        val type = genericType<BaseReply<CallNoticeEntity>>()
                        val reply = parserBody<BaseReply<CallNoticeEntity>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onReceiveCallRedo(state, msgBody) }
                    }
                    //设置成员语言
                    "com.fenrorex.mpush.cloudwork.conduct.setlanguage" -> {
                    }
                    //设置成员状态
                    "com.fenrorex.mpush.cloudwork.conduct.setstate" -> {
                    }
                    //指令心跳
                    "com.fenrorex.mpush.cloudwork.conduct.heartbeat" -> {
                        val type = genericType<BaseReply<CommandHeartbeat>>()
                        val reply = parserBody<BaseReply<CommandHeartbeat>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        // Command heartbeat replies carry the session the caller passed to
                        // commandPing, so pongs can be matched to pings.
                        mCallbacks.forEach { (_, u) -> u.onCommandPong(state, msgBody, session) }
                    }
                    //阅读状态
                    "com.fenrorex.mpush.cloudwork.conduct.readstate" -> {
                        val type = genericType<BaseReply<CommandHistoryRead>>()
                        val reply = parserBody<BaseReply<CommandHistoryRead>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onCommandHistoryRead(state, session, msgBody) }
                    }
                    //阅读状态数量
                    "com.fenrorex.mpush.cloudwork.conduct.getreadstatenum" -> {
                        val type = genericType<BaseReply<CommandHistoryStateCountResponse>>()
                        val reply = parserBody<BaseReply<CommandHistoryStateCountResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onCommandHistoryStateCount(state, msgBody) }
                    }
                    //语言列表
                    "com.fenrorex.mpush.cloudwork.conduct.getlanguagelist" -> {
                        val type = genericType<BaseReply<CommandLanguageListResponse>>()
                        val reply = parserBody<BaseReply<CommandLanguageListResponse>>(packet.body, type)
                        val (state, msgBody) = handlerReply(0, reply)
                        mCallbacks.forEach { (_, u) -> u.onCommandLanguageList(state, msgBody) }
                    }
                    //收到铭牌信息修改的修改消息
                    "com.fenrorex.mpush.meet.examine.nameplate" -> {

                        Logger.d("====收到修改铭牌信息======")
                        val type = genericType<BaseReply<NameplateInfoEntity>>()
                        val reply = parserBody<BaseReply<NameplateInfoEntity>>(packet.body, type)
                        // Nameplate changes are applied straight to preferences once the reply
                        // code is 0 or 8000, with no ack round trip.
                        val (state, msgBody) = handlerReply(0, reply)
                        if (null != msgBody) {
                            refreshNameplateInfo(msgBody)
                        }
                    }

                }
            }
        }
    }

    /**
     * 刷新铭牌信息
     */
    private fun refreshNameplateInfo(nameplate: NameplateInfoEntity) {
        // Writes the three display values before posting the empty-string event. Observers of
        // refresh_nameplate_display use the post only as a signal and read the values back from
        // preferences.
        Logger.d("====refreshNameplateInfo======")
        PreferencesUtil.setValue("key_company_name_nameplate_display", nameplate.company)
        PreferencesUtil.setValue("key_user_name_nameplate_display", nameplate.name)
        PreferencesUtil.setValue("KEY_POSITIONAL_NAME_NAMEPLATE_DISPLAY", nameplate.position)
        LiveEventBus.get<String>("refresh_nameplate_display").post("")
    }

    //查看用户信息，不存在则存放在sqlite
    private fun saveNewUserInfo(userid: String): Boolean {
        // Returns true when the user is already cached, or has just been fetched and inserted. It
        // returns false on IOException, a null body, a non-success code or empty content. The
        // response is read straight from execute(), so this method waits for the network reply.
        var flag = true
        val userInfoEntity = ChatDbManager.queryUserInfo(applicationContext, userid)
        if (null == userInfoEntity) {
            val requestParams = DeviceDetailRequest.RequestParams()
            requestParams.userid = userid
            val request = DeviceDetailRequest(requestParams)
            val response = try { ApiClient.getInstance().executeDeviceDetail(request).execute() } catch (e: IOException) { return false }
            val body = response.body()
            if (body == null || body.code != ErrorStatus.SUCCESS || TextUtils.isEmpty(body.bodyContent)) {
                flag = false
            } else {
                // bodyContent is a JSON string, parsed here into DeviceDetailResponse before its
                // fields are copied into a new cache row.
                val responseEntity = JSON.parseObject(body.bodyContent, DeviceDetailResponse::class.java)
                val userEntity = UserInfoEntity(null, responseEntity.userid, responseEntity.deviceid,
                        responseEntity.company, responseEntity.names, responseEntity.nickname,
                        responseEntity.title, responseEntity.headUrl, 0)

                ChatDbManager.insertUserInfo(applicationContext, userEntity)
            }
        }
        return flag
    }


    /**
     * The inner destructure shadows the state parameter, and its second value is the message
     * state, not a body. On 0 or 8000 the command stays in synchSendArray for handlerSynch to
     * confirm; otherwise it is removed. Listeners get the command cast back from BaseRequest.
     */
    private fun handleSendCustomMessage(state: Int, session: Int, reply: BaseReply<BaseRequest>?) {
        val (state, msgBody) = handlerStateReply(state, session, PushConstants.PUSH_SEND_CUSTOM_MESSAGE, reply)
        val body = when (state) {
            0, 8000 -> {
                synchSendArray[session]
            }
            else -> {
                getAndRemoveSendArray(session)
            }
        }
        mCallbacks.forEach { (_, u) -> u.onSendCustomMessage(state, msgBody!!, body as CustomCommand?) }
    }

    /**
     * Parks the received command and queues its sync task; listeners are told only after
     * handlerSynch sees the id confirmed.
     */
    private fun handleRecvCustomMessage(state: Int, session: Int, reply: BaseReply<CustomCommand>?) {
        handlerRecvReply(state, session, PushConstants.PUSH_RECV_CUSTOM_MESSAGE, reply)
    }

    /**
     * Also reached from handlerTimeout with state 1006 and a null reply. handlerReply passes that
     * code through, so listeners get 1006 and a null body.
     */
    private fun handleSubtitleSync(state: Int, session: Int, reply: BaseReply<SubtitleSyncResponse>?) {
        val (state, msgBody) = handlerReply(state, reply)
        mCallbacks.forEach { (_, u) -> u.onSubtitleSync(state, session, msgBody) }
    }

    private fun handleSubtitlePush(state: Int, session: Int, reply: BaseReply<SubtitleSyncResponse>?) {
        val (state, msgBody) = handlerReply(state, reply)
        mCallbacks.forEach { (_, u) -> u.onSubtitlePush(state, session, msgBody) }
    }

    /**
     * Stored before listeners are notified, so a listener that reads the notice table already sees
     * the new row.
     */
    private fun handleApprovalUntreated(state: Int, session: Int, reply: BaseReply<ApprovalMessageEntity>?) {
        val (state, msgBody) = handlerReply(state, reply)
        saveNoticeMessage(msgBody)
        mCallbacks.forEach { (_, u) -> u.onApprovalMessage(state, session, msgBody) }
    }

    /**
     * A null body, such as a refused reply, stores nothing. Otherwise the whole entity is stored
     * as JSON under the approval list type, with sender, receiver and creation time copied out.
     */
    private fun saveNoticeMessage(msgBody: ApprovalMessageEntity?) {
        if (msgBody == null) {
            return
        }
        NoticeDbManager.insertNoticeMessage(applicationContext, NoticeMessageEntity(null,
                msgBody.msgId,
                msgBody.fromId,
                msgBody.toId,
                msgBody.createTime,
                NOTICE_LIST_TYPE_APPROVAL,
                0,
                JSON.toJSONString(msgBody),
                0
        ))
    }

    /**
     * The server's reply to our own chat send, stored with msgState 2. A reply without a body,
     * a refusal, stores nothing and reaches the callbacks with its code and a null entity.
     */
    private fun handleSendChatMsg(state: Int, reply: BaseReply<BaseIMRequest>?) {
        val (state, msgBody) = handlerReply(state, reply)
        val cce = getChatContentEntity(msgBody, MSG_STATE_SUCCESS, CHAT_TYPE, false)
        cce?.let { insertIMMessage(it) }
        if (null != msgBody) {
            // The recent-chat entry is keyed by toDevice, the peer this user wrote to.
            updateRecentChat(msgBody.toDevice, CHAT_TYPE)
        }
        mCallbacks.forEach { (_, u) -> u.onSendChatMessage(state, cce) }
    }

    /**
     * Same flow as handleSendChatMsg, but the entity is stored with the group chat type and the
     * recent-chat entry is keyed by the group id in toDevice.
     */
    private fun handleSendChatGroupMsg(state: Int, reply: BaseReply<BaseIMRequest>?) {
        val (state, msgBody) = handlerReply(state, reply)
        val cce = getChatContentEntity(msgBody, MSG_STATE_SUCCESS, CHAT_GROUP_TYPE, false)
        cce?.let { insertIMMessage(it) }
        if (null != msgBody) {
            updateRecentChat(msgBody.toDevice, CHAT_GROUP_TYPE)
        }
        mCallbacks.forEach { (_, u) -> u.onSendChatGroupMessage(state, cce) }
    }

    /**
     * 接收私聊消息
     */
    private fun handleReceiveChatMsg(state: Int, reply: BaseReply<BaseIMRequest>?) {
        // Builds an unread entity from a private-chat reply and hands it to listeners without
        // storing it.
        val (state, msgBody) = handlerReply(state, reply)
        val cce = getChatContentEntity(msgBody, MSG_STATE_SUCCESS, CHAT_TYPE, true)
        mCallbacks.forEach { (_, u) -> u.onReceiveChatMessage(state, cce) }
    }

    /**
     * 接收群聊消息
     */
    private fun handleReceiveChatGroupMsg(state: Int, reply: BaseReply<BaseIMRequest>?) {
        // Group counterpart of handleReceiveChatMsg; the entity is also not stored.
        val (state, msgBody) = handlerReply(state, reply)
        val cce = getChatContentEntity(msgBody, MSG_STATE_SUCCESS, CHAT_GROUP_TYPE, true)
        mCallbacks.forEach { (_, u) -> u.onReceiveChatGroupMessage(state, cce) }
    }

    /**
     * @param baseRequest 聊天信息
     * @param state       状态，发送成功，发送失败，接收到消息等
     * @param type        单聊还是群聊
     * @param isUnread    是否未读
     */
    private fun getChatContentEntity(baseRequest: BaseIMRequest?, state: Int, type: Int, isUnread: Boolean): ChatContentEntity? {
        // Returns null only for a null request. msgBody is cast to String, so a non-string body
        // throws ClassCastException; callers holding a structured body use the overload that takes
        // the body separately.
        if (baseRequest != null) {
            val cce = ChatContentEntity()
            cce.fromDevice = baseRequest.fromDevice
            cce.toDevice = baseRequest.toDevice
            cce.msgType = baseRequest.msgType
            cce.chatType = type
            cce.msgBody = baseRequest.msgBody as String
            cce.msgId = baseRequest.msgId
            cce.msgState = state
            cce.isUnread = isUnread
            cce.msgTimestamp = baseRequest.msgTimestamp
            return cce
        } else
            return null
    }

    /**
     * @param baseRequest 聊天信息
     * @param body        聊天信息
     * @param state       状态，发送成功，发送失败，接收到消息等
     * @param type        单聊还是群聊
     * @param isUnread    是否未读
     */
    private fun getChatContentEntity(baseRequest: BaseIMRequest?, body: String, state: Int, type: Int, isUnread: Boolean): ChatContentEntity? {
        // Used on the send and timeout paths, where callers pass JSON.toJSONString(msgBody) so
        // that non-string bodies can be stored.
        if (baseRequest != null) {
            val cce = ChatContentEntity()
            cce.fromDevice = baseRequest.fromDevice
            cce.toDevice = baseRequest.toDevice
            cce.msgType = baseRequest.msgType
            cce.chatType = type
            cce.msgBody = body
            cce.msgId = baseRequest.msgId
            cce.msgState = state
            cce.isUnread = isUnread
            cce.msgTimestamp = baseRequest.msgTimestamp
            return cce
        } else
            return null
    }


    /**
     * Runs only when the ack reply code is 0. Each listed msgId removes its ack task, and ids with
     * no task left are skipped. The task's stored query then decides what happens to the parked
     * body, which is taken out of confirmAckRecvArray and checked by type. Non-zero replies change
     * nothing; their tasks remain until confirmAckManager times them out.
     */
    private fun handleConfirmAck(state: Int, reply: BaseReply<ConfirmAckInfo>?) {
        val (state, msgBody) = handlerReply(state, reply)
        Logger.i("reply confirm ack : ${reply?.body}")
        when (state) {
            0 -> {
                val list = reply?.body?.msgIds
                if (!list.isNullOrEmpty()) {
                    for (msgId in list) {
                        val task = confirmAckManager.getAndRemoveTask(msgId)
                        Logger.i("confirm ack recv success, session: ${task?.sessionId}, query : ${task?.query}")
                        if (task == null) continue
                        when (task.query) {
                            "com.fenrorex.mpush.cloudwork.conduct.getmsglist" -> {
                                val body = confirmAckRecvArray[task.msgId]
                                if (body != null) {
                                    confirmAckRecvArray.remove(task.msgId)
                                }
                                // Meeting offline notices of type 1 or 4 are stored as conference
                                // notices, but only if the creator is cached or can be fetched.
                                // Other types are dropped after removal.
                                if (body is MeetManagerNotice) {
                                    when (body.type) {
                                        1 -> {
                                            val flag = saveNewUserInfo(body.createby)
                                            if (flag) {
                                                NoticeDbManager.insertNoticeMessage(applicationContext, NoticeMessageEntity(null,
                                                        body.msgId,
                                                        body.createby,
                                                        "",
                                                        body.timestamp,
                                                        NOTICE_LIST_TYPE_CONFERENCE,
                                                        body.state.toInt(),
                                                        JSON.toJSONString(body),
                                                        0
                                                ))
                                                mCallbacks.forEach { (_, u) -> u.onReceiveMeetOfflineNotice() }
                                            }
                                        }
                                        4 -> {
                                            val flag = saveNewUserInfo(body.createby)
                                            if (flag) {
                                                NoticeDbManager.insertNoticeMessage(applicationContext, NoticeMessageEntity(null,
                                                        body.msgId,
                                                        body.createby,
                                                        "",
                                                        body.timestamp,
                                                        NOTICE_LIST_TYPE_CONFERENCE,
                                                        body.state.toInt(),
                                                        JSON.toJSONString(body),
                                                        0
                                                ))
                                                mCallbacks.forEach { (_, u) -> u.onReceiveMeetOfflineNotice() }
                                            }
                                        }
                                    }
                                }
                            }
                            "com.fenrorex.mpush.cloudwork.chart.receive" -> {
                                val body = confirmAckRecvArray[task.msgId]
                                if (body != null) {
                                    confirmAckRecvArray.remove(task.msgId)
                                }
                                if (body is BaseIMRequest) {
                                    // Plays the sound and tries to cache the sender; the cache
                                    // result is ignored, so the message is stored whether or not
                                    // the lookup worked.
                                    SoundPoolManager.getInstance().playIMMessageSound()

                                    saveNewUserInfo(body.fromDevice)
                                    // Audio messages start as MSG_STATE_AUDIO_NEW and all other
                                    // types as MSG_STATE_SUCCESS; both are stored unread.
                                    val cce = getChatContentEntity(body, if (body.msgType == MSG_TYPE_AUDIO) MSG_STATE_AUDIO_NEW else MSG_STATE_SUCCESS, CHAT_TYPE, true)
                                    insertIMMessage(cce!!)
                                    // For a private message the recent-chat entry is the sender,
                                    // fromDevice, while group messages key it by the group in
                                    // toDevice.
                                    updateRecentChat(body.fromDevice, CHAT_TYPE)
                                    mCallbacks.forEach { (_, u) -> u.onReceiveChatMessage(state, cce) }
                                }
                            }
                            "com.fenrorex.mpush.cloudwork.groupchart.receive" -> {
                                val body = confirmAckRecvArray[task.msgId]
                                if (body != null) {
                                    confirmAckRecvArray.remove(task.msgId)
                                }
                                if (body is BaseIMRequest) {
                                    SoundPoolManager.getInstance().playIMMessageSound()
                                    saveNewUserInfo(body.fromDevice)
                                    val cce = getChatContentEntity(body, if (body.msgType == MSG_TYPE_AUDIO) MSG_STATE_AUDIO_NEW else MSG_STATE_SUCCESS, CHAT_GROUP_TYPE, true)
                                    insertIMMessage(cce!!)
                                    updateRecentChat(body.toDevice, CHAT_GROUP_TYPE)
                                    mCallbacks.forEach { (_, u) -> u.onReceiveChatGroupMessage(state, cce) }
                                }
                            }
                            "com.fenrorex.mpush.nameplate.groupchart.receive" -> {//收到铭牌服务推送的聊天消息
                                // Nameplate group messages are stored and announced exactly like
                                // cloudwork group messages, as unread group chat.
                                val body = confirmAckRecvArray[task.msgId]
                                if (body != null) {
                                    confirmAckRecvArray.remove(task.msgId)
                                }
                                if (body is BaseIMRequest) {
                                    SoundPoolManager.getInstance().playIMMessageSound()
                                    saveNewUserInfo(body.fromDevice)
                                    val cce = getChatContentEntity(body, if (body.msgType == MSG_TYPE_AUDIO) MSG_STATE_AUDIO_NEW else MSG_STATE_SUCCESS, CHAT_GROUP_TYPE, true)
                                    insertIMMessage(cce!!)
                                    updateRecentChat(body.toDevice, CHAT_GROUP_TYPE)
                                    mCallbacks.forEach { (_, u) -> u.onReceiveChatGroupMessage(state, cce) }
                                }
                            }

                            "com.fenrorex.mpush.cloudwork.getnoticeofflineallmsg", "com.fenrorex.mpush.cloudwork.notice.quitcompany" -> {
                                // The msgType of the notice selects the work. Type 1 is stored as
                                // a notice and raises onReceiveCallOfflineNotice, type 10 removes
                                // a user from the company and type 11 adds one. Other types are
                                // consumed without effect.
                                val body = confirmAckRecvArray[task.msgId]
                                if (body != null) {
                                    confirmAckRecvArray.remove(task.msgId)
                                }
                                if (null != body && body is BaseNoticeRequest) {
                                    when (body.msgType) {
                                        1 -> {
                                            NoticeDbManager.insertNoticeMessage(applicationContext, NoticeMessageEntity(null,
                                                    body.msgId,
                                                    body.fromDevice,
                                                    body.toDevice,
                                                    body.timestamp,
                                                    body.msgType,
                                                    body.msgState,
                                                    JSON.toJSONString(body.body),
                                                    0
                                            ))
                                            mCallbacks.forEach { (_, u) -> u.onReceiveCallOfflineNotice() }
                                        }
                                        10 -> {
                                            //离开企业
                                            if (body.body != null) {
                                                // body.body is an untyped value after Gson parsing,
                                                // so it is written back to JSON and reparsed as
                                                // UserInfoBean.
                                                val userInfo: UserInfoBean = JSON.parseObject(JSON.toJSONString(body.body), UserInfoBean::class.java)
                                                // The departed user's company is set to "-1", the
                                                // user is removed from every group, and the result
                                                // of that removal is passed to listeners.
                                                ChatDbManager.updateUserInfoByCompany(applicationContext, userInfo.userid, "-1")
                                                val groupInfo = ChatDbManager.deleteGroupJoinUser(applicationContext, userInfo.userid)
                                                mCallbacks.forEach { (_, u) -> u.onReceiveUserExitCompany(state, userInfo, groupInfo) }
                                            }
                                        }
                                        11 -> {
                                            //加入企业
                                            if (body.body != null) {
                                                // A joining user is cached with an empty nickname,
                                                // since UserInfoBean supplies none here.
                                                val userInfo: UserInfoBean = JSON.parseObject(JSON.toJSONString(body.body), UserInfoBean::class.java)
                                                val userInfoEntity = UserInfoEntity(null,
                                                        userInfo.userid,
                                                        userInfo.deviceid,
                                                        userInfo.company,
                                                        userInfo.names,
                                                        "",
                                                        userInfo.title,
                                                        userInfo.headUrl,
                                                        0
                                                )
                                                ChatDbManager.insertUserInfo(FenrorexApplication.getFenrorexContext(), userInfoEntity)
                                                mCallbacks.forEach { (_, u) -> u.onReceiveUserJoinCompany(state, userInfo) }
                                            }
                                        }
                                    }
                                }
                            }

                            "com.fenrorex.mpush.cloudwork.group.changenotice" -> {
                                val body = confirmAckRecvArray[task.msgId]
                                if (body != null) {
                                    confirmAckRecvArray.remove(task.msgId)
                                }
                                // For a kick notice, if the current user is among the kicked, the
                                // whole group and its messages are deleted and the name is not
                                // rebuilt. Otherwise each kicked member is removed and dfGroupName
                                // is rebuilt from the remaining usernames. Listeners are told for
                                // every notice type.
                                if (body is GroupNoticeResponse) {
                                    when (body.type) {
                                        IM_NOTICE_OVER_GROUP_TYPE -> {
                                            ChatDbManager.deleteGroupInfoByGroupId(applicationContext, body.gid)
                                            ChatDbManager.deleteAllMsgBySessionId(applicationContext, body.gid)
                                        }
                                        IM_NOTICE_KICK_MEMBER_TYPE -> {
                                            var flag = false
                                            for (memberInfo in body.member) {
                                                if (memberInfo.deviceno == UserInfoUtil.getUserId(applicationContext)) {
                                                    flag = true
                                                    //被踢出
                                                    ChatDbManager.deleteGroupInfoByGroupId(applicationContext, body.gid)
                                                    ChatDbManager.deleteAllMsgBySessionId(applicationContext, body.gid)
                                                } else {
                                                    ChatDbManager.deleteGroupJoinUser(body.gid, memberInfo.deviceno)
                                                }
                                            }
                                            if (!flag) {
                                                val groupInfo = ChatDbManager.queryGroupInfo(applicationContext, body.gid)
                                                if (groupInfo != null) {
                                                    val buff = StringBuilder()
                                                    for (userInfo in groupInfo.userList) {
                                                        buff.append(userInfo.username + ",")
                                                    }
                                                    groupInfo.dfGroupName = buff.toString()
                                                    ChatDbManager.updateGroupInfo(applicationContext, groupInfo)
                                                }
                                            }
                                        }
                                    }
                                    mCallbacks.forEach { (_, u) -> u.onReceiveGroupNotice(state, body) }
                                }
                            }

                            "com.fenrorex.mpush.cloudwork.call.create.receive" -> {
                                val body = confirmAckRecvArray[task.msgId]
                                if (body != null) {
                                    confirmAckRecvArray.remove(task.msgId)
                                }
                                if (body is ReceiveCallCreate) {
                                    Logger.d("[Debug] receive call diff time ${System.currentTimeMillis()}, ${body.timestamp}")
                                    // Rings only if the call's timestamp is within 8 000 ms of now
                                    // in either direction. A call stamped 5 s ago gives 5000 and
                                    // rings; one stamped 10 s ago gives 10000 and is only stored.
                                    val diffTime = Math.abs(System.currentTimeMillis() - body.timestamp)
                                    val limitTime = 8 * 1000
                                    if (diffTime < limitTime) {
                                        mCallbacks.forEach { (_, u) -> u.onReceiveCall(state, body) }
                                    }
                                    // Stored as a call notice whether or not it rang, addressed to
                                    // the current user, with "{}" as body.
                                    val result = NoticeDbManager.insertNoticeMessage(applicationContext, NoticeMessageEntity(null,
                                            body.msgId,
                                            body.createby,
                                            UserInfoUtil.getUserId(applicationContext),
                                            body.timestamp,
                                            NOTICE_LIST_TYPE_CALL,
                                            0,
                                            "{}",
                                            0
                                    ))
                                    Logger.i("[Info] receive call insert notice result = $result")
                                }
                            }

                            "com.fenrorex.mpush.cloudwork.conduct.changenotice" -> {
                                val body = confirmAckRecvArray[task.msgId]
                                if (body != null) {
                                    confirmAckRecvArray.remove(task.msgId)
                                }
                                // Type 1 stores a conference notice from the creator and type 4
                                // one from deviceno. Type 5 resets the stored conference notices
                                // of the same gid to state "0", writing back both the stored row
                                // and its JSON body. Listeners are told for all types.
                                if (body is MeetManagerNotice) {
                                    when (body.type) {
                                        1 -> {
                                            NoticeDbManager.insertNoticeMessage(applicationContext, NoticeMessageEntity(null,
                                                    body.msgId,
                                                    body.createby,
                                                    "",
                                                    body.timestamp,
                                                    NOTICE_LIST_TYPE_CONFERENCE,
                                                    body.state.toInt(),
                                                    JSON.toJSONString(body),
                                                    0
                                            ))
                                        }
                                        4 -> {
                                            NoticeDbManager.insertNoticeMessage(applicationContext, NoticeMessageEntity(null,
                                                    body.msgId,
                                                    body.deviceno,
                                                    "",
                                                    body.timestamp,
                                                    NOTICE_LIST_TYPE_CONFERENCE,
                                                    body.state.toInt(),
                                                    JSON.toJSONString(body),
                                                    0
                                            ))
                                        }
                                        5 -> {
                                            //同一会议的已存通知状态置为0
                                            val notices = NoticeDbManager.queryConferenceNotice(applicationContext)
                                            for (stored in notices) {
                                                val notice = JSON.parseObject<MeetManagerNotice>(stored.msgBody, MeetManagerNotice::class.java)
                                                if (body.gid == notice.gid) {
                                                    notice.state = "0"
                                                    stored.msgState = 0
                                                    stored.msgBody = JSON.toJSONString(notice)
                                                    NoticeDbManager.insertNoticeMessage(applicationContext, stored)
                                                }
                                            }
                                        }
                                    }
                                    mCallbacks.forEach { (_, u) -> u.onReceiveMeetNotice(state, body) }
                                }
                            }

                            "com.fenrorex.mpush.cloudwork.withdraw.receive" -> {
                                val body = confirmAckRecvArray[task.msgId]
                                if (body != null) {
                                    confirmAckRecvArray.remove(task.msgId)
                                }
                                // Applies the same rewrite as the withdraw send branch. Listeners
                                // always receive state 0, and an exception during the rewrite is
                                // swallowed.
                                if (body is WithdrawRequest) {
                                    try {
                                        val cce = ChatDbManager.queryMsgByMsgId(body.withdrawMsgId)
                                        cce.fromDevice = body.deviceno
                                        cce.toDevice = body.topeople
                                        cce.msgType = MSG_TYPE_WITHDRAW
                                        cce.chatType = if (body.wtype == "1") CHAT_GROUP_TYPE else CHAT_TYPE
                                        cce.msgBody = JSON.toJSONString(body)
                                        cce.msgId = body.msgId
                                        cce.msgTimestamp = System.currentTimeMillis()
                                        insertIMMessage(cce)
                                    } catch (e: Exception) {

                                    }
                                    mCallbacks.forEach { (_, u) -> u.onReceiveWithdraw(0, body) }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Reached from timeoutManager for expired pushes and from synchManager for expired sync tasks.
     * Each query reports failure with code 1006 to its listener. For chat sends a failed copy is
     * also stored. Whiteboard queries are deliberately ignored, and queries without a branch end
     * silently.
     */
    private fun handlerTimeout(token: PushToken) {
        val error = 1006
        Logger.d("packet handler timeout: $token")
        when (token.query) {
            "com.fenrorex.mpush.whiteboard.update",
            "com.fenrorex.mpush.whiteboard.sync",
            "com.fenrorex.mpush.whiteboard.sync.push" -> {
            }
            "com.fenrorex.mpush.meet.subtitles.sync" -> {
                handleSubtitleSync(error, token.session, null)
            }
            PushConstants.PUSH_SEND_CUSTOM_MESSAGE -> {
                // The command is failed only if it is still in synchSendArray. A command already
                // confirmed through handlerSynch, or already failed by its reply, is not reported
                // twice.
                val command = getAndRemoveSendArray(token.session)
                Logger.i("--packet--------$command")
                if (command is CustomCommand) {
                    Logger.i("--packet--------$command")
                    mCallbacks.forEach { (_, u) -> u.onSendCustomMessage(error, MSG_STATE_FAILED, command) }
                }
            }
            "com.fenrorex.mpush.cloudwork.chart" -> {
                val msg = chatMsgSendArray[token.session]
                if (msg != null) {
                    chatMsgSendArray.remove(token.session)
                    // The stored copy keeps the body as JSON and MSG_STATE_FAILED under the
                    // original msgId.
                    val cce = getChatContentEntity(msg, JSON.toJSONString(msg.msgBody), MSG_STATE_FAILED, CHAT_TYPE, false)
                    insertIMMessage(cce!!)
                    mCallbacks.forEach { (_, u) -> u.onSendChatMessage(error, cce) }
                }
            }
            "com.fenrorex.mpush.nameplate.groupchart",
            "com.fenrorex.mpush.cloudwork.groupchart" -> {
                val msg = chatMsgSendArray[token.session]
                if (msg != null) {
                    chatMsgSendArray.remove(token.session)
                    // Both nameplate and cloudwork group sends report their timeout through
                    // onSendChatGroupMessage.
                    val cce = getChatContentEntity(msg, JSON.toJSONString(msg.msgBody), MSG_STATE_FAILED, CHAT_GROUP_TYPE, false)
                    insertIMMessage(cce!!)
                    mCallbacks.forEach { (_, u) -> u.onSendChatGroupMessage(error, cce) }
                }
            }
            "com.fenrorex.mpush.cloudwork.conduct.chart" -> {
                // The meeting message is removed on timeout and reported as failed with the
                // original request so the UI can mark it.
                val msg = synchNoticeSendArray[token.session]
                if (msg != null) {
                    synchNoticeSendArray.remove(token.session)
                    mCallbacks.forEach { (_, u) -> u.onSendMeetMessage(error, MSG_STATE_FAILED, msg) }
                }
            }
            "com.fenrorex.mpush.cloudwork.conduct.create" -> {
                mCallbacks.forEach { (_, u) -> u.onCreateMeet(error, token.session, null) }
            }
            "com.fenrorex.mpush.cloudwork.conduct.inviter" -> {
                mCallbacks.forEach { (_, u) -> u.onMeetInviter(error, token.session, null) }
            }
            "com.fenrorex.mpush.cloudwork.conduct.exit" -> {
                mCallbacks.forEach { (_, u) -> u.onExitMeet(error) }
            }
            "com.fenrorex.mpush.cloudwork.conduct.over" -> {
                mCallbacks.forEach { (_, u) -> u.onOverMeet(error, null) }
            }
            "com.fenrorex.mpush.cloudwork.conduct.getconductlist" -> {
                mCallbacks.forEach { (_, u) -> u.onGetMeetList(error, null) }
            }
            "com.fenrorex.mpush.cloudwork.conduct.getconduct" -> {
                // Removing the pending request makes the getconduct reply branch ignore an answer
                // that arrives after this failure was reported.
                sendIQArray.remove(token.session)
                mCallbacks.forEach { (_, u) -> u.onGetMeetDetail(error, token.session, null) }
            }
            "com.fenrorex.mpush.cloudwork.conduct.meetingrecord" -> {
                mCallbacks.forEach { (_, u) -> u.onGetMeetHistoryContent(error, null) }
            }
            "com.fenrorex.mpush.cloudwork.conduct.historicalrecord" -> {
                mCallbacks.forEach { (_, u) -> u.onGetMeetHistoryContent(error, null) }
            }
            "com.fenrorex.mpush.cloudwork.withdraw" -> {
                mCallbacks.forEach { (_, u) -> u.onSendWithdraw(error, null) }
            }
            "com.fenrorex.mpush.cloudwork.group.kicking" -> {
                mCallbacks.forEach { (_, u) -> u.onSendKick(error, null) }
            }
            "com.fenrorex.mpush.cloudwork.group.over" -> {
                mCallbacks.forEach { (_, u) -> u.onSendDisbandGroup(error, null) }
            }
            "com.fenrorex.mpush.cloudwork.call.create" -> {
                mCallbacks.forEach { (_, u) -> u.onCallCreate(error, null, token.session) }
            }
            "com.fenrorex.mpush.cloudwork.conduct.getlanguagelist" -> {
                mCallbacks.forEach { (_, u) -> u.onCommandLanguageList(error, null) }
            }
            "com.fenrorex.mpush.cloudwork.conduct.getreadstatenum" -> {
                mCallbacks.forEach { (_, u) -> u.onCommandHistoryStateCount(error, null) }
            }
            "com.fenrorex.mpush.cloudwork.conduct.readstate" -> {
                mCallbacks.forEach { (_, u) -> u.onCommandHistoryRead(error, token.session, null) }
            }
        }

    }

    /**
     * Only a sync reply with code 0 is used. Each confirmed id removes its sync task, and the
     * task's query decides the outcome. An empty query only clears the send map, a custom send is
     * reported as MSG_STATE_SUCCESS, and a received command is delivered to onReceCustomMessage.
     */
    private fun handlerSynch(state: Int, reply: BaseReply<SynchInfo>?) {
        val (state, msgBody) = handlerReply(state, reply)
        when (state) {
            0 -> {
                val list = reply?.body?.msgList
                if (!list.isNullOrEmpty()) {
                    for (msgId in list) {
                        val task = synchManager.getAndRemoveTask(msgId)
                        Logger.i("recv success, query : ${task?.query}")
                        if (task == null) continue
                        when (task.query) {
                            "" -> {
                                getAndRemoveSendArray(task.sessionId)
                            }
                            PushConstants.PUSH_SEND_CUSTOM_MESSAGE -> {
                                val body = getAndRemoveSendArray(task.sessionId)
                                if (body is CustomCommand) {
                                    Logger.i("send custom message : $body")
                                    mCallbacks.forEach { (_, u) -> u.onSendCustomMessage(0, MSG_STATE_SUCCESS, body) }
                                }
                            }
                            PushConstants.PUSH_RECV_CUSTOM_MESSAGE -> {
                                val body = getAndRemoveRecvArray(task.msgId)
                                if (body is CustomCommand) {
                                    Logger.i("recv custom message : $body")
                                    mCallbacks.forEach { (_, u) -> u.onReceCustomMessage(0, body) }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns the server state and a message state, SENDING on 0 and FAILED otherwise, instead of
     * the body. A sync task is queued only for a non-empty msgId, using the body's sendTime or, if
     * that is missing, the current time.
     */
    private fun handlerStateReply(state: Int, session: Int, query: String, reply: BaseReply<BaseRequest>?): Pair<Int> {
        val (state, msgBody) = handlerReply(state, reply)
        val msgState = when (state) {
            0 -> {
                val id = msgBody?.msgId
                if (!TextUtils.isEmpty(id)) {
                    synchManager.addTask(SynchTask(session, id, query, msgBody?.sendTime ?: System.currentTimeMillis()))
                }
                MSG_STATE_SENDING
            }
            else -> {
                MSG_STATE_FAILED
            }
        }
        return Pair(state, msgState)
    }

    /**
     * On success it both queues the sync task and parks the body by msgId. handlerSynch needs both
     * pieces later to find the command for a confirmed id.
     */
    private fun <T : BaseRequest> handlerRecvReply(state: Int, session: Int, query: String, reply: BaseReply<T>?): Pair<T> {
        val (state, msgBody) = handlerReply(state, reply)
        when (state) {
            0 -> {
                if (null != msgBody) {
                    synchManager.addTask(SynchTask(session, msgBody.msgId, query, msgBody.sendTime.toLong()))
                    synchRecvArray[msgBody.msgId] = msgBody
                    Logger.i("Synch receiver task count: ${synchRecvArray.size}")
                }
            }
            else -> {
            }
        }
        return Pair(state, msgBody)
    }

    /**
     * Reads and clears the session's entry in one call; a missing session returns null and changes
     * nothing.
     */
    private fun getAndRemoveSendArray(session: Int): BaseRequest? {
        val request = synchSendArray[session]
        if (request != null) {
            synchSendArray.remove(session)
        }
        return request
    }

    /**
     * Reads and clears the entry for msgId, returning null when none is parked.
     */
    private fun getAndRemoveRecvArray(msgId: String): BaseRequest? {
        val request = synchRecvArray[msgId]
        if (request != null) {
            synchRecvArray.remove(msgId)
        }
        return request
    }

    /**
     * Sent without a push timeout; synchManager's own timeouts cover lost sync replies.
     */
    override fun getSlaveSynchInfo(body: SynchInfo): Int {
        return pushPacket(body, "com.fenrorex.mpush.sync.getmsg", genSessionId(), false)
    }

    /**
     * Listeners first hear SENDING or FAILED from the push result; the final success comes later
     * from handlerSynch and the failure from handlerTimeout.
     */
    override fun sendCustomMessage(body: CustomCommand): Int {
        val (state, msgState) = sendSynchPacket<CustomCommand>(PushConstants.PUSH_SEND_CUSTOM_MESSAGE, body)
        mCallbacks.forEach { (_, u) -> u.onSendCustomMessage(state, msgState!!, body) }
        return state
    }

    /**
     * Binary pushes always arm the 15 s timeout. The update.binary query has no reply or timeout
     * branch, so that timeout ends silently.
     */
    override fun sendWithBinaryMessage(body: List<SubtitleEntity>, binary: ByteArray): Int {
        return pushPacket(body, binary, "com.fenrorex.mpush.meet.subtitles.update.binary", genSessionId())
    }

    override fun subtitleSync(body: SubtitleSync): Int {
        return pushPacket(body, "com.fenrorex.mpush.meet.subtitles.sync")
    }

    /**
     * Marks the peer as a recent chat before sending. A local copy is then stored with SENDING or
     * FAILED, listeners get state 0 whatever the push returned, and the push state is returned to
     * the caller.
     */
    override fun sendChatMessage(body: BaseIMRequest): Int {
        updateRecentChat(body.toDevice, body.chatType)
        val (state, msgState) = sendChatPacket<BaseIMRequest>("com.fenrorex.mpush.cloudwork.chart", body)
        val cce = getChatContentEntity(body, JSON.toJSONString(body.msgBody), msgState ?: MSG_STATE_FAILED, CHAT_TYPE, false)
        if (null != cce) {
            insertIMMessage(cce)
        }
        mCallbacks.forEach { (_, u) -> u.onSendChatMessage(0, cce) }
        return state
    }

    override fun sendGroupChatMessage(body: BaseIMRequest): Int {
        updateRecentChat(body.toDevice, body.chatType)
        val (state, msgState) = sendChatPacket<BaseIMRequest>("com.fenrorex.mpush.cloudwork.groupchart", body)
        val cce = getChatContentEntity(body, JSON.toJSONString(body.msgBody), msgState ?: MSG_STATE_FAILED, CHAT_GROUP_TYPE, false)
        if (null != cce) {
            insertIMMessage(cce)
        }
        mCallbacks.forEach { (_, u) -> u.onSendChatGroupMessage(0, cce) }
        return state
    }


    /**
     * Same flow as the group send, but listeners are told through onSendNameplateChatGroupMessage
     * and the reply later arrives at the nameplate.groupchart branch.
     */
    override fun sendNameplateGroupChatMessage(body: BaseIMRequest): Int {
        updateRecentChat(body.toDevice, body.chatType)
        val (state, msgState) = sendChatPacket<BaseIMRequest>("com.fenrorex.mpush.nameplate.groupchart", body)
        val cce = getChatContentEntity(body, JSON.toJSONString(body.msgBody), msgState ?: MSG_STATE_FAILED, CHAT_GROUP_TYPE, false)
        if (null != cce) {
            insertIMMessage(cce)
        }
        mCallbacks.forEach { (_, u) -> u.onSendNameplateChatGroupMessage(0, cce) }
        Logger.d("===sendNameplateGroupChatMessage==pairs.state==${state}")
        return state
    }


    /**
     * The binary variant leaves recent chat alone at send time; handleSendChatMsg updates it when
     * the server reply arrives.
     */
    override fun sendChatMessage(body: BaseIMRequest, binary: ByteArray?): Int {
        val (state, msgState) = sendChatPacket<BaseIMRequest>("com.fenrorex.mpush.cloudwork.chart", body, binary)
        val cce = getChatContentEntity(body, JSON.toJSONString(body.msgBody), msgState ?: MSG_STATE_FAILED, CHAT_TYPE, false)
        if (null != cce) {
            insertIMMessage(cce)
        }
        mCallbacks.forEach { (_, u) -> u.onSendChatMessage(0, cce) }
        return state
    }


    override fun sendGroupChatMessage(body: BaseIMRequest, binary: ByteArray?): Int {
        val (state, msgState) = sendChatPacket<BaseIMRequest>("com.fenrorex.mpush.cloudwork.groupchart", body, binary)
        val cce = getChatContentEntity(body, JSON.toJSONString(body.msgBody), msgState ?: MSG_STATE_FAILED, CHAT_GROUP_TYPE, false)
        if (null != cce) {
            insertIMMessage(cce)
        }
        mCallbacks.forEach { (_, u) -> u.onSendChatGroupMessage(0, cce) }
        return state
    }


    /**
     * Chooses a fresh session and parks the body under it only when the push succeeded. A later
     * timeout can then rebuild and store a failed entity, while a failed push is reported once by
     * its return value.
     */
    private fun <T : BaseIMRequest> sendChatPacket(query: String, body: T): Pair<Int> {
        val session = genSessionId()
        val state = pushPacket(body, query, session)
        val msgState = when (state) {
            0 -> {
                chatMsgSendArray[session] = body
                MSG_STATE_SENDING
            }
            else -> {
                MSG_STATE_FAILED
            }
        }
        return Pair(state, msgState)
    }

    /**
     * Same bookkeeping as the text variant, with the binary payload sent next to the JSON packet.
     */
    private fun <T : BaseIMRequest> sendChatPacket(query: String, body: T, binary: ByteArray?): Pair<Int> {
        val session = genSessionId()
        val state = pushPacket(body, binary, query, session)
        val msgState = when (state) {
            0 -> {
                chatMsgSendArray[session] = body
                MSG_STATE_SENDING
            }
            else -> {
                MSG_STATE_FAILED
            }
        }
        return Pair(state, msgState)
    }

    /**
     * The reply comes back through the group.create branch as onCreateGroup.
     */
    override fun createGroup(body: CreateGroupRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.group.create")
    }


    override fun inviteMembers(body: InviteMemberRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.group.inviter")
    }

    override fun exitGroup(body: ExitGroupRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.group.exit")
    }

    override fun modifyGroupName(body: ModifyGroupNameRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.group.settitle")
    }

    /**
     * Also sent automatically on every reconnect by pushCallback; its reply only cancels the
     * timeout.
     */
    override fun getOfflineMessage(body: OfflineMessageRequest): Int {

        return pushPacket(body, "com.fenrorex.mpush.cloudwork.getmsglist")
    }

    override fun getNoticeOfflineMessage(body: OfflineMessageRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.getnoticeofflineallmsg")
    }

    /**
     * Sent with a timeout, unlike confirmAckManager's batch, but handlerTimeout has no msg.ack
     * branch, so an expiry ends silently.
     */
    override fun confirmAck(body: ConfirmAckRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.msg.ack")
    }

    /**
     * The group.getgrouplist query has no branch in onReceivePacket or handlerTimeout, so neither
     * reply nor expiry reaches listeners.
     */
    override fun getGroupList(body: GroupListRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.group.getgrouplist")
    }


    override fun getGroupInfo(body: GroupInfoRequest): Int {
        return pushPacket(body,"com.fenrorex.mpush.cloudwork.group.getgroup")

    }

    override fun withdrawMessage(body: WithdrawRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.withdraw")
    }

    override fun kickMember(body: KickMemberRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.group.kicking")
    }

    override fun disbandGroup(body: ExitGroupRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.group.over")
    }

    /**
     * Reported to listeners at once with SENDING or FAILED; the reply branch later reports
     * success, or handlerTimeout reports failure from synchNoticeSendArray.
     */
    override fun sendMeetMessage(body: BaseNoticeRequest, binary: ByteArray): Int {
        val (state, msgState) = sendSynchPacket<BaseNoticeRequest>("com.fenrorex.mpush.cloudwork.conduct.chart", body, binary)
        mCallbacks.forEach { (_, u) -> u.onSendMeetMessage(state, msgState!!, body) }
        return state
    }

    /**
     * The caller picks the session, which comes back in onCreateMeet from both the reply and the
     * timeout so the two can be matched.
     */
    override fun createMeet(session: Int, body: CreateMeetRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.create", session)
    }

    override fun inviterMeet(session: Int, body: InviterMeetRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.inviter", session)
    }

    override fun exitMeet(body: ExitMeetRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.exit")
    }

    override fun overMeet(body: OverMeetRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.over")
    }

    override fun getMeetList(body: GetMeetListRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.getconductlist")
    }

    /**
     * The request is remembered only when the push succeeded; the reply branch forwards the answer
     * only while this entry exists.
     */
    override fun getMeetDetail(session: Int, body: MeetDetailRequest): Int {
        val state = pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.getconduct", session)
        when (state) {
            0 -> {
                sendIQArray[session] = body
            }
            else -> {
            }
        }
        return state
    }

    override fun queryMeetingContent(body: MeetingContentRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.meetingrecord")
    }

    override fun queryHistoryContent(body: HistoryContentRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.historicalrecord")
    }

    override fun getMeetOfflineNotice(body: OfflineMessageRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.getmsglist")
    }

    override fun setCommandMemberLanguage(body: SetMemberLanguage): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.setlanguage")
    }

    override fun setCommandMemberState(body: CommandMemberState): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.setstate")
    }

    /**
     * The caller's session is used, so onCommandPong can be matched to this ping.
     */
    override fun commandPing(session: Int, body: CommandHeartbeat): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.heartbeat", session)
    }

    override fun commandHistoryRead(session: Int, body: CommandHistoryRead): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.readstate", session)
    }

    override fun commandHistoryStateCount(body: CommandHistoryStateCount): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.getreadstatenum")
    }

    override fun getCommandLanguageList(body: CommandLanguageList): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.conduct.getlanguagelist")
    }

    /**
     * The caller's session comes back in onCallCreate from both the reply and the timeout.
     */
    override fun callCreate(session: Int, body: CallCreateRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.call.create", session)
    }

    override fun callStateChange(body: CallStateChangeRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.call.change")
    }

    override fun callHeartbeat(session: Int, body: CallHeartbeat): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.call.heartbeat", session)
    }

    override fun callRedoMember(body: CallRedoRequest): Int {
        return pushPacket(body, "com.fenrorex.mpush.cloudwork.call.retry")
    }

    /**
     * The timinglocation query has no reply or timeout branch, so only the return value reports
     * anything.
     */
    override fun sendLocationInfo(body: SyncLocationEntity): Int {
        return pushPacket(body, "com.fenrorex.mpush.plugins.timinglocation")
    }

    /**
     * Convenience overload: a fresh session with timeout tracking on.
     */
    private fun <T> pushPacket(body: T, query: String): Int {
        return pushPacket(body, query, genSessionId())
    }


    private fun <T> pushPacket(body: T, query: String, session: Int): Int {
        return pushPacket(body, query, session, true)
    }

    /**
     * Wraps the body in BaseMsg inside an "iq" Packet with version "1.0.0". The query given here
     * is also the timeout key and what the reply is dispatched on.
     */
    private fun <T> pushPacket(body: T, query: String, session: Int, checkTimeout: Boolean): Int {
        val msg = BaseMsg(body)
        val packet = Packet("iq", query, null, null, "1.0.0", msg)
        return pushPacket(packet, session, checkTimeout)
    }

    /**
     * Custom commands go to synchSendArray, which handlerSynch and the custom-send timeout branch
     * read. The send is tracked only after a successful push.
     */
    private fun <T : BaseRequest> sendSynchPacket(query: String, body: T): Pair<Int> {
        val session = genSessionId()
        val state = pushPacket(body, query, session)
        val msgState = when (state) {
            0 -> {
                synchSendArray[session] = body
                Logger.i("Synch send task count: ${synchSendArray.size}")
                MSG_STATE_SENDING
            }
            else -> {
                MSG_STATE_FAILED
            }
        }
        return Pair(state, msgState)
    }

    /**
     * Notice requests go to synchNoticeSendArray, read by the conduct.chart timeout branch.
     */
    private fun <T : BaseNoticeRequest> sendSynchPacket(query: String, body: T): Pair<Int> {
        val session = genSessionId()
        val state = pushPacket(body, query, session)
        val msgState = when (state) {
            0 -> {
                synchNoticeSendArray[session] = body
                Logger.i("Synch send task count: ${synchNoticeSendArray.size}")
                MSG_STATE_SENDING
            }
            else -> {
                MSG_STATE_FAILED
            }
        }
        return Pair(state, msgState)
    }

    /**
     * Binary variant of the notice send; the timeout is always armed by the binary push path.
     */
    private fun <T : BaseNoticeRequest> sendSynchPacket(query: String, body: T, binary: ByteArray): Pair<Int> {
        val session = genSessionId()
        val state = pushPacket(body, binary, query, session)
        val msgState = when (state) {
            0 -> {
                synchNoticeSendArray[session] = body
                Logger.i("Synch send task count: ${synchNoticeSendArray.size}")
                MSG_STATE_SENDING
            }
            else -> {
                MSG_STATE_FAILED
            }
        }
        return Pair(state, msgState)
    }

    /**
     * Serialises the packet with Gson and encodes it with Constant.PUSH_ENCODE. Without a
     * connection the state is 10003 and nothing is sent. A non-zero state goes to every listener
     * through onError and arms no timeout. A zero state arms a timeout only when checkTimeout is
     * true.
     */
    private fun pushPacket(packet: Packet<*>, session: Int, checkTimeout: Boolean): Int {
        val json = GsonFactory.getGson().toJson(packet)
        Log.d("packet", "request session: $session,  push : $json")
        var state: Int = when (mPush) {
            null -> {
                10003
            }
            else -> {
                mPush!!.sendPush(session, json.toByteArray(Constant.PUSH_ENCODE))
            }
        }
        when (state) {
            0 -> {
                if (checkTimeout) {
                    timeoutManager?.addTask(PushToken(packet.query, session), PUSH_TIMEOUT)
                }
            }
            else -> {
                onError(state)
            }
        }
        return state
    }

    /**
     * Builds the same "iq" packet as the JSON-only path and sends it with the binary payload
     * alongside.
     */
    private fun <T> pushPacket(body: T, binary: ByteArray?, query: String, session: Int): Int {
        val msg = BaseMsg<T>(body)
        val packet = Packet("iq", query, null, null, "1.0.0", msg)
        return pushPacket(packet, binary, session)
    }

    /**
     * Same as the JSON-only core, but a timeout is armed for each successful send; there is no
     * checkTimeout flag here.
     */
    private fun pushPacket(packet: Packet<*>, binary: ByteArray?, session: Int): Int {
        val json = GsonFactory.getGson().toJson(packet)
        Log.d("packet", "request session: $session,  push : $json")
        val ret = when (mPush) {
            null -> {
                10003
            }
            else -> {
                mPush!!.sendBinary(session, json.toByteArray(Constant.PUSH_ENCODE), binary)
            }
        }
        when (ret) {
            0 -> {
                timeoutManager?.addTask(PushToken(packet.query, session), PUSH_TIMEOUT)
            }
            else -> {
                onError(ret)
            }
        }
        return ret
    }

    /**
     * The body arrives as an untyped object. It is written back to JSON with fastjson and read
     * again by Gson with the full generic Type, so nested types such as BaseReply<SynchInfo> come
     * out typed. A null body gives null.
     */
    private inline fun <reified T> parserBody(body: Any?, type: Type): T? {
        return if (null != body) {
            val json = JSON.toJSONString(body)
            Logger.i("receive push : $json")
            GsonFactory.getGson().fromJson<T>(json, type)
        } else {
            null
        }
    }

    /**
     * Every listener receives the raw push error code, such as 10003 when there is no connection.
     */
    private fun onError(error: Int) {
        mCallbacks.forEach { (_, u) -> u.onError(error) }
    }

    /**
     * The counter increases atomically; once it reaches Int.MAX_VALUE it restarts at 10000 and
     * that value is returned. From Int.MAX_VALUE - 1, the next call yields 10000 and the one after
     * it 10001.
     */
    private fun genSessionId(): Int {
        var id = sessionId.incrementAndGet()
        if (id >= Int.MAX_VALUE) {
            id = SESSION_MIN_VALUE
            sessionId.set(id)
        }
        return id
    }

    /**
     * The anonymous TypeToken subclass captures the reified T, keeping generic arguments that a
     * plain class reference would lose.
     */
    private inline fun <reified T> genericType(): Type {
        return object : TypeToken<T>() {}.type
    }

    /**
     * Only an incoming state of 0 or 8000 looks at the reply; then code 0 or 8000 returns the body
     * and keeps the incoming state. Any other code becomes the state with a null body, and a null
     * reply gives -1. A non-zero incoming state such as 1006 passes through with a null body.
     */
    private fun <T> handlerReply(state: Int, reply: BaseReply<T>?): Pair<T> {
        var mState = state
        var result: T? = null
        when (mState) {
            0, 8000 -> {
                val code = reply?.code
                if (code == 0 || code == 8000) {
                    result = reply?.body
                } else {
                    mState = code ?: -1
                }
            }
            else -> {
            }
        }
        Logger.d("====handlerReply====errorCode==$mState,,,===response==$result")
        return Pair(mState, result)
    }

    /**
     * The insert is handed to ThreadManager's singleThread executor, so the caller does not wait
     * for the database write.
     */
    private fun insertIMMessage(cce: ChatContentEntity) {
        ThreadManager.build().singleThread().execute {
            ChatDbManager.insertMessage(applicationContext, cce)
        }
    }

    /**
     * Runs on ThreadManager's common executor, using the application context taken from
     * FenrorexApplication.
     */
    private fun updateRecentChat(chatId: String, itemType: Int) {
        ThreadManager.build().commonThread().execute {
            ChatDbManager.updateRecentChat(FenrorexApplication.getFenrorexContext(), chatId, itemType)
        }
    }


    /**
     * Checks through isScreenOn and, if the screen is off, acquires and at once releases a
     * SCREEN_BRIGHT wake lock; the acquire is what lights the screen.
     */
    @SuppressLint("InvalidWakeLockTag")
    private fun wakeScreen() {
        if (null == mPowerManager) {
            mPowerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager
        }
        Logger.i("[Info] screen is on = ${mPowerManager?.isScreenOn}")
        if (mPowerManager != null && !mPowerManager!!.isScreenOn) {
            val wl = mPowerManager?.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "tag")
            //点亮屏幕
            wl?.acquire()
            wl?.release()
        }
    }

    /**
     * The subtitles.sync.desc query has no branch in onReceivePacket or handlerTimeout, so its
     * reply only cancels the timeout.
     */
    override fun getSubtitleHostory(body: SubtitleHistorySync): Int {
        return pushPacket(body, "com.fenrorex.mpush.meet.subtitles.sync.desc")
    }

    /**
     * Local type that shadows kotlin.Pair: a state plus an optional second value. It carries
     * (state, body) from handlerReply and (state, message state) from the send helpers.
     */
    private data class Pair<T>(val state: Int, var reply: T? = null)

    /**
     * Returned from onBind; getService gives bound clients direct access to this service instance.
     */
    inner class MessageBinder : Binder() {
        fun getService(): MessageService {
            return this@MessageService
        }
    }

}
