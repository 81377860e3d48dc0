/*
 * Constants shared across modules: upload and operation codes, call states, broadcast and intent
 * action strings, extra keys, and message, notice and approval codes. Types differ between groups,
 * some Int and some String, so a value must be compared with a constant of the same type. Several
 * names share one value, such as UPLOAD_FILE_AUDIO and UPLOAD_SOURCE (both 5), or
 * EXTRA_INTENT_MAIN_SHARE and EXTRA_INTENT_SHARE_LIST. A code is therefore unambiguous only
 * together with the field that carries it. WITHDRAW_MSG_TIMEOUT works out to 2 × 60 × 1000 =
 * 120000 milliseconds, which is two minutes.
 */
package com.fenrorex.platecommon.config

/**
 * Every member is a const val, so its value is inlined wherever it is used; changing one means
 * rebuilding every module that references it.
 */
object CloudConstant {
    //文件上传相关常量
    //單聊
    const val UPLOAD_FILE_SINGLE = 1
    //群聊
    const val UPLOAD_FILE_GROUP = 2
    //頭像
    const val UPLOAD_FILE_AVATAR = 3
    //圖片
    const val UPLOAD_FILE_IMAGE = 4
    //語音
    const val UPLOAD_FILE_AUDIO = 5

    /**
     * Same Int value as UPLOAD_FILE_AUDIO, so the two can be told apart only by which field holds
     * them.
     */
    const val UPLOAD_SOURCE = 5

    /**
     * A String, unlike the Int codes around it; "5" never equals the Int 5 of UPLOAD_SOURCE.
     */
    const val EDU_CODE = "5"

    //協議
    const val EDU_AGREMENT = 7
    //群聊協議
    const val EDU_GROUP_AGREMENT = 11
    //上傳的標誌
    //登入
    const val OPERATING_LOGIN = 0
    //註冊
    const val OPERATING_REGISTER = 1
    //修改密碼
    const val OPERATING_PWD = 2
    //話機註冊
    const val OPERATING_PHONE = 4

    //通话状态
    //通话中
    const val CALL_STATE_DOING = "1"
    //已接通
    const val CALL_STATE_CONNECTED = "2"
    //掛断
    const val CALL_STATE_ABORT = "3"
    //掛断
    const val CALL_STATE_COMPLETE = "4"
    //超時
    const val CALL_STATE_TIMEOUT = "5"
    //接通 - 忙
    const val CALL_STATE_BUSY = "6"
    //接通 - 通话中
    const val CALL_STATE_OCCUPY = "7"
    //網絡断开
    const val CALL_STATE_NETWORK_DROP = "8"

    //广播
    const val ACTION_WAKEUP = "action_wakeup"
    /**
     * Broadcast action string, used verbatim as the Intent action like ACTION_WAKEUP above it.
     */
    const val ACTION_AIUI_LIST = "action_aiui_list"
    /**
     * The key string is "params_is_say", not the constant's name, so sender and receiver should
     * both go through this constant.
     */
    const val PARAMS_WAKEUP_SAY = "params_is_say"
    const val ACTION_START_WAKEUP = "action_start_wakeup"
    const val PARAMS_START_WAKEUP_TYPE = "params_start_wakeup_type"

    //intent参数相关
    const val KEY_INTENT_DEVICE_LIST = "DeviceList"
    //会议相关
    //会议Id
    const val KEY_INTENT_MEET_ID = "meetId"
    //会议主题
    const val KEY_INTENT_MEET_TITLE = "title"
    //会议组Id
    const val KEY_MEET_GID = "gid"
    //会议建组人
    const val KEY_MEET_CREATOR = "creator"
    //会议成员人数
    const val KEY_MEET_MEMBER_NUMBER = "number"
    //会议消息时间戳
    const val KEY_INTENT_MEET_MESSAGE_TIMESTAMP = "timestamp"

    //消息相关
    //消息类型
    const val KEY_MSG_TYPE = "chatMsgType"
    //消息体
    const val KEY_MSG_BODY = "chatMsgBody"
    //来电体
    const val KEY_RECEIVE_CALL_BODY = "receiveCallBody"

    //Intent跳转关联Activity
    const val EXTRA_INTENT_CALLER_ACTIVITY = "extra.intent.caller.activity"

    //会议记录预览页面
    const val EXTRA_INTENT_RECORD_DETAIL_ACTIVITY = "extra.intent.record.detail.activity"

    //审批id
    const val KEY_APPROVAL_ID = "approval_id"
    /**
     * Extra key for a read-only flag, declared beside KEY_APPROVAL_ID; its string is
     * "approval_read".
     */
    const val KEY_APPROVAL_ONLY_READ = "approval_read"

