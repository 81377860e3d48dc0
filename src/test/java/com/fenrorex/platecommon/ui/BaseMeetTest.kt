/*
 * Robolectric tests for the shared base activity and fragment of the meet screens, driven through
 * MeetPage and MeetPart, which expose protected members and count hook calls. Each test sends the
 * page broadcasts or runs work through launch, then pumps the main looper with idle() so queued UI
 * work runs before it asserts on the latest dialog, toast or started intent. The dialog tests call
 * onTop() first so the page is reported as the top task. The login-conflict test also goes through
 * HttpApi and StandIn.backend and waits with StandIn.idleUntil.
 */
package com.fenrorex.platecommon.ui

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrorex.platecommon.CommonConstant
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.StandIn
import com.fenrorex.platecommon.basic.IPresenter
import com.fenrorex.platecommon.entity.Account
import com.fenrorex.platecommon.entity.db.ReceiveQuickMeetEntity
import com.fenrorex.platecommon.http.ApiCallback
import com.fenrorex.platecommon.http.HttpApi
import com.fenrorex.platecommon.network.entity.RegisterReq
import com.fenrorex.platecommon.util.AccountSp
import com.fenrorex.platecommon.view.loading.LoadingStatusView
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.UnknownHostException

/**
 * Counts the retry and fast-meet hooks and keeps the entered meeting so tests can check which
 * callback the base class chose.
 */
class MeetPage : BaseMeetActivity<IPresenter>() {
    var retries = 0
    var dealtLater = 0
    var entered: ReceiveQuickMeetEntity? = null
    /**
     * A platform list-item layout is the content; initData then adds the title views, input and
     * fragment container by the ids the base class and tests look up.
     */
    override fun initContextView(savedInstanceState: Bundle?) = android.R.layout.simple_list_item_1
    override fun initData(savedInstanceState: Bundle?) {
        addContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { id = R.id.tv_title_back })
            addView(TextView(context).apply { id = R.id.tv_title_content })
            addView(EditText(context).apply { id = EDIT })
            addView(FrameLayout(context).apply { id = CONTAINER })
        }, ViewGroup.LayoutParams(-1, -1))
    }
    override fun onLoadRetry() { retries++ }
    override fun onClickNotDealFastMeet() { dealtLater++ }
    override fun onClickEnterFastMeet(data: ReceiveQuickMeetEntity) { entered = data }
    fun shared() = mSharedViewModel
    /**
     * 1 shows loading, 2 success, 3 failed, and any other value shows empty.
     */
    fun status(which: Int) = when (which) { 1 -> showStatusLoading(); 2 -> showLoadSuccess(); 3 -> showLoadFailed(); else -> showLoadEmpty() }
    fun title(t: String) = setTitle(t)
    fun run(block: suspend () -> Unit) = launch(block)
    /**
     * Fixed view ids for the input and the fragment container, used by the keyboard and fragment
     * tests.
     */
    companion object { const val CONTAINER = 0x7f7f0003; const val EDIT = 0x7f7f0004 }
}

/**
 * Minimal fragment that only exposes the shared model and launch.
 */
class MeetPart : BaseMeetFragment<IPresenter>() {
    override fun initContentView() = android.R.layout.simple_list_item_1
    override fun initData(savedInstanceState: Bundle?) {}
    fun shared() = mSharedViewModel
    fun run(block: suspend () -> Unit) = launch(block)
}

