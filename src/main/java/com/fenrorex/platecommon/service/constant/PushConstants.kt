/*
 * Holds fixed values shared by the push-messaging code: a server endpoint, timing values, message
 * state codes, and dotted string identifiers for each push request. Many requests have a matching
 * identifier for the incoming side, ending in ".receive", ".push" or ".active". It also holds keys
 * for events and intent extras, and integer codes for subtitle, whiteboard and meeting modes.
 * Everything sits in one Kotlin object, so callers read PushConstants.NAME without creating an
 * instance, and no state or call order is involved. Most members are const val, which are inlined
 * at each use site, so changing a value means recompiling the code that uses it.
 */
package com.fenrorex.platecommon.service.constant

/**
 * A Kotlin object is a singleton, and every member here is a read-only val, so nothing in it
 * changes at runtime.
 */
object PushConstants {
    /**
     * Base endpoint for push requests; as a const it is copied into each caller at compile time.
     */
    const val SERVER_HOST:String = "https://push.example/push"

    /**
     * 1*1000 is folded to 1000 at compile time. It is typed Long while the timeouts below are Int,
     * so it can be passed where a Long is required without conversion.
     */
    const val SYNCH_PERIOD:Long = 1*1000

    /**
     * 15*1000 folds to 15000, the same value as CALLER_TIMEOUT below; the two are separate
     * constants and can be changed independently.
     */
    const val PUSH_TIMEOUT:Int = 15*1000
    /**
     * 设备不在线
     */
    const val ERROR_DEVICE_OFFLINE:Int = 9012
    /**
     * 调用对方超时时间
     */
    const val CALLER_TIMEOUT:Int = 15*1000

    /**
     * 消息正在发送中
     */
    const val MSG_STATE_SENDING:Int = 0
    /**
     * 消息发送失败
     */
    const val MSG_STATE_FAILURE:Int = 1
    /**
     * With SENDING = 0 and FAILURE = 1, the three message states are distinct ints, and code
     * comparing a stored state must use these exact values.
     */
    const val MSG_STATE_SUCCESS:Int = 2


    const val PUSH_SEND_MESSAGE:String = ""

    /**
     * Identifiers are plain dotted strings, so the compiler accepts any spelling; a typo silently
     * produces a different identifier.
     */
    const val PUSH_GET_SYCHINFO:String = "com.fenrorex.mpush.sync.getmsg"

    /**
     * Declared val without const, so it is read through a getter on the object rather than
     * inlined. It therefore cannot appear in annotation arguments or in another const initializer.
     */
    val PUSH_SEND_CUSTOM_MESSAGE:String = "com.fenrorex.mpush.plugins.interpreter.sync.custom"
    /**
     * The receive identifier is the send identifier plus ".receive". The same suffix pattern
     * recurs below for IM chat, withdraw, call create and call retry.
     */
    val PUSH_RECV_CUSTOM_MESSAGE:String = "com.fenrorex.mpush.plugins.interpreter.sync.custom.receive"

    /**
     * 白板操作
     */
    const val PUSH_WHITEBOARD_UPDATE:String = "com.fenrorex.mpush.whiteboard.update"


    /**
     *白板 同步信息
     */
    const val PUSH_WHITEBOARD_SYNC:String = "com.fenrorex.mpush.whiteboard.sync"

    /**
     * 白板 接收消息
     */
    const val PUSH_WHITEBOARD_PUSH:String = "com.fenrorex.mpush.whiteboard.sync.push"

    /**
     * 字幕切换
     */
    const val PUSH_SUBTITLE_UPDATE:String = "com.fenrorex.mpush.meet.subtitles.update"

    /**
     * 字幕 同步
     */
    const val PUSH_SUBTITLE_SYNC:String = "com.fenrorex.mpush.meet.subtitles.sync"

    /**
     * 字幕推送
     */
    const val PUSH_SUBTITLE_PUSH:String = "com.fenrorex.mpush.meet.subtitles.sync.push"


    /**
     *
     * 白板 开关
     */
    const val PUSH_WHITEBOARD_SWITCH = "com.fenrorex.mpush.whiteboard.switch"

    /**
     * 会议全局指令 更改会议状态
     */
    const val PUSH_MEETING_GLOBLE_COMMAND_SYNC:String = "com.fenrorex.mpush.meet.global.getmode"
    /**
     * The push identifier is the sync identifier plus ".active". The GLOBAL_COMMAND_* ints further
     * down are separate codes, not parts of this string.
     */
    const val PUSH_MEETING_GLOBLE_COMMAND_PUSH:String = "com.fenrorex.mpush.meet.global.getmode.active"


