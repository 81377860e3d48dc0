/*
 * Robolectric tests, run under FenrorexApplication, of the app's storage helpers: preference
 * delegates and utilities, saved account and profile, device-id file readers, and JSON-backed
 * queries over recordings and notes. Each test writes values, reads them back and checks the
 * defaults that come back for missing or null data, such as an empty string or -1.
 */
package com.fenrorex.platecommon.util

import com.fenrorex.platecommon.CommonConstant
import com.fenrorex.platecommon.entity.Account
import com.fenrorex.platecommon.entity.response.UserDetailResponse
import com.fenrorex.universal.app.FenrorexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrorexApplication::class)
class StoredDataUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Delegated properties read and write preference keys and return the given default while the
     * key is absent.
     */
    private var meetName: String by Preference("meet_name", "")
    private var subtitleSize: Int by Preference("subtitle_size", 28)

    @Test
    fun preferenceDelegateAndHelpersRoundTrip() {
        assertEquals(28, subtitleSize)
        // Both delegates must read back what was written.
        meetName = "Board"
        subtitleSize = 32
        assertEquals(listOf<Any>("Board", 32), listOf(meetName, subtitleSize))
        Preference.setValue("login_flag", true)
        assertEquals(true, Preference.getValue("login_flag", false))
        // After the key is removed, the delegate falls back to its "" default.
        Preference.clearPreference("meet_name")
        assertFalse(Preference.contains("meet_name"))
        assertEquals("", meetName)
    }

    @Test
    fun preferencesUtilKeepsMeetingAndSubtitleValues() {
        PreferencesUtil.putMeetId(app, "m-100")
        // A null nickname must read back as an empty string.
        PreferencesUtil.putMeetNickname(app, null)
        PreferencesUtil.putSubtitleReceiver(app, false)
        PreferencesUtil.putSelectLanId(app, 3)
        assertEquals(28, PreferencesUtil.getSubtitleSize(app))
        assertEquals(listOf<Any>("m-100", "", false, 3), listOf(PreferencesUtil.getMeetId(app),
            PreferencesUtil.getMeetNickname(app), PreferencesUtil.isSubtitleReceiver(app), PreferencesUtil.getSelectLanId(app)))
        // After init(app), the context-free setValue writes the same store that
        // getSubtitleSize(app) reads, so 36 shows through both.
        PreferencesUtil.init(app)
        PreferencesUtil.setValue(PreferencesUtil.KEY_SUBTITLE_SIZE, 36)
        assertEquals(36, PreferencesUtil.getValue<Int>(PreferencesUtil.KEY_SUBTITLE_SIZE, 0))
        assertEquals(36, PreferencesUtil.getSubtitleSize(app))
    }

    @Test
    fun sharePreUtilsKeepsTheFlagsUntilClearAll() {
        SharePreUtils.setSN(app, true)
        SharePreUtils.setSettingRedDot(app, true)
        assertTrue(SharePreUtils.getSN(app) && SharePreUtils.getSettingRedDot(app))
        // clearAll resets both flags to false.
        SharePreUtils.clearAll(app)
        assertFalse(SharePreUtils.getSN(app) || SharePreUtils.getSettingRedDot(app))
    }

    @Test
    fun accountSpSavesReadsAndClearsTheAccount() {
        assertNull(AccountSp.getAccountInfo(app))
        // A null phone must read back as an empty string.
        AccountSp.saveAccountInfo(app, Account().apply { monoid = "m1"; username = "alice"; pwd = "pw"; phone = null })
        val back = AccountSp.getAccountInfo(app)!!
        assertEquals(listOf("m1", "alice", "pw", ""), listOf(back.monoid, back.username, back.pwd, back.phone))
        CommonConstant.account = back
        // Clearing the saved account also sets CommonConstant.account to null.
        AccountSp.clearSaveAccount(app)
        assertNull(AccountSp.getAccountInfo(app))
        assertNull(CommonConstant.account)
    }

    @Test
    fun userInfoUtilSetsReadsAndClearsTheProfile() {
        UserInfoUtil.setUserInfo(app, UserDetailResponse().apply { company = "Fx"; nickname = "Al"; userid = "u9"; tid = 42L })
        val info = UserInfoUtil.getUserInfo(app)
        assertEquals(listOf<Any?>("Fx", "Al", "u9", 42L, ""), listOf(info.company, info.nickname, info.userid, info.tid, info.title))
        assertEquals(listOf("u9", "Fx"), listOf(UserInfoUtil.getUserId(app), UserInfoUtil.getUserCompany(app)))
        // Passing null resets the profile: userid and nickname become "" and tid becomes -1.
        UserInfoUtil.setUserInfo(app, null)
        assertEquals(listOf<Any?>("", "", -1L), UserInfoUtil.getUserInfo(app).let { listOf(it.userid, it.nickname, it.tid) })
    }

    @Test
    fun deviceIdAndModelComeFromTheDeviceIdFile() {
        // From "NP3 0042" CommonUtil expects "NP30042" with the space removed, DeviceUtil expects
        // the text unchanged, and both give "NP3", the part before the space, as the model.
        File(app.filesDir, "device_id").writeText("NP3 0042")
        CommonUtil.initDeviceId()
        assertEquals(listOf("NP30042", "NP3"), listOf(CommonUtil.getDeviceId(), CommonUtil.getProductModel()))
        assertEquals(listOf("NP3 0042", "NP3"), listOf(DeviceUtil.getDeviceId(), DeviceUtil.getProductModel()))
    }

    @Test
    fun bridgeServiceHelperListsRecordingsByTimeAndNotes() {
        File(app.filesDir, "bridge_recordings.json").writeText(
            """[{"id":2,"recodeName":"Review","saveTime":200,"strText":"budget"},
                {"id":1,"recodeName":"Kickoff","saveTime":100,"strText":"budget"},
                {"id":3,"recodeName":"Other","saveTime":150,"strText":"lunch"}]""")
        File(app.filesDir, "bridge_notes.json").writeText("""[{"id":5,"title":"Minutes","saveTime":50}]""")
        // Only the recordings whose text is "budget" match; they come back sorted by saveTime
        // ascending with type 4, and each body holds the record's JSON.
        val records = BridgeServiceHelper.queryRecodeData("budget", 0, Long.MAX_VALUE, 1, 10)
        assertEquals(listOf("1:Kickoff:100:4", "2:Review:200:4"), records.map { "${it.id}:${it.title}:${it.time}:${it.type}" })
        assertTrue(records[0].body.contains("\"recodeName\":\"Kickoff\""))
        // An empty keyword matches the one note, which comes back with type 2.
        val notes = BridgeServiceHelper.queryNoteBookData("", 0, Long.MAX_VALUE, 1, 10)
        assertEquals(listOf("5:Minutes:50:2"), notes.map { "${it.id}:${it.title}:${it.time}:${it.type}" })
    }
}
