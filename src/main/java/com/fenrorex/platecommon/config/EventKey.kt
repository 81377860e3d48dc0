/*
 * Event bus keys in one place; a post and its subscriber line up only when both use the same
 * string constant.
 */
package com.fenrorex.platecommon.config

/**
 * bus事件key集中定义点
 */
object EventKey {
    // 跳转至收藏悦读
    const val SHOW_HOME_PAGE = "show_home_page"
    // 信息列表icon点击和debug调试
    const val CLICK_HOME_MESSAGE_ICON_EVENT = "click_home_message_icon_event"
    //关闭所有页面
    const val CLOSE_PAGE = "close_page"
    /**
     * The key string is the constant's name in lower case.
     */
    const val REFRESH_NAMEPLATE_DISPLAY = "refresh_nameplate_display"

    /*****************************Wallpaper Related****************************/
    const val start_ry_wallpaper_activity = "start_ry_wallpaper_activity"
    /**
     * Differs from start_ry_wallpaper_activity, so selecting and starting events stay separate.
     */
    const val NAMEPLATE_RY_WALLPAPER_SELECTED = "nameplate_ry_wallpaper_selected"

}