    /**
     *   会议二进制字幕
     */
    const val PUSH_MEETING_SUBTITLE_BINARY_PUSH = "com.fenrorex.mpush.meet.subtitles.update.binary"

    /**
     *
     *审批码推送
     */
    const val PUSH_APPROVAL_NUMBER_PUSH = "com.fenrorex.mpush.meet.examine.inform"

    /**
     * 上传设备位置信息
     */
    const val PUSH_SET_LOCATION_INFO = "com.fenrorex.mpush.plugins.timinglocation"


    /**
     * Adds ".desc" to the subtitle sync identifier, so the subtitle sync, push and desc
     * identifiers are three distinct strings sharing one prefix.
     */
    const val PUSH_MEETING_SUBTITLE_SYNC_DESC = "com.fenrorex.mpush.meet.subtitles.sync.desc"



    /**
     * IM 消息发送
     */
    const val PUSH_IM_CHAT_MESSAGE = "com.fenrorex.mpush.cloudwork.chart"
    /**
     * Differs from the one-to-one chat identifier only by "groupchart" in place of "chart".
     */
    const val PUSH_IM_GROUP_CHAT_MESSAGE = "com.fenrorex.mpush.cloudwork.groupchart"


    /**
     * IM 消息接收
     */

    const val PUSH_IM_CHAT_MESSAGE_RECEIVE = "com.fenrorex.mpush.cloudwork.chart.receive"
    /**
     * Group receive identifier: the group chat identifier above plus ".receive".
     */
    const val PUSH_IM_GROUP_CHAT_MESSAGE_RECEIVE = "com.fenrorex.mpush.cloudwork.groupchart.receive"


    /**
     * 建立群组 create
     */
    const val PUSH_IM_CREATE_GROUP = "com.fenrorex.mpush.cloudwork.group.create"

    /**
     * 邀请成员 inviter
     */
    const val PUSH_IM_INVITE_MEMBER = "com.fenrorex.mpush.cloudwork.group.inviter"

    /**
     * 退群 exit
     */
    const val PUSH_IM_EIXT_GROUP = "com.fenrorex.mpush.cloudwork.group.exit"

    /**
     * 修改群名称 settitle
     */
    const val PUSH_IM_MODIFY_GROUP_NAME = "com.fenrorex.mpush.cloudwork.group.settitle"

    /**
     * 修改群公告 changenotice
     */
    const val PUSH_IM_GROUP_CHANGE_NOTICE = "com.fenrorex.mpush.cloudwork.group.changenotice"


    /**
     *  获取离线消息
     */

    const val PUSH_IM_GET_OFFLINE_MESSAGE = "com.fenrorex.mpush.cloudwork.getmsglist"


    /**
     * 消息确认ACK
     */
    const val PUSH_IM_CONFIRM_ACK = "com.fenrorex.mpush.cloudwork.msg.ack"

    /**
     *
     *获取群组列表
     */
    const val PUSH_IM_GET_GROUP_LIST = "com.fenrorex.mpush.cloudwork.group.getgrouplist"

    /**
     * 群信息 getgroup
     */

    const val PUSH_IM_GET_GROUP_INFO = "com.fenrorex.mpush.cloudwork.group.getgroup"


    /**
     *消息撤回 withdraw
     */
    const val PUSH_IM_SEND_MESSAGE_WITHDRAW = "com.fenrorex.mpush.cloudwork.withdraw"

    /**
     * Receive side of withdraw: the send identifier plus ".receive".
     */
    const val PUSH_IM_RECEIVE_MESSAGE_WITHDRAW = "com.fenrorex.mpush.cloudwork.withdraw.receive"


    /**
     * 踢人成功
     */
    const val PUSH_IM_GROUP_LORD_KICKING = "com.fenrorex.mpush.cloudwork.group.kicking"


    /**
     * 群解散
     */
    const val PUSH_IM_GROUP_DISBAND = "com.fenrorex.mpush.cloudwork.group.over"



    /**
     * 退出企业接收消息
     */
    const val PUSH_EXIT_COMPANY_RECEIVE_NOTICE= "com.fenrorex.mpush.cloudwork.notice.quitcompany"



    /**
     * 获取离线全员通告
     */
    const val PUSH_NOTICE_GET_OFFLINE_MESSAGE= "com.fenrorex.mpush.cloudwork.getnoticeofflineallmsg"






