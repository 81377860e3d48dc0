/*
 * Fragment counterpart of the activity contract: the layout method takes no saved state, and the
 * setup method carries the javax Resource annotation.
 */
package com.fenrorex.platecommon.basic

import android.os.Bundle

import javax.annotation.Resource

interface IFragment {
    /**
     * 返回ContentView资源ID
     */
    fun initContentView(): Int

    /**
     * 配置FragmentComponent View和Data对象
     */
    @Resource
    fun setupFragmentComponent()

    /**
     * 初始化页面数据，ViewHolder等需要延遲初始化的實例對象等
     */
    fun initData(savedInstanceState: Bundle?)
}
