/*
 * Robolectric test of the RxJava-based MVP base activity and fragment, using subclasses that stub
 * every abstract hook. One test runs the activity lifecycle and expects the status bar tinted with
 * common_black2_color, toasts from showMessage with plain text or a string resource, and that
 * disposables added to the activity and to its fragment are disposed when the activity is
 * destroyed.
 */
package com.fenrorex.platecommon.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.ui.mvp.BaseActivity
import com.fenrorex.platecommon.ui.mvp.BaseFragment
import com.fenrorex.platecommon.ui.mvp.IPresenter
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * initContextView returns 0, and initData sets a FrameLayout with a fixed id that the fragment is
 * added into.
 */
class MvpActivity : BaseActivity<IPresenter>() {
    override fun initContextView(savedInstanceState: Bundle?) = 0
    override fun setupActivityComponent() {}
    override fun initData(savedInstanceState: Bundle?) { setContentView(FrameLayout(this).apply { id = 0x7f7f0002 }) }
    override fun showLoading() {}
    override fun hideLoading() {}
}

class MvpFragment : BaseFragment<IPresenter>() {
    override fun setupFragmentComponent() {}
    /**
     * A bare View is enough, since the test only needs the fragment attached.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = View(inflater.context)
    override fun initData(savedInstanceState: Bundle?) {}
    override fun setData(data: Any?) {}
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun launchActivity(intent: Intent?) {}
    override fun launchActivityForResult(intent: Intent?, requestCode: Int) {}
    override fun killMyself() {}
}

@RunWith(RobolectricTestRunner::class)
class MvpBasesTest {

    @Test
    fun activityTintsStatusBarToastsAndDisposesOnDestroy() {
        val controller = Robolectric.buildActivity(MvpActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(ContextCompat.getColor(activity, R.color.common_black2_color), activity.window.statusBarColor)
        activity.showMessage("saved")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("saved", ShadowToast.getTextOfLatestToast())

        // Disposables.empty() starts not disposed, so isDisposed later shows that destroy disposed
        // it.
        val activityWork = Disposables.empty()
        val fragmentWork = Disposables.empty()
        val fragment = MvpFragment()
        activity.supportFragmentManager.beginTransaction().add(0x7f7f0002, fragment).commitNow()
        fragment.showMessage("sent")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("sent", ShadowToast.getTextOfLatestToast())
        // The string-resource overload must toast the resolved text.
        fragment.showMessage(R.string.error_request_9000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.error_request_9000), ShadowToast.getTextOfLatestToast())
        activity.addDisposable(activityWork)
        fragment.addDisposable(fragmentWork)
        // Destroying the activity has to dispose both the activity's and the fragment's work.
        controller.pause().stop().destroy()
        assertTrue(activityWork.isDisposed)
        assertTrue(fragmentWork.isDisposed)
    }
}
