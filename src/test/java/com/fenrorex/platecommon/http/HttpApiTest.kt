/*
 * Runs the HttpApi wrappers under Robolectric against StandIn.backend and checks how each reply
 * reaches its caller. Replies arrive in three ways: the generic post callback, the Observable
 * calls read with blockingFirst, and an HttpObserver that turns a sign-in elsewhere into a dialog.
 * Before each test, setUp clears CommonConstant.account, so a test that needs a current account
 * sets one itself. In the login and conflict tests the order of calls matters. The account must be
 * current before the same phone signs in a second time, and only requests made after that second
 * sign-in get the 7777 reply.
 */
package com.fenrorex.platecommon.http

import com.alibaba.fastjson.JSON
import com.fenrorex.platecommon.CommonConstant
import com.fenrorex.platecommon.StandIn
import com.fenrorex.platecommon.StandIn.unique
import com.fenrorex.platecommon.entity.Account
import com.fenrorex.platecommon.http.entity.request.BalanceRequest
import com.fenrorex.platecommon.http.entity.request.CheckMeetingRequest
import com.fenrorex.platecommon.http.entity.request.CheckPodiumRequest
import com.fenrorex.platecommon.http.entity.request.CreateMeetRequest
import com.fenrorex.platecommon.http.entity.request.EditMeetRequest
import com.fenrorex.platecommon.http.entity.request.EnterMeetRequest
import com.fenrorex.platecommon.http.entity.request.HistoryMeetRequest
import com.fenrorex.platecommon.http.entity.request.LocalParticipantRequest
import com.fenrorex.platecommon.http.entity.request.LoginRequest
import com.fenrorex.platecommon.http.entity.request.MeetDetailRequest
import com.fenrorex.platecommon.http.entity.request.MeetGroupRequest
import com.fenrorex.platecommon.http.entity.request.QuickMeetRequest
import com.fenrorex.platecommon.http.entity.request.ReportMeetLanguage
import com.fenrorex.platecommon.http.entity.request.UpdateMeetStateRequest
import com.fenrorex.platecommon.http.entity.response.EnterMeetResponse
import com.fenrorex.platecommon.network.entity.RegisterReq
import com.fenrorex.platecommon.entity.LoginEntity
import com.fenrorex.platecommon.util.AccountSp
import com.fenrorex.platecommon.util.PreferencesUtil
import com.fenrorex.universal.app.FenrorexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import android.view.View
import com.fenrorex.platecommon.R
import io.reactivex.disposables.Disposable
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrorexApplication::class)
class HttpApiTest {

    @Before
    fun setUp() {
        // The value is thrown away; the line only touches StandIn.backend before any request of
        // the test is sent.
        StandIn.backend
        // Removes any account left by an earlier test, so requests carry none until a test sets
        // one.
        CommonConstant.account = null
    }

    /** Registers through the generic HttpApi.post; returns what reached the callback. */
    private fun register(phone: String, password: String = "pw"): List<Any?> {
        // The list is filled in callback order. A success gives [Account, "finish"] and a
        // rejection gives [code, "finish"].
        val calls = mutableListOf<Any?>()
        HttpApi.post("mono-biz-app-meet/user/register", RegisterReq("86", phone, "Ann", password, "plate-1"),
                object : ApiCallback<Account>() {
                    override fun onSuccess(data: Account?) { calls.add(data) }
                    override fun onFailed(code: Int) { calls.add(code) }
                    override fun onFinish() { calls.add("finish") }
                })
        // post returns before the callback has run. idleUntil keeps the test running until
        // onFinish has been recorded, so the returned list is complete.
        StandIn.idleUntil { "finish" in calls }
        return calls
    }

    @Test
    fun postDecodesTheBodyToTheCallbackTypeAndPassesOtherCodesToOnFailed() {
        val phone = unique()
        // The first registration decodes to an Account with the same phone and a non-empty monoid.
        // A second registration with that phone goes to onFailed with 9001 and still reaches
        // onFinish.
        val first = register(phone)
        assertEquals(phone, (first[0] as Account).phone)
        assertTrue((first[0] as Account).monoid.isNotEmpty())
        assertEquals(listOf<Any?>(9001, "finish"), register(phone))
    }