    /**
     * The key string is "image_url" even though the name says path, so lookups must use the
     * constant rather than its name.
     */
    const val KEY_IMAGE_PATH = "image_url"

    /**
     * The three keys are "data", "data_1" and "data_2". Because they are distinct, all three can
     * sit in one Bundle without overwriting each other.
     */
    const val KEY_SHARE_TYPE = "data"
    const val KEY_SHARE_DATA = "data_1"
    const val KEY_BASE_DATA = "data_2"

    /**
     * Caller and conference flags are the Strings "0" and "1", compared as text.
     */
    const val FLAG_CALLER = "0"
    const val FLAG_CONFERENCE = "1"
    //设备主页再来一次
    const val FLAG_FROM_DEVICE_ACTIVITY = "1"
    /**
     * FLAG_FROM_DEVICE_ACTIVITY shares "1" with FLAG_CONFERENCE, so these origin flags make sense
     * only inside their own extra.
     */
    const val FLAG_FROM_HOME_ACTIVITY = "2"

    //翻译类型 0字幕 1 写字
    const val SUBTITLE_MODE = 0
    /**
     * CHARACTER_MODE and SUBTITLE_MODE are the Ints 1 and 0, unlike the String flags above.
     */
    const val CHARACTER_MODE = 1
    //兼容
    //intent 跳转的包名
    const val EXTRA_INTENT_SETTINGS_ACTIVITY = "com.fenrorex.settings.activity.settings.MainSettingsActivity"
    //跳转Wifi 配置界面
    const val EXTRA_INTENT_SETTINGS_WIFI = "com.fenrorex.settings.activity.wifi.MainSettingGLWifiActivity"
    //跳转流量 配置界面
    const val EXTRA_INTENT_SETTINGS_NETWORK = "com.fenrorex.settings.activity.apn.MainSetting4GActivity"
    //跳转时间选择界面
    const val EXTRA_INTENT_DATE_SELECTION = "com.fenrorex.conferencerecords.ui.activity.DateSelectionActivity"
    //跳轉錄音翻譯
    const val EXTRA_INTENT_RECORD_TRANSLATE = "com.fenrorex.module.recode.main"
    //跳转q1 翻译界面
    const val EXTRA_INTENT_TEXT_TRANSLATE = "com.fenrorex.t3.texttranslate"
    // 跳转图像翻译界面
    const val EXTRA_INTENT_CAMERA_TRANSLATE = "com.fenrorex.moui.common.photo.translation.home"
    //跳转聊天翻译界面
    const val EXTRA_INTENT_CHAT_TRANSLATE = "action.chat.t3Chat"
    //跳转设备列表
    const val EXTRA_INTENT_CONFERENCE_DEVICE = "extra.intent.device.list.activity"
    /**
     * Follows the same "extra.intent.*.activity" action pattern as the device-list entry above.
     */
    const val EXTRA_INTENT_CONFERENCE = "extra.intent.conference.activity"
    const val EXTRA_INTENT_CHAT_SHARE = "extra.intent.chat.share.activity"
    //跳转审批列表
    const val EXTRA_INTENT_APPROVAL_LIST = "extra.intent.approval.list"
    //审批详情
    const val EXTRA_INTENT_APPROVAL_DETAIL = "extra.intent.approval.detail"
    //跳转笔记
    const val EXTRA_INTENT_NOTEBOOK = "com.fenrorex.note.activity.NoteMainActivityNew"
    //跳转分享
    const val EXTRA_INTENT_MAIN_SHARE = "extra.intent.share.list"
    //跳转图片预览
    const val EXTRA_INTENT_IMAGE_PREVIEW = "extra.intent.approval.image.preview"
    //跳转录音翻译列表
    const val EXTRA_INTENT_RECORD_RELATION_PREVIEW = "com.dosmomo.reocdetranslate.play"
    //跳转分享
    const val EXTRA_INTENT_SHARE_LIST = "extra.intent.share.list"
    /**
     * Unlike the share-list action above, these actions use an "extra.intent.action" prefix.
     */
    const val EXTRA_INTENT_ENTER_SHARE_MEET = "extra.intent.action.enter.share.meet"
    const val EXTRA_INTENT_MAIN_HOME = "extra.intent.action.main.home"
    //审批状态
    const val APPROVAL_STATUS_PROCESSING = 0
    /**
     * Approval status is an Int (0, 1, 2), while approval notification status below uses Strings.
     */
    const val APPROVAL_STATUS_PASS = 1
    const val APPROVAL_STATUS_REFUSE = 2

