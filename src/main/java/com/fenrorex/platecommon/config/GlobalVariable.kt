package com.fenrorex.platecommon.config

/**
 * 全局单例数据
 */
object GlobalVariable {
    //会议字幕字体大小
    var subtitleSize = 18
    //麦克风状态
    var meetMicOpen = true
    //摄像头开启状态
    var meetCameraOpen = true
    //开启全员静音
    var globalMute = "0"
    //是否禁止开启摄像头
    var globalDisVideo = "0"
}