@RunWith(RobolectricTestRunner::class)
class BaseMeetTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own page after
     * create, start and resume.
     */
    private val page = Robolectric.buildActivity(MeetPage::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
    private fun click(id: Int) { ShadowDialog.getLatestDialog().findViewById<View>(id).performClick(); idle() }
    /**
     * Fills the shadow ActivityManager task list so MeetPage is the top activity.
     */
    private fun onTop() = shadowOf(page.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(page, MeetPage::class.java) }))

    @Test
    fun sharedViewModelStatusViewsAndTitle() {
        val other = Robolectric.buildActivity(MeetPage::class.java).setup().get()
        // Two separate activities must get the same shared view model instance.
        assertSame(page.shared(), other.shared())

        val content = page.findViewById<ViewGroup>(android.R.id.content)
        // Walks loading, failed and empty; the retry button is clicked only where visible, and
        // exactly two of the three states show it.
        for ((which, text) in listOf(1 to R.string.meetcommon_common_loading_doing,
                3 to R.string.meetcommon_common_loading_failed, 4 to R.string.meetcommon_common_loading_empty)) {
            page.status(which)
            // The status view is added as the last child of the content frame.
            val status = content.getChildAt(content.childCount - 1)
            assertEquals(page.getString(text), status.findViewById<TextView>(R.id.tv_loading_text1).text)
            status.findViewById<View>(R.id.btn_loading_retry).let { if (it.visibility == View.VISIBLE) it.performClick() }
        }
        assertEquals(2, page.retries)
        val status = content.getChildAt(content.childCount - 1) as LoadingStatusView
        // Success hides the status view that is already attached (GONE) and does not remove it.
        page.status(2)
        assertEquals(View.GONE, status.visibility)

        page.title("Meeting")
        assertEquals("Meeting", page.findViewById<TextView>(R.id.tv_title_content).text)
        // The back view in the title is expected to finish the activity.
        page.findViewById<View>(R.id.tv_title_back).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun loginConflictDialogLogsOutOrSignsInAgain() {
        StandIn.backend
        val phone = StandIn.unique()
        // Registers a fresh phone number so the account is new; the callback stores it in
        // CommonConstant.account.
        HttpApi.post("mono-biz-app-meet/user/register", RegisterReq("86", phone, "Ann", "pw", "plate-1"),
            object : ApiCallback<Account>() {
                override fun onSuccess(data: Account?) { CommonConstant.account = data }
                override fun onFailed(code: Int) {}
            })
        StandIn.idleUntil { CommonConstant.account != null }
        // Kept so the test can tell when signing in again has produced a new session.
        val firstSession = CommonConstant.account!!.sessionId
        onTop()

        page.sendBroadcast(Intent("extra.action.login.conflict")); idle()
        assertEquals(page.getString(R.string.meetcommon_common_login_conflict_content), dialogText(R.id.tv_common_dialog_content))
        // Confirming the conflict dialog signs in again: a new sessionId, the saved account keeps
        // the phone and the account_monoid setting ends up equal to the new monoid.
        click(R.id.tv_common_dialog_sure)
        StandIn.idleUntil { CommonConstant.account!!.sessionId != firstSession }
        assertEquals(phone, AccountSp.getAccountInfo(page).phone)
        val monoid = CommonConstant.account!!.monoid
        StandIn.idleUntil { Settings.System.getString(page.contentResolver, "account_monoid") == monoid }

        page.sendBroadcast(Intent("extra.action.login.conflict")); idle()
        // Cancelling logs out instead: the saved account is gone, the setting becomes the literal
        // text "null" and the meeting launch intent starts with from=conflict.
        click(R.id.tv_common_dialog_cancel)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(AccountSp.getAccountInfo(page))
        StandIn.idleUntil { Settings.System.getString(page.contentResolver, "account_monoid") == "null" }
        val next = shadowOf(page).nextStartedActivity
        assertEquals("extra.activity.action.meeting.launch", next.action)
        assertEquals("conflict", next.getStringExtra("from"))
    }

    @Test
    fun fastMeetAndHomeKeyBroadcasts() {
        onTop()
        // compereId is the name the fast-meet dialog text shows.
        val meet = ReceiveQuickMeetEntity().apply { compereId = "Bob" }
        page.sendBroadcast(Intent("extra.broadcast.action.fast.meet").putExtra("data", meet)); idle()
        assertEquals(page.getString(R.string.meet_common_fast_meet_dialog_content, "Bob"), dialogText(R.id.tv_common_dialog_content))
        // Cancel must close the dialog and call onClickNotDealFastMeet once; confirm below passes
        // the same entity to onClickEnterFastMeet.
        click(R.id.tv_common_dialog_cancel)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, page.dealtLater)
        page.sendBroadcast(Intent("extra.broadcast.action.fast.meet").putExtra("data", meet)); idle()
        click(R.id.tv_common_dialog_sure)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Bob", page.entered!!.compereId)

        // The ignore-home key broadcast is expected to start the main home action.
        page.sendBroadcast(Intent("keyevent.ignorehome")); idle()
        assertEquals("extra.intent.action.main.home", shadowOf(page).nextStartedActivity.action)
    }

    @Test
    fun launchShowsLoadingAndToastsTheFailure() {
        val gate = CompletableDeferred<Unit>()
        // The block waits on the gate, so the loading dialog stays up until gate.complete lets
        // launch finish.
        page.run { gate.await() }; idle()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        gate.complete(Unit); idle()
        assertFalse(loading.isShowing)

        // An UnknownHostException from the block ends in the http_exception2 toast and leaves no
        // loading dialog.
        page.run { throw UnknownHostException("meet.example") }; idle()
        assertEquals(page.getString(R.string.meetcommon_common_http_exception2), ShadowToast.getTextOfLatestToast())
        assertFalse(loading.isShowing)
    }

    @Test
    fun tapOutsideTheFocusedInputHidesTheKeyboard() {
        val edit = page.findViewById<EditText>(MeetPage.EDIT)
        edit.requestFocus()
        shadowOf(page).setCurrentFocus(edit) // Robolectric's getCurrentFocus reads this, not the window
        val imm = page.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edit, 0)
        val at = IntArray(2).also { edit.getLocationInWindow(it) }
        // Sends only an ACTION_UP at the given window point.
        fun tap(x: Float, y: Float) = SystemClock.uptimeMillis().let { page.dispatchTouchEvent(MotionEvent.obtain(it, it, MotionEvent.ACTION_UP, x, y, 0)) }
        // A tap 5 px inside the input keeps the keyboard up; a tap 50 px below its bottom edge
        // hides it.
        tap(at[0] + 5f, at[1] + 5f)
        assertTrue(shadowOf(imm).isSoftInputVisible)
        tap(at[0] + 5f, at[1] + edit.height + 50f)
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun fragmentSharesTheModelLoadsToastsAndLaunches() {
        val part = MeetPart()
        page.supportFragmentManager.beginTransaction().add(MeetPage.CONTAINER, part).commitNow()
        // The fragment reaches the same shared model as its activity.
        assertSame(page.shared(), part.shared())

        val gate = CompletableDeferred<Unit>()
        part.run { gate.await() }; idle()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        gate.complete(Unit); idle()
        assertFalse(loading.isShowing)

        part.showMessage("note"); idle()
        assertEquals("note", ShadowToast.getTextOfLatestToast())
        // An IllegalArgumentException maps to the http_exception4 toast.
        part.run { throw IllegalArgumentException() }; idle()
        assertEquals(page.getString(R.string.meetcommon_common_http_exception4), ShadowToast.getTextOfLatestToast())

        // hidden while its request runs: the dialog still goes when the request ends
        val hiddenGate = CompletableDeferred<Unit>()
        part.run { hiddenGate.await() }; idle()
        assertTrue(loading.isShowing)
        // Hiding the fragment while its block still waits must not keep the dialog up.
        page.supportFragmentManager.beginTransaction().hide(part).commitNow()
        hiddenGate.complete(Unit); idle()
        assertFalse(loading.isShowing)
    }
}