    /**
     * 发送协同消息
     */
    const val PUSH_CONFERENCE_SEND_MESSAGE= "com.fenrorex.mpush.cloudwork.conduct.chart"

    /**
     * 接收协同消息
     */
    const val PUSH_CONFERENCE_RECEIVE_MESSAGE= "com.fenrorex.mpush.cloudwork.conduct.chart.receive"


    /**
     * 创建协同
     */
    const val PUSH_CONFERENCE_CREATE= "com.fenrorex.mpush.cloudwork.conduct.create"



    /**
     * 邀请人员入会
     */
    const val PUSH_CONFERENCE_INVITER = "com.fenrorex.mpush.cloudwork.conduct.inviter"



    /**
     * 会议 结束
     */
    const val PUSH_CONFERENCE_OVER = "com.fenrorex.mpush.cloudwork.conduct.over"


    /**
     * 退出协同
     */
    const val PUSH_CONFERENCE_EXIT = "com.fenrorex.mpush.cloudwork.conduct.exit"



    /**
     *  获取协同列表
     */
    const val PUSH_CONFERENCE_GET_LIST = "com.fenrorex.mpush.cloudwork.conduct.getconductlist"


    /**
     * 获取协同信息
     */
    const val PUSH_CONFERENCE_GET_DETAIL = "com.fenrorex.mpush.cloudwork.conduct.getconduct"


    /**
     * 获取会议记录
     */
    const val PUSH_CONFERENCE_GET_WORKING_DETAIL = "com.fenrorex.mpush.cloudwork.conduct.meetingrecord"

    /**
     * 获取历史会议记录
     */
    const val PUSH_CONFERENCE_GET_HISTORY_DETAIL = "com.fenrorex.mpush.cloudwork.conduct.historicalrecord"



    /**
     * 修改 协同名称 协同公告
     */

    const val PUSH_CONFERENCE_MANAGER_NOTICE = "com.fenrorex.mpush.cloudwork.conduct.changenotice"

    /**
     * 协同公告 离线消息获取
     *
     */
    const val PUSH_CONFERENCE_GET_OFFLINE_NOTICE = "com.fenrorex.mpush.cloudwork.conduct.getmsglist"


    /**
     * 设置语言
     */
    const val PUSH_CONFERENCE_SET_MEMBER_LANGUAGE = "com.fenrorex.mpush.cloudwork.conduct.setlanguage"


    /**
     * 修改人员状态
     */
    const val PUSH_CONFERENCE_SET_MEMBER_STATE = "com.fenrorex.mpush.cloudwork.conduct.setstate"


    /**
     * 协同中 保持会议状态 心跳包
     */
    const val PUSH_CONFERENCE_CONDUCT_HEARTBEAT = "com.fenrorex.mpush.cloudwork.conduct.heartbeat"


    /**
     * 历史会议 已读
     */
    const val PUSH_CONFERENCE_CONDUCT_HISTORY_HAVE_READ = "com.fenrorex.mpush.cloudwork.conduct.readstate"


    /**
     * 获取历史会议未读
     */
    const val PUSH_CONFERENCE_CONDUCT_HISTORY_STATE_COUNT = "com.fenrorex.mpush.cloudwork.conduct.getreadstatenum"

    /**
     * 获取语言列表
     */
    const val PUSH_CONFERENCE_CONDUCT_LANGUAGE_LIST = "com.fenrorex.mpush.cloudwork.conduct.getlanguagelist"





    /**
     * 创建电话会议
     */
    const val PUSH_CALL_GROUP_CREATE = "com.fenrorex.mpush.cloudwork.call.create"
    /**
     * Receive side of call creation, following the same ".receive" suffix rule.
     */
    const val PUSH_CALL_RECEIVE_GROUP_CREATE = "com.fenrorex.mpush.cloudwork.call.create.receive"


    /**
     * 改变电话会议状态
     */
    const val PUSH_CALL_STATE_CHANGE = "com.fenrorex.mpush.cloudwork.call.change"


    /**
     * 电话会议 心跳包
     */
    const val PUSH_CALL_HEARTBEAT = "com.fenrorex.mpush.cloudwork.call.heartbeat"


    /**
     *
     * 电话会议 推送状态
     */
    const val PUSH_CALL_STATE_NOTICE = "com.fenrorex.mpush.cloudwork.call.pushstate"



