/*
 * Declares the listener contract through which message-service results reach the app: link
 * changes, error codes, and the outcomes of sends, receives and queries for custom commands,
 * subtitles, approvals, chat, groups, company membership, meetings, calls and commands. Most
 * methods take an Int code first and then a nullable payload, so an implementation must handle a
 * null response whatever the code. Some also carry a session Int. The send results for custom
 * commands, call notices and meeting messages add a msgState Int as well. Implementations are
 * registered under a tag with IMessageService.addCallback and removed by that tag with
 * delCallback.
 */
package com.fenrorex.platecommon.service

import com.fenrorex.platecommon.entity.db.ChatContentEntity
import com.fenrorex.platecommon.entity.db.GroupJoinUserEntity
import com.fenrorex.platecommon.entity.request.CallCreateResponse
import com.fenrorex.platecommon.entity.request.CallHeartbeat
import com.fenrorex.platecommon.entity.request.CallRedoRequest
import com.fenrorex.platecommon.entity.request.CallStateChangeRequest
import com.fenrorex.platecommon.entity.request.CommandHeartbeat
import com.fenrorex.platecommon.entity.request.CommandHistoryRead
import com.fenrorex.platecommon.entity.request.InviteMemberRequest
import com.fenrorex.platecommon.entity.request.KickMemberRequest
import com.fenrorex.platecommon.entity.request.ReceiveCallCreate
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
import com.fenrorex.platecommon.service.entity.ApprovalMessageEntity
import com.fenrorex.platecommon.service.entity.BaseNoticeRequest
import com.fenrorex.platecommon.service.entity.CallNoticeEntity
import com.fenrorex.platecommon.service.entity.CustomCommand
import com.fenrorex.platecommon.service.entity.SubtitleSyncResponse
import com.fenrorex.platecommon.service.entity.UserInfoBean

/**
 * No member has a default body, so every implementation has to override each of them, even those
 * it ignores.
 */
interface IMessageCallback {

    fun onConnected()

    fun onDisconnected()

    /**
     * Only a code arrives here, with no session or payload to tie the error to a request.
     */
    fun onError(code: Int)

    /**
     * msgState comes as its own Int beside code, in the same shape as onSendCallNotice and
     * onSendMeetMessage.
     */
    fun onSendCustomMessage(code: Int, msgState: Int, customCommand: CustomCommand?)

    /**
     * Unlike onSendCustomMessage, this has no msgState parameter, only the code and a nullable
     * command.
     */
    fun onReceCustomMessage(code: Int, customCommand: CustomCommand?)

    /**
     * Shares SubtitleSyncResponse and the session position with onSubtitlePush, so only the method
     * called tells a sync reply from a push.
     */
    fun onSubtitleSync(code: Int, session: Int, subtitleSyncResponse: SubtitleSyncResponse?)

    fun onSubtitlePush(code: Int, session: Int, syncResponse: SubtitleSyncResponse?)

    fun onApprovalMessage(code: Int, session: Int, response: ApprovalMessageEntity?)

    fun onSendChatMessage(code: Int, response: ChatContentEntity?)

    fun onSendChatGroupMessage(code: Int, response: ChatContentEntity?)

    fun onSendNameplateChatGroupMessage(code: Int, response: ChatContentEntity?)

    fun onReceiveChatMessage(code: Int, response: ChatContentEntity?)

    fun onReceiveChatGroupMessage(code: Int, response: ChatContentEntity?)

    fun onCreateGroup(code: Int, response: CreateGroupResponse?)

    fun onModifyGroupName(code: Int, response: CreateGroupResponse?)

    fun onExitGroup(code: Int, response: ExitGroupResponse?)

    fun onInviteMember(code: Int, response: InviteMemberResponse?)

    fun onReceiveGroupNotice(code: Int, response: GroupNoticeResponse?)

    /**
     * The payload type is WithdrawRequest, the same type IMessageService.withdrawMessage takes,
     * rather than a separate response model.
     */
    fun onSendWithdraw(code: Int, response: WithdrawRequest?)

    fun onReceiveWithdraw(code: Int, response: WithdrawRequest?)

    /**
     * Like onSendWithdraw, the payload is the request type itself, here KickMemberRequest.
     */
    fun onSendKick(code: Int, response: KickMemberRequest?)

    /**
     * Reuses ExitGroupResponse from onExitGroup, so a handler can tell a disband from a leave only
     * by which method fires.
     */
    fun onSendDisbandGroup(code: Int, response: ExitGroupResponse?)

    fun onSendCallNotice(code: Int, msgState: Int, response: BaseNoticeRequest?)

    fun onReceiveCallNotice(code: Int, response: BaseNoticeRequest?)

    /**
     * Carries two independent nullable values, the user and a list of GroupJoinUserEntity, and a
     * handler must check each one on its own.
     */
    fun onReceiveUserExitCompany(code: Int, response: UserInfoBean?, groupJoinUserList: List<GroupJoinUserEntity>?)

    fun onReceiveUserJoinCompany(code: Int, response: UserInfoBean?)

    /**
     * Neither this nor onReceiveMeetOfflineNotice gets a code or payload, so each only signals
     * that the event happened.
     */
    fun onReceiveCallOfflineNotice()

    fun onReceiveMeetOfflineNotice()

    fun onSendMeetMessage(code: Int, msgState: Int, response: BaseNoticeRequest?)

    fun onReceiveMeetMessage(code: Int, response: BaseNoticeRequest?)

    fun onCreateMeet(code: Int, session: Int, response: CreateMeetResponse?)

    fun onMeetInviter(code: Int, session: Int, response: InviteMemberRequest?)

    /**
     * Unlike onOverMeet, this gets only a code and no payload.
     */
    fun onExitMeet(code: Int)

    fun onOverMeet(code: Int, response: OverMeetResponse?)

    fun onGetMeetList(code: Int, response: GetMeetListResponse?)

    fun onGetMeetDetail(code: Int, session: Int, response: MeetDetailResponse?)

    fun onReceiveMeetNotice(code: Int, response: MeetManagerNotice?)

    fun onGetMeetHistoryContent(code: Int, response: ConferenceHistoryResponse?)

    // 呼叫消息
    fun onCallCreate(code: Int, response: CallCreateResponse?, session: Int)

    fun onReceiveCall(code: Int, response: ReceiveCallCreate?)

    /**
     * Shares CallNoticeEntity with onReceiveCallRedo, so both can feed the same handling of call
     * notices.
     */
    fun onCallStateNotice(code: Int, response: CallNoticeEntity?)

    fun onCallStateChange(code: Int, response: CallStateChangeRequest?)

    fun onCallRedoMember(code: Int, response: CallRedoRequest?)

    fun onReceiveCallRedo(code: Int, response: CallNoticeEntity?)

    /**
     * As in onCallCreate, session comes last, after the response. Most other callbacks put session
     * right after code, so check the order when implementing.
     */
    fun onReceiveCallPong(code: Int, response: CallHeartbeat?, session: Int)

    /**
     * session comes last here, as in onReceiveCallPong, but directly after code in
     * onCommandHistoryRead.
     */
    fun onCommandPong(code: Int, response: CommandHeartbeat?, session: Int)

    fun onCommandHistoryRead(code: Int, session: Int, response: CommandHistoryRead?)

    fun onCommandHistoryStateCount(code: Int, response: CommandHistoryStateCountResponse?)

    fun onCommandLanguageList(code: Int, response: CommandLanguageListResponse?)
}
