package com.fenrorex.platecommon.basic

import android.content.Intent

/**
 * Presenter side of the contract: the host activity or fragment forwards its lifecycle here, and
 * initData receives the intent that launched the host.
 */
interface IPresenter {

    fun initData(intent: Intent)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