    //审批消息status
    const val NOTIFY_APPROVAL_PROCESSING = "1"
    /**
     * Declared out of numeric order: dynamic is "3" and copy is "2", so match by constant, not by
     * position.
     */
    const val NOTIFY_APPROVAL_DYNAMIC = "3"
    const val NOTIFY_APPROVAL_COPY = "2"
    const val NOTIFY_APPROVAL_COPY_DONE = "4"

    //会议模式
    const val MODE_CONFERENCE = 0
    /**
     * MODE_CONFERENCE and MODE_RECORD are Ints, but MODE_UPDATE_HISTOTY is the String "2", so an
     * Int mode value can never equal it.
     */
    const val MODE_RECORD = 1
    const val MODE_UPDATE_HISTOTY = "2"

    //更新Channel
    const val APP_CHANNEL_EBOOK = "app_channel_ebook"
    const val APP_CHANNEL_EDUCATION = "app_channel_education"

    //消息类型
    const val MSG_TYPE_TEXT = 100
    /**
     * Message types run consecutively from 100 (text) to 110 (meeting link), with 111 for the main
     * whiteboard.
     */
    const val MSG_TYPE_IMAGE = 101
    const val MSG_TYPE_AUDIO = 102
    const val MSG_TYPE_WITHDRAW = 103
    const val MSG_TYPE_COMMAND = 104
    const val MSG_TYPE_NOTEBOOK = 105
    const val MSG_TYPE_QUICK_TRANSLATION = 106
    const val MSG_TYPE_APPROVAL = 107
    const val MSG_TYPE_WHITEBOARD = 108
    const val MSG_TYPE_HANDWRITING = 109
    const val MSG_TYPE_MEETING_LINK = 110
    /**
     * 主画板白板消息的类型（与[MSG_TYPE_WHITEBOARD]不同）
     */
    const val MSG_TYPE_MAIN_WHITEBOARD = 111

    /**
     * Sends are even and receives odd for text (1000/1001), image (1002/1003) and audio
     * (1004/1005). After 1006 for withdraw, the share pair flips to 1007 for send and 1008 for
     * receive, so parity alone cannot tell direction.
     */
    const val CHAT_MSG_SEND_TEXT = 1000
    const val CHAT_MSG_RECEIVER_TEXT = 1001
    const val CHAT_MSG_SEND_IMAGE = 1002
    const val CHAT_MSG_RECEIVER_IMAGE = 1003
    const val CHAT_MSG_SEND_AUDIO = 1004
    const val CHAT_MSG_RECEIVER_AUDIO = 1005
    const val CHAT_MSG_WITHDRAW_MESSAGE = 1006
    //分享内容消息
    const val CHAT_MSG_SEND_SHARE_CONTENT = 1007
    const val CHAT_MSG_RECEIVER_SHARE_CONTENT = 1008
    //消息类型
    const val CHAT_TYPE = 10
    /**
     * Single chat is 10 and group chat is 11.
     */
    const val CHAT_GROUP_TYPE = 11
    //消息状态
    //发送中
    const val MSG_STATE_SENDING = 0
    //发送失败
    const val MSG_STATE_FAILED = 1
    //发送成功
    const val MSG_STATE_SUCCESS = 2
    //播放
    const val MSG_STATE_AUDIO_NEW = 3
    //播放
    const val MSG_STATE_AUDIO_PLAYING = 4
    //停止
    const val MSG_STATE_AUDIO_COMPLETE = 5

    //通知类型
    //新建群聊
    const val CREATE_GROUP_NITICE = 1
    //退群
    const val EXIT_GROUP_NITICE = 2
    //修改群昵称
    const val CHANGE_NAME_GROUP_NITICE = 3
    //邀请人
    const val INVITE_MEMBER_GROUP_NITICE_TYPE = 4
    //解散群组
    const val OVER_GROUP_NITICE_TYPE = 5
    //被移出群聊
    const val IM_NOTICE_KICK_MEMBER_TYPE = 6
    //群聊被删除
    const val IM_NOTICE_OVER_GROUP_TYPE = 7

