/*
 * MessageModel binds to MessageService when it is constructed and forwards each request method to
 * the bound service, returning 10003 while no service is bound. Once bound, it registers itself
 * with the service under TAG, so results and pushed events come back through the IMessageCallback
 * methods; these are empty here, for subclasses to override. Binding completes asynchronously: the
 * ServiceConnection stores the service, registers the callback and then calls the open
 * onServiceConnected hook. destroy removes the callback and unbinds. isConnectOk follows the
 * service's onConnected/onDisconnected callbacks, and isServiceOk follows the binder connection.
 */
package com.fenrorex.platecommon.service.model

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.fenrorex.logger.Logger
import com.fenrorex.platecommon.entity.SyncLocationEntity
import com.fenrorex.platecommon.entity.db.ChatContentEntity
import com.fenrorex.platecommon.entity.db.GroupJoinUserEntity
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
import com.fenrorex.platecommon.entity.request.ConfirmAckRequest
import com.fenrorex.platecommon.entity.request.CreateGroupRequest
import com.fenrorex.platecommon.entity.request.CreateMeetRequest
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
import com.fenrorex.platecommon.entity.response.CreateGroupResponse
import com.fenrorex.platecommon.entity.response.CreateMeetResponse
import com.fenrorex.platecommon.entity.response.ExitGroupResponse
import com.fenrorex.platecommon.entity.response.GetMeetListResponse
import com.fenrorex.platecommon.entity.response.GroupNoticeResponse
import com.fenrorex.platecommon.entity.response.InviteMemberResponse
import com.fenrorex.platecommon.entity.response.MeetDetailResponse
import com.fenrorex.platecommon.entity.response.MeetManagerNotice
import com.fenrorex.platecommon.entity.response.OverMeetResponse
import com.fenrorex.platecommon.service.IMessageCallback
import com.fenrorex.platecommon.service.IMessageService
import com.fenrorex.platecommon.service.MessageService
import com.fenrorex.platecommon.service.entity.ApprovalMessageEntity
import com.fenrorex.platecommon.service.entity.BaseIMRequest
import com.fenrorex.platecommon.service.entity.BaseNoticeRequest
import com.fenrorex.platecommon.service.entity.CallNoticeEntity
import com.fenrorex.platecommon.service.entity.CustomCommand
import com.fenrorex.platecommon.service.entity.SubtitleEntity
import com.fenrorex.platecommon.service.entity.SubtitleHistorySync
import com.fenrorex.platecommon.service.entity.SubtitleSync
import com.fenrorex.platecommon.service.entity.SubtitleSyncResponse
import com.fenrorex.platecommon.service.entity.SynchInfo
import com.fenrorex.platecommon.service.entity.UserInfoBean
import com.fenrorex.platecommon.util.ContractUtil

import java.lang.ref.WeakReference

/**
 * The IMessageService side sends outgoing requests and the IMessageCallback side receives their
 * results. The Context is held in a WeakReference, which does not keep it from being collected;
 * once it is gone, binding and unbinding quietly do nothing.
 */
open class MessageModel(context: Context) : IMessageService, IMessageCallback {
    /**
     * The runtime class name is the key used with the service's addCallback and delCallback, so
     * each subclass gets its own key, and two live instances of the same subclass use the same
     * key. destroy and onServiceDisconnected read the current value, so changing TAG after binding
     * changes which key they remove.
     */
    protected var TAG = javaClass.simpleName
    protected val mRefContext: WeakReference<Context> = WeakReference(context)
    // null until the service is bound; requests then return 10003
    private var mService: MessageService? = null
    /**
     * Set only by the onConnected and onDisconnected callbacks from the service, not by binding.
     * Other classes can read it but only this class can write it.
     */
    var isConnectOk: Boolean = false
        private set
    /**
     * True from onServiceConnected until onServiceDisconnected.
     */
    private var isServiceOk: Boolean = false
    /**
     * Gives subclasses a session number from ContractUtil; createMeet, inviterMeet, getMeetDetail,
     * commandPing, commandHistoryRead, callCreate and callHeartbeat take one as their session
     * argument.
     */
    protected fun genSessionId(): Int {
        return ContractUtil.genSessionId()
    }

    /**
     * Runs after mService is set and this model is registered as a callback, so an override can
     * send requests at once and get real result codes rather than 10003.
     */
    open fun onServiceConnected() {

    }

    /**
     * The callback is removed before unbinding because delCallback works only while mService is
     * set. If the service never bound, delCallback does nothing and only the unbind runs.
     */
    fun destroy() {
        delCallback(this.TAG)
        disconnect()
    }

    /**
     * If the Context has been collected, get() returns null and no unbind call is made.
     */
    private fun disconnect() {
        mRefContext.get()?.unbindService(mConnection)
    }