    @Test
    fun loginSendsTheAccountAsHeadersUntilAnotherSignInTakesItOver() {
        val phone = unique()
        register(phone, "secret")
        val request = LoginRequest().apply {
            username = phone; password = "wrong"; areaCode = "86"; devicenumber = "plate-1"; imei = ""; mac = ""; pcorapp = "app"
        }
        // A wrong password comes back as code 9001 inside the emitted item, not as an error, so
        // blockingFirst returns normally.
        assertEquals(9001, HttpApi.login(request).blockingFirst().code)
        request.password = "secret"
        val reply = HttpApi.login(request).blockingFirst()
        assertEquals(8000, reply.code)
        // bodyContent holds the account JSON. Making it current lets the later checks send its
        // monoid and sessionId.
        val account = JSON.parseObject(reply.bodyContent, Account::class.java)
        CommonConstant.account = account
        val context = FenrorexApplication.getFenrorexContext()
        AccountSp.saveAccountInfo(context, account)
        assertEquals(account.sessionId, AccountSp.getAccountInfo(context).sessionId)
        // Stores both monoid and phone. The next call passes a blank monoid and no phone, and the
        // read-back still shows both first values.
        PreferencesUtil.setMonoid(context, LoginEntity().also { it.monoid = account.monoid; it.phone = phone })
        PreferencesUtil.setMonoid(context, LoginEntity().apply { monoid = "" }) // blank fields keep what is stored
        assertEquals(listOf(account.monoid, phone), PreferencesUtil.getMonoid(context)!!.let { listOf(it.monoid, it.phone) })

        val check = CheckMeetingRequest().apply { createby = account.monoid; state = "2" }
        // With this account current, the check is answered with 8000.
        assertEquals(8000, HttpApi.checkDoingMeet(check).blockingFirst().code)
        HttpApi.login(request).blockingFirst() // the same account signs in elsewhere
        // After the second login, the same request with the same account now gets 7777.
        assertEquals(7777, HttpApi.checkDoingMeet(check).blockingFirst().code)

        // Clearing the saved account also leaves CommonConstant.account null. StandIn.logged then
        // no longer reports the first session as signed in.
        AccountSp.clearSaveAccount(context)
        assertNull(AccountSp.getAccountInfo(context))
        assertNull(CommonConstant.account)
        assertFalse(StandIn.logged(account.sessionId, account.monoid, "secret"))
    }

    @Test
    fun meetingIsCreatedJoinedStartedAndItsSeatsReported() {
        val owner = unique("M")
        val guestId = unique("M")
        // The owner is both creator and compere. The returned inviteCode and meetId drive every
        // later call in this test.
        val meet = HttpApi.createMeeting(CreateMeetRequest().apply {
            theme = "Weekly"; site = "Room 1"; compereId = owner; createby = owner; minutes = "60"; sType = 2
            deviceIdStr = "plate-A"; systemLanguage = "zh"; startTime = 1L; endTime = 2L
        }).blockingFirst().body
        // join parses bodyContent into EnterMeetResponse to get the seat's identity, tid and
        // token.
        fun join(who: String, name: String, device: String) = JSON.parseObject(HttpApi.enterMeeting(EnterMeetRequest().apply {
            inviteCode = meet.inviteCode; participant = name; createby = who; deviceIdStr = device
        }).blockingFirst().bodyContent, EnterMeetResponse::class.java)
        val host = join(owner, "Ann", "plate-A")
        val guest = join(guestId, "Bob", "plate-B")
        // The owner joins with identity 0 and the guest with 1.
        assertEquals(listOf(0, 1), listOf(host.identity, guest.identity))

        // Both calls ask for state "2". The guest's edit gets 9001, the owner's gets 8000, and the
        // detail then shows state "2".
        fun edit(by: String) = HttpApi.editMeeting(EditMeetRequest().apply { createby = by; meetId = meet.meetId; state = "2" }).blockingFirst().code
        assertEquals(9001, edit(guestId))
        assertEquals(8000, edit(owner))
        assertEquals("2", HttpApi.getMeetingDetail(MeetDetailRequest().apply { meetId = meet.meetId }).blockingFirst().body.state)

        // These reports rename the guest, set the host's languages and set the guest's state to
        // "3". The seat list then reads "Ann/1" for the untouched host and "Bob B./3" for the
        // guest.
        HttpApi.reportLocalParticipant(LocalParticipantRequest().apply { meetId = meet.meetId; tid = guest.tid; participant = "Bob B." }).blockingFirst()
        HttpApi.reportMeetLanguage(ReportMeetLanguage().apply { meetId = meet.meetId; tid = host.tid; language = "zh-CN,en-US" }).blockingFirst()
        HttpApi.updateMeetPersonState(UpdateMeetStateRequest().apply { meetId = meet.meetId; tid = guest.tid; state = "3"; endTime = "t" }).blockingFirst()
        val seats = HttpApi.getMeetingGroup(MeetGroupRequest().apply { meetId = meet.meetId }).blockingFirst().body
        assertEquals(listOf("Ann/1", "Bob B./3"), seats.map { it.participant + "/" + it.state })

        // Checking by the guest's id still finds the running meeting, with status 1 and the same
        // meetId.
        val running = HttpApi.checkDoingMeet(CheckMeetingRequest().apply { createby = guestId; state = "2" }).blockingFirst().body
        assertEquals(listOf(1, meet.meetId), listOf(running.status, running.meetId))
        val podium = HttpApi.checkDoingPodium(CheckPodiumRequest().apply { monoId = owner; serialNumber = "plate-A" }).blockingFirst().body
        // firstTransLang is "zh-CN", the first entry of the comma list "zh-CN,en-US" reported for
        // the host's tid.
        assertEquals(listOf("1", host.tid, "zh-CN"), listOf(podium.status.toString(), podium.tid, podium.firstTransLang))
        // The token fetched for the guest contains both meetId and the guest's tid, and it differs
        // from the token returned on joining.
        val token = HttpApi.getAgoraToken(meet.inviteCode, guest.tid).blockingFirst().body.token
        assertTrue(token.contains(meet.meetId) && token.contains(guest.tid))
        assertNotEquals(guest.token, token)
    }

