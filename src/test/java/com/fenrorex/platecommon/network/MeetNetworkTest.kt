/*
 * Drives MeetNetwork.instance through onMain against StandIn.backend, reading each reply's code
 * and body. The flows covered are registration and login, password reset, meetings, files, billing
 * and session conflict. One test posts through a raw Retrofit service from ServiceCreator to a
 * MockWebServer to see what goes on the wire. The last test stops the backend to get a real
 * connection failure, then gives it and other throwables to both ExceptionHandle classes. setUp
 * clears CommonConstant.account before each test, and tests that need headers set it themselves.
 */
package com.fenrorex.platecommon.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.fenrorex.platecommon.CommonConstant
import com.fenrorex.platecommon.StandIn
import com.fenrorex.platecommon.StandIn.onMain
import com.fenrorex.platecommon.StandIn.unique
import com.fenrorex.platecommon.entity.Account
import com.fenrorex.platecommon.http.entity.request.EnterMeetRequest
import com.fenrorex.platecommon.http.entity.request.MeetDetailRequest
import com.fenrorex.platecommon.http.entity.request.MeetGroupRequest
import com.fenrorex.platecommon.network.entity.*
import com.fenrorex.universal.app.FenrorexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.network.exception.ApiException
import com.fenrorex.platecommon.network.exception.ExceptionHandle
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrorexApplication::class)
class MeetNetworkTest {

    /**
     * A getter, so MeetNetwork.instance is read on every use and not kept in a field.
     */
    private val net get() = MeetNetwork.instance

    @Before
    fun setUp() {
        StandIn.backend
        CommonConstant.account = null
    }

    /**
     * Both helpers wrap the request in onMain and return the reply object with its code and body.
     */
    private fun register(phone: String, password: String = "pw") =
            onMain { net.register(RegisterReq("86", phone, "Ann", password, "plate-1")) }

    private fun login(phone: String, password: String) = onMain { net.login(LoginReq(phone, password, "86")) }

    @Test
    fun registerLogInAndLogOut() {
        val phone = unique()
        val registered = register(phone)
        assertEquals(8000, registered.code)
        // A repeated phone and a wrong password both give 9001. The right password returns the
        // same monoid with a new sessionId.
        assertEquals(9001, register(phone).code)
        assertEquals(9001, login(phone, "nope").code)
        val signedIn = login(phone, "pw")
        assertEquals(listOf(8000, registered.body.monoid), listOf(signedIn.code, signedIn.body.monoid))
        assertNotEquals(registered.body.sessionId, signedIn.body.sessionId)
        // After logout, StandIn.logged no longer reports the session from the successful login.
        assertEquals(8000, onMain { net.logout(LogoutReq(signedIn.body.monoid)) }.code)
        assertFalse(StandIn.logged(signedIn.body.sessionId, signedIn.body.monoid))
    }

    /**
     * Returns the reply as a String, so a body that is not JSON can still be read as it came.
     */
    interface RawService {
        @POST
        fun post(@Url url: String, @Body body: RequestBody): Call<String>
    }

    @Test
    fun replyThatIsNotJsonIsHandedBackFromOneCallWithTheHeaders() {
        CommonConstant.account = Account().apply { monoid = "M1"; sessionId = "S1" }
        MockWebServer().use { server ->
            repeat(2) { server.enqueue(MockResponse().setBody("not json")) }
            val call = ServiceCreator.create<RawService>().post(server.url("/order").toString(), RequestBody.create(null, "{}"))
            assertEquals("not json", call.execute().body())
            assertEquals(1, server.requestCount)
            // The headers carry the monoid and sessionId of the account set at the start of the
            // test.
            assertEquals(listOf("M1", "S1"), server.takeRequest().let { listOf(it.getHeader("monoid"), it.getHeader("sessionId")) })
        }
    }

    @Test
    fun verifyCodeResetsThePasswordAndTheProfileIsEdited() {
        val phone = unique()
        val monoid = register(phone, "old").body.monoid
        assertEquals(8000, onMain { net.getVerifyCode(VerifyCodeReq(phone, "86", "2")) }.code)
        // smsCode reads the code the backend issued for this phone after the type "2" request.
        val code = StandIn.backend.smsCode(phone)!!
        // Picks a code that cannot match: "000000", or "111111" when the real code happens to be
        // "000000".
        assertEquals(9001, onMain { net.checkVerity(CheckVerityReq(phone, "000000".takeIf { it != code } ?: "111111")) }.code)
        assertEquals(8000, onMain { net.checkVerity(CheckVerityReq(phone, code)) }.code)
        // Once the password is changed with the valid code, the old password gives 9001 and the
        // new one 8000.
        assertEquals(8000, onMain { net.modifyPassword(ModifyPasswordReq("86", phone, "new", code)) }.code)
        assertEquals(9001, login(phone, "old").code)
        assertEquals(8000, login(phone, "new").code)

        // A password change with a wrong oldPassword gets 9001. A profile edit without password
        // fields returns the new fields, and the next login shows the new username.
        assertEquals(9001, onMain { net.modifyUserInfo(ModifyUserInfoReq(monoid, password = "x", oldPassword = "bad")) }.code)
        val edited = onMain { net.modifyUserInfo(ModifyUserInfoReq(monoid, username = "Anna", company = "Acme")) }
        assertEquals(listOf("Anna", "Acme"), listOf(edited.body.username, edited.body.company))
        assertEquals("Anna", login(phone, "new").body.username)
    }