    /**
     * The binder handed back by the service is cast to MessageService.MessageBinder, so the
     * service is expected to run in the same process; any other binder type would throw
     * ClassCastException here.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            isServiceOk = true
            mService = (service as MessageService.MessageBinder).getService()
            // Registers with the service directly, because addCallback on this model would also go
            // through mService. After this, the service's events reach the overridable callback
            // methods below.
            mService?.addCallback(TAG, this@MessageModel)
            Logger.d("$TAG onServiceConnected")
            this@MessageModel.onServiceConnected()
        }

        // Android calls this when a bound service's connection is lost, not after unbindService.
        // delCallback runs before mService is cleared so that the call still reaches the service.
        // isConnectOk is left as it was.
        override fun onServiceDisconnected(name: ComponentName) {
            isServiceOk = false
            delCallback(TAG)
            mService = null
            Logger.d("$TAG onServiceDisconnected")
        }
    }

    /**
     * Runs after mConnection is initialised, because Kotlin runs property initialisers and init
     * blocks in declaration order; placed above mConnection, this block would pass null to
     * bindService. BIND_AUTO_CREATE starts the service if it is not running. The boolean result is
     * ignored, so a failed bind leaves mService null and every request returns 10003.
     */
    init {
        val intent = Intent(mRefContext.get(), MessageService::class.java)
        mRefContext.get()?.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Called by the service through the callback registration made in onServiceConnected.
     */
    override fun onConnected() {
        isConnectOk = true
    }

    override fun onDisconnected() {
        isConnectOk = false
    }

    /**
     * Lets other listeners register through this model. Before binding, the call is dropped
     * without any error.
     */
    override fun addCallback(tag: String, callback: IMessageCallback) {
        mService?.addCallback(tag, callback)
    }

    override fun delCallback(tag: String) {
        mService?.delCallback(tag)
    }

    /**
     * Errors from the service are ignored unless a subclass overrides this.
     */
    override fun onError(error: Int) {
    }

    /**
     * Every request below follows the same pattern: it returns the service's own result code, or
     * 10003 when mService is null. For example, sendChatMessage called from a constructor, before
     * onServiceConnected has run, returns 10003 and sends nothing.
     */
    override fun getSlaveSynchInfo(body: SynchInfo): Int =
            mService?.getSlaveSynchInfo(body) ?: 10003

    override fun sendCustomMessage(body: CustomCommand): Int =
            mService?.sendCustomMessage(body) ?: 10003

    /**
     * The list of subtitle entities and the byte array are passed to the service together,
     * unchanged.
     */
    override fun sendWithBinaryMessage(body: List<SubtitleEntity>, binary: ByteArray): Int =
            mService?.sendWithBinaryMessage(body, binary) ?: 10003

    override fun subtitleSync(body: SubtitleSync): Int = mService?.subtitleSync(body)
            ?: 10003

    override fun sendChatMessage(body: BaseIMRequest): Int = mService?.sendChatMessage(body)
            ?: 10003

    override fun sendGroupChatMessage(body: BaseIMRequest): Int = mService?.sendGroupChatMessage(body)
            ?: 10003

    /**
     * Its result arrives through onSendNameplateChatGroupMessage, declared next.
     */
    override fun sendNameplateGroupChatMessage(body: BaseIMRequest): Int = mService?.sendNameplateGroupChatMessage(body)
            ?: 10003

    /**
     * An empty default like the other callbacks; subclasses override it to handle the result.
     */
    override fun onSendNameplateChatGroupMessage(state: Int, body: ChatContentEntity?) {

    }

    override fun getSubtitleHostory(body: SubtitleHistorySync): Int =
            mService?.getSubtitleHostory(body) ?: 10003

    /**
     * Overloads of the chat sends that also take optional binary data; a null binary is passed
     * through as null.
     */
    override fun sendChatMessage(body: BaseIMRequest, binary: ByteArray?): Int =
            mService?.sendChatMessage(body, binary) ?: 10003

    override fun sendGroupChatMessage(body: BaseIMRequest, binary: ByteArray?): Int =
            mService?.sendGroupChatMessage(body, binary) ?: 10003

    override fun createGroup(body: CreateGroupRequest): Int = mService?.createGroup(body)
            ?: 10003


    override fun inviteMembers(body: InviteMemberRequest): Int = mService?.inviteMembers(body)
            ?: 10003

    override fun exitGroup(body: ExitGroupRequest): Int = mService?.exitGroup(body)
            ?: 10003

    override fun modifyGroupName(body: ModifyGroupNameRequest): Int = mService?.modifyGroupName(body)
            ?: 10003

    override fun getOfflineMessage(body: OfflineMessageRequest): Int = mService?.getOfflineMessage(body)
            ?: 10003

    override fun getNoticeOfflineMessage(body: OfflineMessageRequest): Int = mService?.getNoticeOfflineMessage(body)
            ?: 10003

    override fun confirmAck(body: ConfirmAckRequest): Int = mService?.confirmAck(body)
            ?: 10003

    override fun getGroupList(body: GroupListRequest): Int = mService?.getGroupList(body)
            ?: 10003

    override fun getGroupInfo(body: GroupInfoRequest): Int = mService?.getGroupInfo(body)
            ?: 10003

    override fun withdrawMessage(body: WithdrawRequest): Int = mService?.withdrawMessage(body)
            ?: 10003

    override fun kickMember(body: KickMemberRequest): Int = mService?.kickMember(body)
            ?: 10003

    override fun disbandGroup(body: ExitGroupRequest): Int = mService?.disbandGroup(body)
            ?: 10003

    /**
     * Unlike the chat overloads, the binary here is non-null.
     */
    override fun sendMeetMessage(body: BaseNoticeRequest, binary: ByteArray): Int = mService?.sendMeetMessage(body, binary)
            ?: 10003


    /**
     * The caller chooses the session number, for example from genSessionId, and it is passed
     * through unchanged; onCreateMeet also receives a session argument.
     */
    override fun createMeet(session: Int, body: CreateMeetRequest): Int = mService?.createMeet(session, body)
            ?: 10003

    override fun inviterMeet(session: Int, body: InviterMeetRequest): Int = mService?.inviterMeet(session, body)
            ?: 10003

    override fun exitMeet(body: ExitMeetRequest): Int = mService?.exitMeet(body)
            ?: 10003

    override fun overMeet(body: OverMeetRequest): Int = mService?.overMeet(body)
            ?: 10003

    override fun getMeetList(body: GetMeetListRequest): Int = mService?.getMeetList(body)
            ?: 10003

    /**
     * Takes an explicit session like createMeet; onGetMeetDetail also receives a session argument.
     */
    override fun getMeetDetail(session: Int, body: MeetDetailRequest): Int = mService?.getMeetDetail(session, body)
            ?: 10003

    override fun queryMeetingContent(body: MeetingContentRequest): Int = mService?.queryMeetingContent(body)
            ?: 10003

    override fun queryHistoryContent(body: HistoryContentRequest): Int = mService?.queryHistoryContent(body)
            ?: 10003

    override fun getMeetOfflineNotice(body: OfflineMessageRequest): Int = mService?.getMeetOfflineNotice(body)
            ?: 10003

    override fun setCommandMemberLanguage(body: SetMemberLanguage): Int = mService?.setCommandMemberLanguage(body)
            ?: 10003

    override fun setCommandMemberState(body: CommandMemberState): Int = mService?.setCommandMemberState(body)
            ?: 10003

    /**
     * onCommandPong also receives a session argument, as its last parameter.
     */
    override fun commandPing(session: Int, body: CommandHeartbeat): Int = mService?.commandPing(session, body)
            ?: 10003

    override fun commandHistoryRead(session: Int, body: CommandHistoryRead): Int = mService?.commandHistoryRead(session, body)
            ?: 10003

    override fun commandHistoryStateCount(body: CommandHistoryStateCount): Int = mService?.commandHistoryStateCount(body)
            ?: 10003

    override fun getCommandLanguageList(body: CommandLanguageList): Int = mService?.getCommandLanguageList(body)
            ?: 10003

    override fun sendLocationInfo(body: SyncLocationEntity): Int = mService?.sendLocationInfo(body)
            ?: 10003

    /**
     * The caller supplies the session; onCallCreate receives a session as its last parameter
     * rather than its second.
     */
    override fun callCreate(session: Int, body: CallCreateRequest): Int = mService?.callCreate(session, body)
            ?: 10003

    override fun callStateChange(body: CallStateChangeRequest): Int = mService?.callStateChange(body)
            ?: 10003

    /**
     * Paired with onReceiveCallPong, which also receives the session as its last parameter.
     */
    override fun callHeartbeat(session: Int, body: CallHeartbeat): Int = mService?.callHeartbeat(session, body)
            ?: 10003

    override fun callRedoMember(body: CallRedoRequest): Int = mService?.callRedoMember(body)
            ?: 10003

    /**
     * From here on, every callback is an empty default, so a subclass overrides only the events it
     * needs. Most of them take a state code followed by a nullable body, so overrides must handle
     * a null body.
     */
    override fun onSendCustomMessage(state: Int, msgState: Int, body: CustomCommand?) {
    }

    override fun onReceCustomMessage(state: Int, body: CustomCommand?) {
    }

    /**
     * onSubtitleSync and onSubtitlePush take the same response type; the session sits between
     * state and body here.
     */
    override fun onSubtitleSync(state: Int, session: Int, body: SubtitleSyncResponse?) {
    }

    override fun onSubtitlePush(state: Int, session: Int, body: SubtitleSyncResponse?) {
    }

    /**
     * Approval messages arrive with a session number but have no matching request method in this
     * class.
     */
    override fun onApprovalMessage(state: Int, session: Int, entity: ApprovalMessageEntity?) {
    }

    override fun onSendChatMessage(state: Int, body: ChatContentEntity?) {
    }

    override fun onSendChatGroupMessage(state: Int, body: ChatContentEntity?) {
    }

    override fun onReceiveChatMessage(state: Int, body: ChatContentEntity?) {
    }

    override fun onReceiveChatGroupMessage(state: Int, body: ChatContentEntity?) {
    }

    override fun onCreateGroup(state: Int, body: CreateGroupResponse?) {
    }

    override fun onModifyGroupName(state: Int, body: CreateGroupResponse?) {
    }

    override fun onExitGroup(state: Int, body: ExitGroupResponse?) {
    }

    override fun onInviteMember(state: Int, body: InviteMemberResponse?) {
    }


    override fun onReceiveGroupNotice(state: Int, body: GroupNoticeResponse?) {
    }

    override fun onSendWithdraw(state: Int, body: WithdrawRequest?) {
    }

    override fun onReceiveWithdraw(state: Int, body: WithdrawRequest?) {
    }

    override fun onSendKick(state: Int, body: KickMemberRequest?) {
    }

    override fun onSendDisbandGroup(state: Int, body: ExitGroupResponse?) {
    }

    /**
     * The send callbacks for custom, call-notice and meeting messages carry a msgState as well as
     * a state.
     */
    override fun onSendCallNotice(state: Int, msgState: Int, body: BaseNoticeRequest?) {
    }

    override fun onReceiveCallNotice(state: Int, body: BaseNoticeRequest?) {
    }

    /**
     * Besides the user, this callback receives a nullable list of group-join entries.
     */
    override fun onReceiveUserExitCompany(state: Int, body: UserInfoBean?, groupJoinUserList: List<GroupJoinUserEntity>?) {
    }

    override fun onReceiveUserJoinCompany(state: Int, body: UserInfoBean?) {
    }

    /**
     * The offline-notice callbacks take no arguments; the matching requests are
     * getNoticeOfflineMessage and getMeetOfflineNotice.
     */
    override fun onReceiveCallOfflineNotice() {
    }

    override fun onReceiveMeetOfflineNotice() {
    }

    override fun onCreateMeet(state: Int, session: Int, body: CreateMeetResponse?) {
    }

    override fun onMeetInviter(state: Int, session: Int, body: InviteMemberRequest?) {
    }

    /**
     * Receives only a state code, with no body.
     */
    override fun onExitMeet(state: Int) {
    }

    override fun onOverMeet(state: Int, body: OverMeetResponse?) {
    }

    override fun onGetMeetList(state: Int, body: GetMeetListResponse?) {
    }

    override fun onGetMeetDetail(state: Int, session: Int, body: MeetDetailResponse?) {
    }

    override fun onSendMeetMessage(state: Int, msgState: Int, body: BaseNoticeRequest?) {
    }

    override fun onReceiveMeetMessage(state: Int, body: BaseNoticeRequest?) {
    }

    override fun onReceiveMeetNotice(state: Int, body: MeetManagerNotice?) {
    }

    override fun onGetMeetHistoryContent(state: Int, body: ConferenceHistoryResponse?) {
    }

    /**
     * The session comes after the body in this callback, unlike onCreateMeet, where it comes
     * before.
     */
    override fun onCallCreate(state: Int, body: CallCreateResponse?, session: Int) {
    }

    override fun onReceiveCall(state: Int, body: ReceiveCallCreate?) {
    }

    override fun onCallStateNotice(state: Int, body: CallNoticeEntity?) {
    }

    override fun onCallStateChange(state: Int, body: CallStateChangeRequest?) {
    }

    override fun onCallRedoMember(state: Int, body: CallRedoRequest?) {
    }

    override fun onReceiveCallRedo(state: Int, body: CallNoticeEntity?) {
    }

    /**
     * The session comes last here, as it does in onCommandPong.
     */
    override fun onReceiveCallPong(state: Int, body: CallHeartbeat?, session: Int) {
    }

    override fun onCommandPong(state: Int, body: CommandHeartbeat?, session: Int) {
    }

    /**
     * The session comes before the body here, unlike onCommandPong.
     */
    override fun onCommandHistoryRead(state: Int, session: Int, body: CommandHistoryRead?) {
    }

    /**
     * The matching request is commandHistoryStateCount, whose own body type differs from this
     * response type.
     */
    override fun onCommandHistoryStateCount(state: Int, body: CommandHistoryStateCountResponse?) {

    }

    /**
     * The matching request is getCommandLanguageList.
     */
    override fun onCommandLanguageList(state: Int, body: CommandLanguageListResponse?) {

    }

}
