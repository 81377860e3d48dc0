/*
 * Declares the outbound side of the messaging service. Callers register IMessageCallback listeners
 * under string tags and issue requests for custom commands, subtitles, chat, groups, offline and
 * acknowledgement traffic, meetings, commands, location and calls. Every request method returns an
 * Int. Each method that takes a requestCode Int (createMeet, inviterMeet, getMeetDetail,
 * commandPing, commandHistoryRead, callCreate, callHeartbeat) has a similarly named callback in
 * IMessageCallback that carries a session Int. Binary data travels beside the request object: it
 * is nullable in the chat and group-chat overloads and non-null in sendWithBinaryMessage and
 * sendMeetMessage.
 */
package com.fenrorex.platecommon.service

import com.fenrorex.platecommon.entity.SyncLocationEntity
import com.fenrorex.platecommon.entity.request.CallCreateRequest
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
import com.fenrorex.platecommon.entity.request.SetMemberLanguage
import com.fenrorex.platecommon.entity.request.WithdrawRequest
import com.fenrorex.platecommon.service.entity.BaseIMRequest
import com.fenrorex.platecommon.service.entity.BaseNoticeRequest
import com.fenrorex.platecommon.service.entity.CustomCommand
import com.fenrorex.platecommon.service.entity.SubtitleEntity
import com.fenrorex.platecommon.service.entity.SubtitleHistorySync
import com.fenrorex.platecommon.service.entity.SubtitleSync
import com.fenrorex.platecommon.service.entity.SynchInfo

/**
 * Request and callback types do not always pair one to one. inviterMeet sends InviterMeetRequest,
 * while onMeetInviter delivers InviteMemberRequest, the group invite type. modifyGroupName is
 * matched by onModifyGroupName, which delivers CreateGroupResponse, the same type as
 * onCreateGroup, so a rename result has the creation payload shape.
 */
interface IMessageService {

    /**
     * The tag is the only handle kept for a listener, because delCallback takes nothing else, so
     * the caller must hold on to the same tag string in order to remove the listener later.
     */
    fun addCallback(tag: String, listener: IMessageCallback)

    /**
     * Removal is by tag alone, not by listener reference, so a caller that has lost its tag has no
     * way in this interface to detach its listener.
     */
    fun delCallback(tag: String)

    //同步连接信息
    fun getSlaveSynchInfo(synchInfo: SynchInfo): Int

    //发送自定义消息
    fun sendCustomMessage(customCommand: CustomCommand): Int

    //发送带二进制数据的字幕消息
    fun sendWithBinaryMessage(subtitles: List<SubtitleEntity>, binaryByte: ByteArray): Int

    //同步字幕
    fun subtitleSync(subtitleSync: SubtitleSync): Int

    //发送单人聊天
    fun sendChatMessage(chatMessage: BaseIMRequest): Int

    //发送带二进制数据的单人聊天消息
    fun sendChatMessage(chatMessage: BaseIMRequest, binaryMessage: ByteArray?): Int

    //发送群组聊天消息
    fun sendGroupChatMessage(chatMessage: BaseIMRequest): Int

    //发送胸牌群组聊天消息
    fun sendNameplateGroupChatMessage(chatMessage: BaseIMRequest): Int

    //发送带二进制数据的群组聊天消息
    fun sendGroupChatMessage(chatMessage: BaseIMRequest, binaryMessage: ByteArray?): Int

    //创建群聊
    fun createGroup(createGroup: CreateGroupRequest): Int

    //邀请成员
    fun inviteMembers(inviteMembers: InviteMemberRequest): Int

    //退出群聊
    fun exitGroup(exitGroupRequest: ExitGroupRequest): Int

    //群名称
    fun modifyGroupName(modifyGroup: ModifyGroupNameRequest): Int

    // 获取离线消息
    fun getOfflineMessage(offlineMessageRequest: OfflineMessageRequest): Int

    // 消息确认
    fun confirmAck(confirmAckRequest: ConfirmAckRequest): Int

    //群聊列表
    fun getGroupList(getGroupListRequest: GroupListRequest): Int

    // 群信息
    fun getGroupInfo(groupInfoRequest: GroupInfoRequest): Int

    /**
     * Takes WithdrawRequest, the same type that IMessageCallback hands back in onSendWithdraw and
     * onReceiveWithdraw, so one model serves both the outgoing request and those payloads.
     */
    fun withdrawMessage(withdrawRequest: WithdrawRequest): Int

    /**
     * KickMemberRequest is also the payload type of IMessageCallback.onSendKick, and neither
     * interface declares a separate kick response type.
     */
    fun kickMember(kickMemberRequest: KickMemberRequest): Int

    /**
     * Takes the same ExitGroupRequest as exitGroup, so one request object fits both calls and only
     * the method chosen separates a disband from a leave.
     */
    fun disbandGroup(exitGroupRequest: ExitGroupRequest): Int

    /**
     * Takes the same OfflineMessageRequest as getOfflineMessage and getMeetOfflineNotice, so one
     * request object can be built once and passed to any of the three fetches.
     */
    fun getNoticeOfflineMessage(offlineMessageRequest: OfflineMessageRequest): Int

    // 发送会议消息
    fun sendMeetMessage(meetMessage: BaseNoticeRequest, binaryMessage: ByteArray): Int

    // 创建会议
    fun createMeet(requestCode: Int, meeting: CreateMeetRequest): Int

    // 呼叫加入会议
    fun inviterMeet(requestCode: Int, inviterMeetRequest: InviterMeetRequest): Int

    // 退出会议
    fun exitMeet(meetExitRequest: ExitMeetRequest): Int

    // 结束会议
    fun overMeet(overMeetRequest: OverMeetRequest): Int

    // 获取当前会议列表
    fun getMeetList(meetListRequest: GetMeetListRequest): Int

    // 获取当前会议详情
    fun getMeetDetail(requestCode: Int, meetDetailRequest: MeetDetailRequest): Int

    // 同步会议内容
    fun queryMeetingContent(meetingContentRequest: MeetingContentRequest): Int

    // 同步历史会议
    fun queryHistoryContent(historyContentRequest: HistoryContentRequest): Int

    // 获取离线会议通知消息
    fun getMeetOfflineNotice(offlineMessageRequest: OfflineMessageRequest): Int

    // 设置成员语言
    fun setCommandMemberLanguage(memberLanguage: SetMemberLanguage): Int

    // 设置成员状态
    fun setCommandMemberState(commandMemberState: CommandMemberState): Int

    // 心跳包
    fun commandPing(requestCode: Int, commandHeartbeat: CommandHeartbeat): Int

    // 历史记录已读
    fun commandHistoryRead(requestCode: Int, commandHistoryRead: CommandHistoryRead): Int

    // 获取历史记录状态数量
    fun commandHistoryStateCount(commandHistoryStateCount: CommandHistoryStateCount): Int

    // 获取语言列表
    fun getCommandLanguageList(commandLanguageList: CommandLanguageList): Int

    // 上传地理位置
    fun sendLocationInfo(syncLocationEntity: SyncLocationEntity): Int

    // 创建呼叫
    fun callCreate(requestCode: Int, callCreateRequest: CallCreateRequest): Int

    // 呼叫状态改变
    fun callStateChange(callStateChangeRequest: CallStateChangeRequest): Int

    // 呼叫心跳包
    fun callHeartbeat(requestCode: Int, callHeartbeat: CallHeartbeat): Int

    // 重新呼叫成员
    fun callRedoMember(callRedoRequest: CallRedoRequest): Int

    //增量同步字幕
    fun getSubtitleHostory(subtitleHistorySync: SubtitleHistorySync): Int

}