    /**
     * 电话会议 补偿机制
     */
    const val PUSH_CALL_REDO_MEMBER = "com.fenrorex.mpush.cloudwork.call.retry"
    /**
     * The retry identifier has its own ".receive" counterpart, like call creation.
     */
    const val PUSH_CALL_RECEIVE_REDO = "com.fenrorex.mpush.cloudwork.call.retry.receive"


    /**
     * 修改名牌状态
     */
    const val PUSH_NAMEPLATE_CHANGE_INFO_RECEIVE = "com.fenrorex.mpush.meet.examine.nameplate"

    /**
     *名牌消息发送
     */
    const val PUSH_NAMEPLATE_GROUP_CHAT_MESSAGE = "com.fenrorex.mpush.nameplate.groupchart"



    /**
     * Receive side of the nameplate group chat identifier; the send side has no separate comment
     * of its own.
     */
    const val PUSH_NAMEPLATE_GROUP_CHAT_MESSAGE_RECEIVE = "com.fenrorex.mpush.nameplate.groupchart.receive"


    /*****
     * 会议中
     */

    const val KEY_REACT_EMIT_MUTED = "audioMuted"

    /**
     * Event keys are bare strings. The constant named CAMERA holds "videoMuted", so callers must
     * use the constant rather than its name to predict the key.
     */
    const val KEY_REACT_EMIT_CAMERA = "videoMuted"

    /**
     * Event key for hanging up, emitted as "hangup".
     */
    const val KEY_REACT_EMIT_HANGUP = "hangup"

    /**
     * Event key for full screen, emitted as "fullScreen".
     */
    const val KEY_REACT_EMIT_FULL_SCREEN = "fullScreen"



    /**
     * SUBTITLE_MODE (0) and CHARACTER_MODE (1) are the two mode codes; any other int matches
     * neither.
     */
    const val SUBTITLE_MODE:Int = 0
    const val CHARACTER_MODE:Int = 1

    /**
     * The three sizes step down by 6 each: 42, 36, 30.
     */
    const val SUBTITLE_BIG:Int = 42
    const val SUBTITLE_MIDDLE:Int = 36
    const val SUBTITLE_SMALL:Int = 30


    /**
     * The value 6 is not one of the three size values above, so it is not interchangeable with
     * SUBTITLE_BIG, SUBTITLE_MIDDLE or SUBTITLE_SMALL.
     */
    const val SUBTITLE_DEFAULT_SIZE:Int = 6

    /**
     * 白板开启
     */
    const val WHITEBOARD_OPERATION_OPEN:Int= 1
    /**
     * 白板关闭
     */
    const val WHITEBOARD_OPERATION_CLOSE:Int= 2

    /**
     * 会议全局指令 初始化
     */
    const val GLOBAL_COMMAND_DEFAULT:Int = 1
    /**
     * 会议全局指令 白板
     */
    const val GLOBAL_COMMAND_WHITEBOARD:Int = 2

    /**
     * 会议全局指令 分享文件
     */
    const val GLOBAL_COMMAND_SHARE_FILE:Int = 3

    /**
     * 会议全局指令 会议结束
     */
    const val GLOBAL_COMMAND_MEET_FINISH:Int = 4



    /**
     * Intent extra key; the code that puts the extra and the code that reads it must use the same
     * string.
     */
    const val WHITEBOARD_INTENT_KEY_MEET_ID:String = "meetId"

    /**
     * Extra key for the whiteboard id, with the same matching rule as the meet id key.
     */
    const val WHITEBOARD_INTENT_KEY_WHITEBOARD_ID:String = "whiteboardId"

    /**
     * Extra key for the participant value.
     */
    const val WHITEBOARD_INTENT_KEY_PARTICIPANT:String = "participant"

    /**
     * Extra key for the sponsor value, compared against WHITEBOARD_SPONSOR and WHITEBOARD_JOINED
     * below.
     */
    const val WHITEBOARD_INTENT_KEY_SPONSOR:String = "sponsor"


    /**
     * Sponsor is 1 and joined is 0; these are the only two role codes defined here.
     */
    const val WHITEBOARD_SPONSOR = 1

    /**
     * Joined code 0, distinct from the sponsor code 1 above.
     */
    const val WHITEBOARD_JOINED = 0

    /**
     * 停止原音
     */

    const val ORIGINAL_SOUND_STOP = 0

    /**
     * 原音播放中
     */

    const val ORIGINAL_SOUND_PLAY = 1

    /**
     * 会议邀请
     */
    const val COMMAND_MEET_INVITE = "100"




}
