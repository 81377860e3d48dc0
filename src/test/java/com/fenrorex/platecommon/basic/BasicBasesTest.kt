/*
 * Tests for the base activity, fragment and presenter classes, using small subclasses built here.
 * RecordingPresenter logs every lifecycle call in order. PageActivity and PageFragment add header
 * views with the ids the bases look up, plus a container that fragment changes use. WorkPresenter
 * exposes handleDisposable. Tests step lifecycles with Robolectric controllers and idle the main
 * looper after each action, since dialogs, toasts and fragment changes only show up once posted
 * work has run.
 */
package com.fenrorex.platecommon.basic

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.StandIn
import com.fenrorex.platecommon.basic.mvp.BasePresenter
import com.fenrorex.platecommon.http.ApiCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.IOException
import com.fenrorex.platecommon.basic.ui.activity.BaseActivity
import com.fenrorex.platecommon.basic.ui.fragment.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Appends each callback to calls in the order it arrives. For initData it appends the Intent
 * itself, so the test can compare it with the launch intent.
 */
class RecordingPresenter : IPresenter {
    val calls = mutableListOf<Any>()
    override fun initData(intent: Intent) { calls += intent }
    override fun onStart() { calls += "onStart" }
    override fun onResume() { calls += "onResume" }
    override fun onPause() { calls += "onPause" }
    override fun onStop() { calls += "onStop" }
    override fun onDestroy() { calls += "onDestroy" }
}

/**
 * The first test shows that the presenter set in setupActivityComponent is the one the base class
 * feeds initData and each lifecycle callback.
 */
class PageActivity : BaseActivity<RecordingPresenter>() {
    val presenter = RecordingPresenter()
    override fun initContextView(savedInstanceState: Bundle?) = android.R.layout.simple_list_item_1
    override fun setupActivityComponent() { mPresenter = presenter }
    override fun initData(savedInstanceState: Bundle?) {
        // The header back image, title text and fragment container are added over the stock
        // layout. This gives the base class's id lookups real views to find.
        addContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply { id = R.id.iv_header_title_back })
            addView(TextView(context).apply { id = R.id.tv_header_title_content })
            // The container id is shared by the direct add and by both startToFragment calls in
            // the tests.
            addView(FrameLayout(context).apply { id = CONTAINER })
        }, ViewGroup.LayoutParams(-1, -1))
    }
    /**
     * Makes setTitle public to the test; the second test shows it writes into
     * tv_header_title_content.
     */
    fun title(t: String) = setTitle(t)
    companion object { const val CONTAINER = 0x7f7f0001 }
}

/**
 * loads records startLoadData and stopLoadData calls, so the test can tell how often the
 * visibility hint starts or stops loading.
 */
class PageFragment : BaseFragment<RecordingPresenter>() {
    val loads = mutableListOf<String>()
    override fun initContentView() = android.R.layout.simple_list_item_1
    override fun setupFragmentComponent() { mPresenter = RecordingPresenter() }
    override fun initData(savedInstanceState: Bundle?) {}
    /**
     * The base fragment's view is wrapped together with the header views, so the fragment's own
     * header id lookups resolve inside its view.
     */
    override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        LinearLayout(requireContext()).apply {
            addView(super.onCreateView(inflater, this, state))
            addView(ImageView(context).apply { id = R.id.iv_header_title_back })
            addView(TextView(context).apply { id = R.id.tv_header_title_content })
        }
    override fun startLoadData() { loads += "start" }
    override fun stopLoadData() { loads += "stop" }
    fun title(t: String) = setTitle(t, true)
}

/**
 * The view argument is null; work() only exposes handleDisposable so the test can feed it sources
 * directly.
 */
class WorkPresenter(model: IModel) : BasePresenter<IModel, IView>(model, null) {
    fun <T> work(callback: ApiCallback<T>, source: ObservableOnSubscribe<T>) = handleDisposable(callback, source)
}

