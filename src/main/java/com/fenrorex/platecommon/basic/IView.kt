/*
 * Actions a view exposes: showing and hiding a loading indicator, showing a message as text or as
 * a string resource id, starting activities (optionally for a result), and closing itself.
 */
package com.fenrorex.platecommon.basic

import android.content.Intent

interface IView {
    /**
     * 顯示加載動畫
     */
    fun showLoading()

    /**
     * 隱藏加載動畫
     */
    fun hideLoading()

    /**
     * 顯示消息
     */
    fun showMessage(content: String)

    /**
     * 顯示消息
     */
    fun showMessage(resId: Int)

    /**
     * 通過Intent跳轉頁面
     */
    fun launchActivity(intent: Intent)

    /**
     * 通過Intent跳轉頁面(帶參數)
     */
    fun launchActivityForResult(intent: Intent, requestCode: Int)

    /**
     * 殺死自己
     */
    fun killMyself()
}