    @Test
    fun quickMeetingShowsInTheDeviceHistoryAndBillingIsUnpaid() {
        // The device id is unique, so the history for it starts with this quick meeting; the test
        // checks entry 0 only.
        val device = unique("plate")
        val quick = HttpApi.quickMeet(QuickMeetRequest().apply {
            theme = "Quick"; compereId = "M1"; participant = "Ann"; createby = "M1"; updateby = "M1"; systemLanguage = "zh"
            lastMeetId = ""; deviceId = listOf(device); sType = 2
        }).blockingFirst()
        val meetId = JSON.parseObject(quick.bodyContent).getString("meetId")
        val history = HttpApi.getMeetHistoryList(HistoryMeetRequest().apply { deviceIdStr = device; curPage = 1; pageSize = 10 }).blockingFirst()
        assertEquals(meetId, JSON.parseObject(history.bodyContent).getJSONArray("datas").getJSONObject(0).getString("meetId"))

        // The charge-rule URL starts with the backend's baseUrl, and the balance for "M1" reads 0.
        assertTrue(HttpApi.getChargeRuleUrl("en").blockingFirst().body.startsWith(StandIn.backend.baseUrl))
        val balance = HttpApi.getBalance(BalanceRequest("M1")).blockingFirst()
        assertEquals(0, JSON.parseObject(balance.bodyContent).getIntValue("balance"))
    }

    @Test
    fun conflictReplyShowsTheDialogInsteadOfTheResultAndItsButtonSignsOut() {
        // A real activity is built because HttpObserver is constructed with one and the conflict
        // dialog is shown over it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val phone = unique()
        val account = register(phone)[0] as Account
        CommonConstant.account = account
        AccountSp.saveAccountInfo(activity, account)
        val results = mutableListOf<Int>()
        // onHttpError rethrows, so any error fails the test. Only codes handed to onHttpResult are
        // collected.
        val observer = object : HttpObserver(activity) {
            override fun onHttpError(e: Throwable) { throw e }
            override fun onHttpResult(t: HttpBaseBean) { results.add(t.code) }
            override fun onHttpDisposable(d: Disposable) {}
        }
        // The first request, with the account current, reaches onHttpResult with 8000. The same
        // request after the login below does not reach it, so results holds one code.
        HttpApi.getBalance(BalanceRequest(account.monoid)).subscribe(observer)
        HttpApi.login(LoginRequest().apply { username = phone; password = "pw"; areaCode = "86" }).blockingFirst()
        HttpApi.getBalance(BalanceRequest(account.monoid)).subscribe(observer)
        assertEquals(listOf(8000), results)

        // The conflict shows a dialog. Clicking its sure button clears the saved and the current
        // account and starts an activity whose "from" extra is "conflict".
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_common_dialog_sure).performClick()
        assertNull(AccountSp.getAccountInfo(activity))
        assertNull(CommonConstant.account)
        assertEquals("conflict", shadowOf(activity).nextStartedActivity.getStringExtra("from"))
    }
}