    @Test
    fun meetingRunsFromCreationToItsEnd() {
        val owner = register(unique()).body.monoid
        val meet = onMain { net.createMeet(CreateMeetReq("Review", 1L, 2L, "Room 2", owner, "30", owner)) }.body
        // The owner moves the new meeting to state "2" before anyone joins.
        assertEquals(8000, onMain { net.editMeetState(EditMeetStateReq(owner, meet.meetId, "2")) }.code)
        fun join(who: String, name: String) = onMain {
            net.fetchJoinMeet(EnterMeetRequest().apply { inviteCode = meet.inviteCode; participant = name; createby = who; deviceIdStr = "d-$name" })
        }.body
        val host = join(owner, "Ann")
        // The guest id is built from the owner's, so it is distinct whenever the owner's is.
        val guest = join("guest-" + owner, "Bob")
        val info = onMain { net.getMeetInfo(MeetDetailRequest().apply { meetId = meet.meetId }) }.body
        assertEquals(listOf("Review", "2"), listOf(info.theme, info.state))
        // Members are listed host first, with identities 0 and 1.
        assertEquals(listOf(0, 1), onMain { net.getMeetMember(MeetGroupRequest().apply { meetId = meet.meetId }) }.body.map { it.identity })

        onMain { net.ownerOperateMute(OwnerOperateReq(meet.meetId, guest.tid, "1", "1", null)) }
        onMain { net.ownerOperateVideo(OwnerOperateReq(meet.meetId, guest.tid, "1", "1", null)) }
        val members = onMain { net.getMeetMembers(GetMeetManagerMemberReq(meet.meetId)) }.body
        // Only the guest was muted and had video turned off. The host shows "0/0" and the guest
        // "1/1".
        assertEquals(listOf("0/0", "1/1"), members.map { it.singleMute + "/" + it.singleDisVideo })

        val token = onMain { net.updateToken(AgoraTokenReq(meet.inviteCode, guest.tid)) }.body.token
        assertTrue(token.contains(guest.tid) && token != guest.token)
        assertEquals(listOf("Ann", "Bob"), onMain { net.getParticipantInfo(GetParticipantInfoReq(listOf(host.tid, guest.tid))) }.body.map { it.participant })
        assertEquals("Bob", onMain { net.getUserInfoByTid(GetUserInfoReq(guest.tid)) }.body.participant)

        // While the meeting is in state "2" the owner's check gives status 1. After the guest
        // exits with state "3" and the owner sets the meeting to "3", it gives 0.
        assertEquals(1, onMain { net.getDoingMeet(GetMeetStateReq(owner, "2")) }.body.status)
        assertEquals(8000, onMain { net.exitMeet(ExitMeetReq(meet.meetId, guest.tid, "3", "now")) }.code)
        assertEquals("3", onMain { net.getMeetMember(MeetGroupRequest().apply { meetId = meet.meetId }) }.body[1].state)
        assertEquals(8000, onMain { net.editMeetState(EditMeetStateReq(owner, meet.meetId, "3")) }.code)
        assertEquals(0, onMain { net.getDoingMeet(GetMeetStateReq(owner, "2")) }.body.status)
        val orders = onMain { net.getHistoryMeet(HistoryMeetReq(owner, 1, 10)) }.body
        // The owner's history then holds one row, in state "3" with meetCost "0".
        assertEquals(listOf(1, "3", "0"), listOf(orders.total, orders.rows[0].state, orders.rows[0].meetCost))
    }

    @Test
    fun fastMeetingWaitsOnTheInvitedDeviceUntilItJoins() {
        val device = unique("plate")
        // The fast meeting invites only this device. The device's pending list holds the meeting
        // until a join from that device, then it is empty.
        val fast = onMain { net.startFastMeet(FastMeetReq("Now", "M9", "Ann", "M9", "M9", "zh", "", mutableListOf(device))) }.body
        assertEquals(listOf(fast.meetId), onMain { net.getDealMeetByDeviceId(GetDealMeetReq(device)) }.body.map { it.meetId })
        assertEquals(listOf(fast.meetId), onMain { net.getMeetHistoryList(HistoryMeetListReq(device, 1, 10)) }.body.datas.map { it.meetId })
        onMain { net.fetchJoinMeet(EnterMeetRequest().apply { inviteCode = fast.inviteCode; participant = "Cy"; createby = "M10"; deviceIdStr = device }) }
        assertEquals(0, onMain { net.getDealMeetByDeviceId(GetDealMeetReq(device)) }.body.size)
    }

