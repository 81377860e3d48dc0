/*
 * Shows the example_status_bar layout and adds a loading status view, set to its loading state,
 * into the example_loading frame.
 */
package com.fenrorex.platecommon.example

import android.os.Bundle
import android.widget.FrameLayout
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.basic.IPresenter
import com.fenrorex.platecommon.ui.BaseMeetActivity
import com.fenrorex.platecommon.view.loading.Loading
import com.fenrorex.platecommon.view.loading.LoadingStatusView

/** The example's page: the nameplate status bar (example_status_bar) over a loading status view. */
class StatusBarActivity : BaseMeetActivity<IPresenter>() {

    override fun initContextView(savedInstanceState: Bundle?): Int = R.layout.example_status_bar

    override fun initData(savedInstanceState: Bundle?) {
        // The view is built with a null attribute set, so it uses only its code defaults.
        findViewById<FrameLayout>(R.id.example_loading).addView(LoadingStatusView(this, null).apply { setStatus(Loading.STATUS_LOADING) })
    }
}
