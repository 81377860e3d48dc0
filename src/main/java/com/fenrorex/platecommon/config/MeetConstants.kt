/*
 * Holds every shared constant of the meeting code in one object: server endpoints and a push
 * timeout, broadcast actions with their extra keys, server status codes, whiteboard drawing codes,
 * subtitle sizes, intent actions, screen-share parameter keys and billing codes. Each value is a
 * const val, so it is inlined where it is used, and any module that reads it must be rebuilt after
 * a change. Several groups reuse the same small numbers, so a value only has meaning together with
 * the field it was read from.
 */
package com.fenrorex.platecommon.config

/**
 * service-common 管理常量
 */
object MeetConstants {

    //base接口
    const val HTTP_ROOT_URL = "https://meet.vendor.example/"

    //服务器操作事件传输
    const val SERVER_HOST = "https://push.vendor.example/app/push"
    const val PUSH_TIMEOUT = 6000

    /************广播定义****************/
    const val WIFI_STATE_NONE = 0
    const val WIFI_STATE_CONNECTED = 1
    const val WIFI_STATE_CONNECTING = 2

    /**
     * The Bluetooth states start at 0, as the Wi-Fi states do, so a bare int cannot show which of
     * the two it came from.
     */
    const val BLUETOOTH_STATE_NONE = 0
    const val BLUETOOTH_STATE_BINDING = 1
    const val BLUETOOTH_STATE_BINDED = 2
    const val BLUETOOTH_STATE_FAIL = 3

    /**
     * Broadcast actions are plain strings, so sender and receiver must both use these constants.
     * The KEY_ values below are the extra names, and they are named to match the mic, camera,
     * language and conflict actions.
     */
    const val BROADCAST_ACTION_MEET_MIC = "extra.action.meeting.mic"
    const val BROADCAST_ACTION_MEET_CAMERA = "extra.action.meeting.camera"
    const val BROADCAST_ACTION_MEET_FINISH = "extra.action.meeting.finish"
    const val BROADCAST_ACTION_MEET_JITSI_TERMINATED = "extra.action.meeting.jitsi.terminated"
    const val BROADCAST_ACTION_LANGUAGE_SWITCH = "extra.action.language.switch"
    const val BROADCAST_ACTION_LOGIN_CONFLICT = "extra.action.login.conflict"
    const val BROADCAST_ACTION_CONFERENCE_INTERRUPT = "extra.action.conference.interrupt"
    const val BROADCAST_ACTION_FAST_MEET = "extra.broadcast.action.fast.meet"


    const val KEY_MEETING_MIC_SWITCH = "micSwitch"
    const val KEY_MEETING_CAMERA_SWITCH = "cameraSwitch"
    const val KEY_MEETING_LANGUAGE_SWITCH = "languageSwitch"
    const val KEY_LOGIN_CONFLICT= "conflict"

    /************* api 需求接口说明****************/
    //会议状态
    //1.等待 2.进行中 3.已结束 4.取消 5.快速会议
    const val MEETING_STATE_AWAIT = "1"
    /**
     * Meeting states are Strings, not ints. A check such as state == MEETING_STATE_DOING matches
     * "2" but can never match the number 2.
     */
    const val MEETING_STATE_DOING = "2"
    const val MEETING_STATE_END = "3"
    const val MEETING_STATE_CANCEL = "4"
    const val MEETING_STATE_QUICK_MEET = "5"

    //人员签到状态
    //1.正常 2.迟到 3.早退 4. 未参会(取消)
    const val PARTICIPANT_STATE_NORMAL = "1"
    /**
     * Sign-in states are also Strings, "1" to "4". Code "4" covers both absent and cancelled
     * participants.
     */
    const val PARTICIPANT_STATE_BELATE = "2"
    const val PARTICIPANT_STATE_EARLY = "3"
    const val PARTICIPANT_STATE_CANCEL = "4"

    //组织者自己的状态 0 = 创建者 主持人，1 = 参会者
    const val IDENTITY_CREATE = 0
    /**
     * Here 0 marks the creator and host, and 1 marks an ordinary participant.
     */
    const val IDENTITY_PARTICIPANT = 1

    //与服务器交互 用户在线状态
    const val PARTICIPANT_OFFLINE = 0
    const val PARTICIPANT_ONLINE = 1

    //白板操作类型
    const val WHITEBOARD_TYPE_PEN = 1
    const val WHITEBOARD_TYPE_ERASER = 2
    const val WHITEBOARD_TYPE_CLEAR = 3
    const val WHITEBOARD_TYPE_LASER = 4

    const val WHITEBOARD_PEN_THIN = 1
    const val WHITEBOARD_PEN_WIDE = 2

    const val WHITEBOARD_STATE_DOWN = 0
    const val WHITEBOARD_STATE_MOVE = 1
    const val WHITEBOARD_STATE_UP = 2