    @Test
    fun meetingFilesAndSharedFilesAreListed() {
        val meetId = onMain { net.startFastMeet(FastMeetReq("Docs", "M1", "Ann", "M1", "M1", "zh", "", mutableListOf())) }.body.meetId
        // Files are added straight on the backend. The upMonoid filter returns only M2's file,
        // while the share list has both.
        StandIn.backend.addMeetFile(meetId, "M1", "a.pdf")
        StandIn.backend.addMeetFile(meetId, "M2", "b.png")
        assertEquals(listOf("a.pdf", "b.png"), onMain { net.getMeetUpFileList(MeetUpFileReq(meetId)) }.body.map { it.fileName })
        assertEquals(listOf("b.png"), onMain { net.getMeetUpFileList(MeetUpFileReq(meetId, upMonoid = "M2")) }.body.map { it.fileName })
        assertEquals(2, onMain { net.getShareFile(GetShareFileReq("M1", meetId)) }.body.size)
    }

    @Test
    fun billingOffersPlansButNothingIsPaid() {
        val monoid = register(unique()).body.monoid
        assertEquals(0, onMain { net.getBalance(GetBalanceReq(monoid)) }.body.balance)
        assertTrue(onMain { net.getChargeRuleUrl(ChargeRuleReq("en")) }.body.startsWith(StandIn.backend.baseUrl))
        assertTrue(onMain { net.getRechargePackageList(GetRechargePackageReq("en")) }.body.topup.isNotEmpty())
        val plan = onMain { net.getSetMealList(GetSetMealListReq("en")) }.body.mList[0]
        // Buys the first listed plan. The order's qrCode contains its orderNo, and an unknown plan
        // id gets 9001.
        val order = onMain { net.buyPurchasePlan(BuyPurchasePlanReq("1", "1", monoid, plan.tid)) }.body
        assertTrue(order.qrCode.contains(order.orderNo))
        assertEquals(9001, onMain { net.buyPurchasePlan(BuyPurchasePlanReq("1", "1", monoid, "none")) }.code)
        // remainingdays stays "0", yet the unpaid order still shows in the record list.
        assertEquals("0", onMain { net.getBuyServerInfo(GetBuyServerInfoReq(monoid)) }.body.remainingdays)
        assertEquals(listOf(order.orderNo), onMain { net.getBuyRecordList(GetBuyRecordListReq(monoid, 1, 10)) }.body.datas.map { it.comorderno })
    }

    @Test
    fun sessionTakenOverElsewhereRaisesTheLoginConflictBroadcast() {
        val phone = unique()
        val first = register(phone).body
        // The first session is made current, so its monoid and sessionId go with the checks below.
        CommonConstant.account = Account().apply { monoid = first.monoid; sessionId = first.sessionId }
        val heard = mutableListOf<String?>()
        FenrorexApplication.getFenrorexContext().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { heard.add(intent?.action) }
        }, IntentFilter("extra.action.login.conflict"))
        assertEquals(8000, onMain { net.getDoingMeet(GetMeetStateReq(first.monoid, "2")) }.code)
        login(phone, "pw")
        // After the same phone logs in again, the old session gets 7777. idleUntil lets the
        // conflict broadcast be delivered before it is checked.
        assertEquals(7777, onMain { net.getDoingMeet(GetMeetStateReq(first.monoid, "2")) }.code)
        StandIn.idleUntil { heard.isNotEmpty() }
        assertEquals(listOf("extra.action.login.conflict"), heard)
    }

    @Test
    fun stoppedBackendThrowsAndExceptionHandleGivesTheNetworkText() {
        // The backend is restarted in finally, so later tests find it running even if the call
        // does not throw.
        StandIn.backend.stop()
        val refused = try {
            onMain { net.getBalance(GetBalanceReq("M1")) }
            null
        } catch (e: Throwable) {
            e
        } finally {
            StandIn.backend.start()
        }
        // With the backend stopped, onMain throws a ConnectException instead of returning a reply.
        assertTrue(refused is ConnectException)
        val context = FenrorexApplication.getFenrorexContext()
        val network = context.getString(R.string.meetcommon_common_http_exception2)
        val httpError = HttpException(Response.error<Any>(500, ResponseBody.create(null, "")))
        // A refused connection, a timeout and an HTTP 500 all map to the same network text and to
        // errorCode 1004. The ExceptionHandle in the http package gives the same text.
        for (e in listOf(refused!!, SocketTimeoutException(), httpError)) {
            assertEquals(network, ExceptionHandle.handleException(e))
            assertEquals(1004, ExceptionHandle.errorCode)
            assertEquals(network, com.fenrorex.platecommon.http.exception.ExceptionHandle.handleException(e))
        }
        // A RuntimeException with this message maps to the exception5 string, while an
        // ApiException's own message is returned unchanged.
        assertEquals(context.getString(R.string.meetcommon_common_http_exception5), ExceptionHandle.handleException(RuntimeException("response body is null")))
        assertEquals("no seat left", ExceptionHandle.handleException(ApiException("no seat left")))
    }
}