    /*BroadcastReceive*/
    //退出群聊和单聊
    const val BROADCAST_ACTION_EXIT_CHAT = "com.fenrorex.intent.exit.chat"
    /**
     * Broadcast actions under the com.fenrorex.intent prefix; a receiver must register for the
     * exact string.
     */
    const val BROADCAST_ACTION_CLEAN_UNREAD_MSG = "com.fenrorex.intent.clean.unread.msg"
    const val BROADCAST_ACTION_CALLER_EXIT = "com.fenrorex.intent.caller.exit"
    // 个人、团队退出
    const val BROADCAST_ACTION_PSERSON_EXIT_TEAM = "personteam.exitteam.EXIT_TEAM_BROADCAST"
    // 个人、团队加入
    const val BROADCAST_ACTION_PSERSON_JOIN_TEAM = "personteam.exitteam.JOIN_TEAM_BROADCAST"
    /**
     * Conference exit uses the same prefix as the chat and caller exit actions.
     */
    const val BROADCAST_ACTION_CONFERENCE_EXIT = "com.fenrorex.intent.conference.exit"
    /**
     * 启动AI模块对应的广播
     */
    const val BROADCAST_ACTION_AI_MODULE = "com.fenrorex.cloudstudio.ai.module"
    /**
     * whiteboard home 键按下
     */
    const val BROADCAST_ACTION_WHITE_HOME_PRESS = "com.fenrorex.whiteboard.home.press"
    /**
     * whiteboard home 键按下返回结果
     */
    const val BROADCAST_ACTION_WHITE_HOME_RESULT = "com.fenrorex.whiteboard.home.result"
    /**
     * 设备响应home键
     */
    const val BROADCAST_ACTION_KEYEVENT_IGNORE_HOME = "keyevent.ignorehome"
    //SP相关
    //配网相关
    const val SETTING_PAGE_STATE = "page_state"
    //待配置
    const val SETTING_PAGE_STATE_NOT_SET = 1
    //配置无网络
    const val SETTING_PAGE_STATE_NOTHING = 2

    /*页面相关常量*/
    //个人设置界面
    const val ACTIVITY_SET_PERSON_INFO = "com.fenrorex.settings.activity.personandteam.SetPersonInfoActivity"
    // 团队设置界面
    const val ACTIVITY_SET_TEAM_INFO = "com.fenrorex.settings.activity.personandteam.SetSelectActivity"


    //来电通知类型
    const val NOTICE_TYPE_CALL = 0x01
    //退出团队类型
    const val NOTICE_TYPE_EXIT_TEAM = 0x0a
    //加入团队类型
    const val NOTICE_TYPE_JOIN_TEAM = 0x0b
    // 新会议聊天消息
    const val NOTICE_TYPE_MEET_MSG = 0x66
    //参会状态
    // 正常退出会议
    const val EXIT_MEET_TYPE = "0"
    // 提前结束会议
    const val FINISH_MEET_TYPE = "1"

    /*会议提示类型*/
    //会议创建提示
    const val MEET_NOTICE_CREATE_TYPE = 0x01
    //会议退出提示
    const val MEET_NOTICE_EXIT_TYPE = 0x02
    //会议改名提示
    const val MEET_NOTICE_RENAME_TYPE = 0x03
    //邀请成员参会提示
    const val MEET_NOTICE_INVITE_TYPE = 0x04
    //提前结束会议提示
    const val MEET_NOTICE_FINISH_TYPE = 0x05
    //更新会议房间状态
    const val MEET_NOTICE_MEMBER_STATE_CHANGE_TYPE = 0x06

    //会议列表状态
    //会议已结束
    const val MEET_LIST_ENDED_STATE = "0"
    //会议进行中
    const val MEET_LIST_WORKING_STATE = "1"
    /*通知列表类型*/
    //审批
    const val NOTICE_LIST_TYPE_APPROVAL = 0
    //通讯
    const val NOTICE_LIST_TYPE_CALL = 1
    //会议
    const val NOTICE_LIST_TYPE_CONFERENCE = 2

    /*消息撤回*/
    //聊天消息
    const val WITHDRAW_MSG_CHAT = "1"
    //群聊消息
    const val WITHDRAW_MSG_GROUP_CHAT = "2"
    //可撤回消息过期时间
    const val WITHDRAW_MSG_TIMEOUT = 2 * 60 * 1000

    /*会议分享和点赞涉及的type*/
    //分享内容type
    const val CONFERENCE_SHARE_CONTENT_TYPE = 0x01
    //点赞type
    const val CONFERENCE_SHARE_LIKE_TYPE = 0x02


    /*指令涉及参数*/
    //会议成员在线状态：离线
    const val COMMAND_MEET_MEMBER_OFFLINE_STATE = "0"
    //会议成员在线状态：上线
    const val COMMAND_MEET_MEMBER_ONLINE_STATE = "1"
    //会议成员在线状态：未入会
    const val COMMAND_MEET_MEMBER_NOENTER_STATE = "2"

    //会议记录状态: 所有
    const val COMMAND_HISTORY_ALL_STATE = "0"
    //会议记录状态: 未读
    const val COMMAND_HISTORY_NOT_READ_STATE = "1"
    //会议记录状态: 已读
    const val COMMAND_HISTORY_HAVE_READ_STATE = "2"
}