@RunWith(RobolectricTestRunner::class)
class BasicBasesTest {
    /**
     * Runs every task already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun activityWindowPresenterLoadingAndMessages() {
        // A custom action makes the launch intent easy to spot as the first recorded presenter
        // call.
        val launch = Intent("x.launch")
        val controller = Robolectric.buildActivity(PageActivity::class.java, launch).setup()
        val activity = controller.get()
        // The base activity turns on the fullscreen window flag and the no-title feature.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertTrue(activity.window.hasFeature(Window.FEATURE_NO_TITLE))

        activity.showLoading(); idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.hideLoading(); idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        activity.showMessage("visible"); idle()
        assertEquals("visible", ShadowToast.getTextOfLatestToast())
        // The toast count is kept so the test can check that showMessage shows nothing once the
        // activity has paused and stopped.
        val shown = ShadowToast.shownToastCount()
        controller.pause().stop()
        activity.showMessage("hidden"); idle()
        assertEquals(shown, ShadowToast.shownToastCount())
        controller.destroy()
        // The recorded order proves initData gets the launch intent before the five lifecycle
        // callbacks.
        assertEquals(listOf(launch, "onStart", "onResume", "onPause", "onStop", "onDestroy"), activity.presenter.calls)
    }

    @Test
    fun activityTitleBackAndFragmentBackStack() {
        val activity = Robolectric.buildActivity(PageActivity::class.java).setup().get()
        activity.title("Page")
        assertEquals("Page", activity.findViewById<TextView>(R.id.tv_header_title_content).text)

        val first = PageFragment()
        val fm = activity.supportFragmentManager
        fm.beginTransaction().add(PageActivity.CONTAINER, first).commitNow()
        // startToFragment hides the current fragment in the container and adds the new one with
        // one back-stack entry. Popping that entry shows the first fragment again.
        activity.startToFragment("second", PageActivity.CONTAINER, PageFragment()); idle()
        assertTrue(first.isHidden)
        assertEquals(1, fm.backStackEntryCount)
        fm.popBackStackImmediate()
        assertFalse(first.isHidden)

        // With the back stack already empty, the header back button finishes the activity.
        activity.findViewById<View>(R.id.iv_header_title_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fragmentLoadsWhenShownAndUsesItsActivity() {
        val activity = Robolectric.buildActivity(PageActivity::class.java).setup().get()
        val fragment = PageFragment()
        // The hint is set before the fragment is attached, yet the single "start" after commit
        // shows it is replayed then. Setting true again adds nothing, and false adds one "stop".
        fragment.userVisibleHint = true // a hint before the activity exists is replayed
        activity.supportFragmentManager.beginTransaction().add(PageActivity.CONTAINER, fragment).commitNow()
        assertEquals(listOf("start"), fragment.loads)
        fragment.userVisibleHint = true
        fragment.userVisibleHint = false
        assertEquals(listOf("start", "stop"), fragment.loads)

        fragment.showLoading(); idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        fragment.hideLoading(); idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val second = PageFragment()
        fragment.startToFragment("second", PageActivity.CONTAINER, second); idle()
        second.title("Second")
        assertEquals("Second", second.view!!.findViewById<TextView>(R.id.tv_header_title_content).text)
        // The second fragment's header back pops the only back-stack entry, which brings the first
        // fragment back.
        second.view!!.findViewById<View>(R.id.iv_header_title_back).performClick(); idle()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertFalse(fragment.isHidden)
    }

    @Test
    fun presenterRunsWorkOffTheMainThreadAndDisposesItOnDestroy() {
        var modelDestroyed = false
        val presenter = WorkPresenter(object : IModel { override fun onDestroy() { modelDestroyed = true } })
        val calls = mutableListOf<Any?>()
        val callback = object : ApiCallback<String>() {
            // Records the value and whether delivery happened on the main looper, so one call adds
            // two entries.
            override fun onSuccess(data: String?) { calls += data; calls += (Looper.myLooper() == Looper.getMainLooper()) }
            override fun onFailed(code: Int) { calls += code }
            override fun onFinish() { calls += "finish" }
        }
        // The source emits the first 6 characters of its thread name. "RxCach" matches RxJava's
        // io-scheduler thread names, so the work runs off the main thread while results still
        // arrive on it.
        presenter.work(callback) { it.onNext(Thread.currentThread().name.take(6)); it.onComplete() }
        StandIn.idleUntil { "finish" in calls }
        presenter.work(callback) { throw IOException("down") }
        // An IOException in the source becomes onFailed(9000) followed by onFinish. That makes
        // five entries: value, true, finish, 9000, finish.
        StandIn.idleUntil { calls.size == 5 }
        assertEquals(listOf("RxCach", true, "finish", 9000, "finish"), calls)

        var pending: ObservableEmitter<String>? = null
        // This source keeps its emitter and never completes, so the work is still running when
        // onDestroy is called.
        presenter.work(callback) { pending = it }
        StandIn.idleUntil { pending != null }
        presenter.onDestroy()
        // onDestroy disposes pending work and also calls the model's onDestroy.
        assertTrue(pending!!.isDisposed)
        assertTrue(modelDestroyed)
    }
}
