package com.fenrorex.platecommon.http

import com.alibaba.fastjson.JSON
import com.fenrorex.platecommon.StandIn
import com.fenrorex.platecommon.StandIn.unique
import com.fenrorex.platecommon.db.ChatDbManager
import com.fenrorex.platecommon.db.resetDbManager
import com.fenrorex.platecommon.entity.request.DeviceDetailRequest
import com.fenrorex.platecommon.entity.response.DeviceDetailResponse
import com.fenrorex.platecommon.model.UserInfoModel
import com.fenrorex.platecommon.util.UserInfoUtil
import com.fenrorex.universal.app.FenrorexApplication
import com.fenrorex.universal.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrorexApplication::class)
class ApiClientTest {

    private val context get() = FenrorexApplication.getFenrorexContext()

    @Before
    fun setUp() {
        // Reading backend starts the server and sets the host property on first use, which has to
        // happen before ApiClient is built.
        StandIn.backend
        resetDbManager()
    }

    @Test
    fun contactRefreshStoresTheDeviceUserAndItsCompanyThenClearsThemWhenUnbound() {
        // A nameplate's user id is its device number, which is how group members are named.
        val device = unique("plate")
        val other = unique("plate")
        val company = unique("C")
        // Writing the device id file makes the app treat device as its own device number.
        File(context.filesDir, Utils.DEVICE_ID_FILE).writeText(device)
        StandIn.backend.bindUser(device, device, company, "Ann", title = "CEO")
        StandIn.backend.bindUser(other, other, company, "Bob")
        StandIn.backend.addGroup(company, unique("G"), "Board", device, listOf(device, other))
        var refreshed = 0
        // The listener counts finished refreshes; each idleUntil waits for the next count, because
        // results are posted to the main looper.
        UserInfoModel.instance.setListener { refreshed++ }

        UserInfoModel.instance.updateContact()
        StandIn.idleUntil { refreshed == 1 }
        // The user's own names, title and company come from the binding of this device.
        assertEquals(listOf("Ann", "CEO", company), UserInfoUtil.getUserInfo(context).let { listOf(it.names, it.title, it.company) })
        assertTrue(UserInfoUtil.getIsExistsUserInfo(context))
        assertEquals(setOf(device, other), ChatDbManager.queryUserInfoList(context).map { it.userId }.toSet())
        val group = ChatDbManager.queryGroupInfoList(context).single()
        // dfGroupName is built from member names, each followed by a comma: "Ann,Bob,".
        assertEquals(listOf("Board", "Ann,Bob,"), listOf(group.groupName, group.dfGroupName))
        // Each of the two members has one join row, so the total is 2.
        assertEquals(2, ChatDbManager.queryGroupJoinUser(context, other)!!.size + ChatDbManager.queryGroupJoinUser(context, device)!!.size)

        // Once the device is unbound, the next refresh clears the stored user and empties both the
        // user and group tables.
        StandIn.backend.unbindDevice(device)
        UserInfoModel.instance.updateContact()
        StandIn.idleUntil { refreshed == 2 }
        assertFalse(UserInfoUtil.getIsExistsUserInfo(context))
        assertEquals(0, ChatDbManager.queryUserInfoList(context).size + ChatDbManager.queryGroupInfoList(context).size)
    }

    @Test
    fun unknownSenderProfileIsFetchedSynchronously() {
        val user = unique("plate")
        StandIn.backend.bindUser(user, user, "Acme", "Cy", nickname = "cy")
        // execute() runs the call on the test thread, so no looper idling is needed.
        fun fetch(id: String) = ApiClient.getInstance()
                .executeDeviceDetail(DeviceDetailRequest(DeviceDetailRequest.RequestParams().apply { userid = id })).execute().body()!!
        val body = fetch(user)
        assertEquals(8000, body.code)
        // Success is code 8000, with the profile carried as JSON in bodyContent and parsed with
        // fastjson.
        val profile = JSON.parseObject(body.bodyContent, DeviceDetailResponse::class.java)
        assertEquals(listOf(user, "Cy", "cy", "Acme"), listOf(profile.deviceid, profile.names, profile.nickname, profile.company))
        // An id the backend doesn't know returns code 9002.
        assertEquals(9002, fetch(unique("nobody")).code)
    }
}