    //快速主持中 结余/透支
    const val BALANCE_POSITIVE = 1
    const val BALANCE_NEGATIVE = 2

    //获取会议/演讲 进行中状态。 1.进行中 0.无
    const val GET_MEET_STATE_DOING = 1
    /**
     * Meeting "none" is 0, but podium "none" on the next lines is 2. The two NONE constants cannot
     * be swapped.
     */
    const val GET_MEET_STATE_NONE = 0

    const val GET_PODIUM_STATE_DOING = 1
    const val GET_PODIUM_STATE_NONE = 2

    //字幕大 中 小号
    const val SUBTITLE_BIG = 32
    /**
     * The sizes run from large to small: 32, 28 and 22. The default GlobalVariable.subtitleSize of
     * 18 matches none of them.
     */
    const val SUBTITLE_MIDDLE = 28
    const val SUBTITLE_SMALL = 22

    //白板的开启/关闭状态
    const val WHITEBOARD_OPERATION_OPEN = 1
    const val WHITEBOARD_OPERATION_CLOSE = 2

    //共享操作
    const val SHARE_OPERATION_OPEN = 3
    /**
     * Share operations use 3 and 4, after the whiteboard's 1 and 2, so open and close codes from
     * both groups never overlap.
     */
    const val SHARE_OPERATION_CLOSE = 4

    //白板服务器传输参数
    const val WHITEBOARD_SPONSOR = 1
    /**
     * Sponsor is 1 and joined is 0, the reverse of the 1/2 style used by the other whiteboard
     * groups.
     */
    const val WHITEBOARD_JOINED = 0

    /*************extra*********************/

    /****页面跳转*****/
    // 会议主页面
    const val EXTRA_INTENT_MEETING_MAIN = "extra.activity.action.meeting.launch"

    //网页页面
    const val EXTRA_INTENT_WEB_ACTIVITY = "extra.activity.action.meeting.webview.activity"
    const val EXTRA_INTENT_PODIUM_RECOGNIZE_ACTIVITY =
        "extra.activity.action.podium.podiumrecognize.activity"

    //展示共享文件 参会界面
    const val EXTRA_INTENT_SHARE_LIST = "extra.intent.share.list"

    //home主页面
    const val EXTRA_INTENT_MAIN_HOME = "extra.intent.action.main.home"

    //视频预览界面
    const val EXTRA_INTENT_VIDEO_PREVIEW = "extra.intent.action.video.preview"
    const val EXTRA_INTENT_RECHARGE_ACTIVITY = "extra.intent.action.buy.server"
    const val EXTRA_INTENT_CONFERENCE = "extra.intent.action.conference"

    //异地登录
    const val LOGIN_CONFLICT_HTTP_CODE = 7777

    /**
     * 加载更多
     */
    //默认加载更多每页条数
    const val LOADING_MORE_PAGE_SIZE = 10


    //通讯录 创建会议，推送StartMeetingEntity 类型
    const val MSG_TYPE_MEETING_LINK = 110

    //识别结果源 RECOGNIZE_INTERIM：interim  RECOGNIZE_FINAL：final
    const val RECOGNIZE_INTERIM = 0
    const val RECOGNIZE_FINAL = 1

    /*********************  start 视频会议 ************************/
    //视频方案
    const val FLAVOR_VIDEO_PLAN = 2

    // 屏幕共享参数
    const val FLAG_VIDEO_PATH = "flag-local-video"
    /**
     * The screen-share settings are passed under these keys. The reading side must use the same
     * strings, or the value is not found.
     */
    const val FLAG_SCREEN_WIDTH = "screen-width"
    const val FLAG_SCREEN_HEIGHT = "screen-height"
    const val FLAG_SCREEN_DPI = "screen-dpi"
    const val FLAG_FRAME_RATE = "screen-frame-rate"
    const val FLAG_BIT_RATE = "screen-bit-rate"
    const val FLAG_ORIENTATION_MODE = "screen-orientation-mode"
    const val FLAG_APP_ID = "app-id"
    const val FLAG_ACCESS_TOKEN = "access-token"
    const val FLAG_CHANNEL_NAME = "chanel-name"
    const val FLAG_USER_ACCOUNT = "user-account"

    /****************************end****************************/
    //制式类型
    const val TYPE_LOCAL_VIDEO = 1
    const val TYPE_SCREEN_SHARE = 2
    const val TYPE_AR_CORE = 3

    //设备类型
    const val DEVICE_CHARGE = "0"
    /**
     * Device types are Strings: "0" for charged devices and "1" for free ones.
     */
    const val DEVICE_FREE = "1"

    //套餐单位类型
    const val SET_MEAL_UNIT_MONTH = "1"
    const val SET_MEAL_UNIT_YEAR = "2"

    //支付方式 微信/支付宝
    const val PAY_TYPE_WECHAT = 1
    const val PAY_TYPE_ALI = 2
}
