/*
 * Contract a screen implements: return its content layout resource id, wire its view and data
 * objects, and initialise deferred data.
 */
package com.fenrorex.platecommon.basic

import android.os.Bundle

interface IActivity {
    /**
     * 得到ContentView资源ID
     */
    fun initContextView(savedInstanceState: Bundle?): Int

    /**
     * 配置Activity View和Data对象
     */
    fun setupActivityComponent()

    /**
     * 初始化页面数据，ViewHolder等需要延遲初始化的實例對象等
     */
    fun initData(savedInstanceState: Bundle?)
}
