/*
 * Tests the meeting, call, subtitle, custom-command, device-report and occupancy paths of the push
 * client against the server and peer helpers that PushTestBase provides. Most tests connect a
 * MeetModel, send requests or inject messages as PEER, and block with await until the expected
 * callbacks or peer deliveries appear. They then check payloads, echoed session numbers and stored
 * notices. Within a test, order matters: the gid from a create reply feeds every later request,
 * and a later reply under the same key replaces the one that body reads.
 */
package com.fenrorex.platecommon.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenrorex.conference.ui.activity.CallerActivity
import com.fenrorex.platecommon.db.NoticeDbManager
import com.fenrorex.platecommon.entity.SyncLocationEntity
import com.fenrorex.platecommon.entity.db.UserInfoEntity
import com.fenrorex.platecommon.entity.request.CallCreateRequest
import com.fenrorex.platecommon.entity.request.CallCreateResponse
import com.fenrorex.platecommon.entity.request.CallHeartbeat
import com.fenrorex.platecommon.entity.request.CallRedoRequest
import com.fenrorex.platecommon.entity.request.CallStateChangeRequest
import com.fenrorex.platecommon.entity.request.CommandHeartbeat
import com.fenrorex.platecommon.entity.request.CommandHistoryRead
import com.fenrorex.platecommon.entity.request.CommandHistoryStateCount
import com.fenrorex.platecommon.entity.request.CommandLanguageList
import com.fenrorex.platecommon.entity.request.CommandMemberState
import com.fenrorex.platecommon.entity.request.CreateMeetRequest
import com.fenrorex.platecommon.entity.request.ExitMeetRequest
import com.fenrorex.platecommon.entity.request.GetMeetListRequest
import com.fenrorex.platecommon.entity.request.HistoryContentRequest
import com.fenrorex.platecommon.entity.request.InviteMemberRequest
import com.fenrorex.platecommon.entity.request.InviterMeetRequest
import com.fenrorex.platecommon.entity.request.MeetDetailRequest
import com.fenrorex.platecommon.entity.request.MeetingContentRequest
import com.fenrorex.platecommon.entity.request.OfflineMessageRequest
import com.fenrorex.platecommon.entity.request.OverMeetRequest
import com.fenrorex.platecommon.entity.request.ReceiveCallCreate
import com.fenrorex.platecommon.entity.request.SetMemberLanguage
import com.fenrorex.platecommon.entity.response.CommandHistoryStateCountResponse
import com.fenrorex.platecommon.entity.response.CommandLanguageListResponse
import com.fenrorex.platecommon.entity.response.ConferenceHistoryResponse
import com.fenrorex.platecommon.entity.response.CreateMeetResponse
import com.fenrorex.platecommon.entity.response.GetMeetListResponse
import com.fenrorex.platecommon.entity.response.MeetDetailResponse
import com.fenrorex.platecommon.entity.response.MeetManagerNotice
import com.fenrorex.platecommon.entity.response.OverMeetResponse
import com.fenrorex.standin.PushServer
import com.fenrorex.platecommon.model.AIConferenceModel
import com.fenrorex.platecommon.model.CheckOccupyModel
import com.fenrorex.platecommon.service.entity.BaseNoticeRequest
import com.fenrorex.platecommon.service.entity.CallMember
import com.fenrorex.platecommon.service.entity.CallNoticeEntity
import com.fenrorex.platecommon.service.entity.CustomCommand
import com.fenrorex.platecommon.service.entity.SubtitleEntity
import com.fenrorex.platecommon.service.entity.SubtitleSync
import com.fenrorex.platecommon.service.entity.SubtitleSyncResponse
import com.fenrorex.platecommon.util.DeviceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Robolectric runner supplies working Activity, Intent, file and shadow APIs on the JVM, which
 * the conference, device-report and occupancy tests depend on.
 */
@RunWith(RobolectricTestRunner::class)
class PushMeetTest : PushTestBase() {

    /**
     * Each override forwards to log with an event name, the state code and a chosen payload, so
     * tests look events up as "name:state", for example "create:0". Some overrides record only a
     * session or msgState instead of the body, which is why several assertions read the value back
     * as Int.
     */
    class MeetModel(context: Context) : Recorder(context) {
        /**
         * Exposes genSessionId so a test can pick a session and later check that the reply echoes
         * it.
         */
        fun session() = genSessionId()
        /**
         * Session and body are logged as a Pair so tests can destructure the reply and compare the
         * echoed session with the one they sent.
         */
        override fun onCreateMeet(state: Int, session: Int, body: CreateMeetResponse?) = log("create", state, session to body)
        override fun onMeetInviter(state: Int, session: Int, body: InviteMemberRequest?) = log("invite", state, session to body)
        override fun onExitMeet(state: Int) = log("exit", state)
        override fun onOverMeet(state: Int, body: OverMeetResponse?) = log("over", state, body)
        override fun onGetMeetList(state: Int, body: GetMeetListResponse?) = log("list", state, body)
        override fun onGetMeetDetail(state: Int, session: Int, body: MeetDetailResponse?) = log("detail", state, session to body)
        override fun onGetMeetHistoryContent(state: Int, body: ConferenceHistoryResponse?) = log("record", state, body)
        /**
         * Only msgState is kept, so the meeting-message test sees 0 straight after sending and 2
         * once the server has confirmed delivery.
         */
        override fun onSendMeetMessage(state: Int, msgState: Int, body: BaseNoticeRequest?) = log("sendMeet", state, msgState)
        override fun onReceiveMeetMessage(state: Int, body: BaseNoticeRequest?) = log("receiveMeet", state, body)
        override fun onReceiveMeetNotice(state: Int, body: MeetManagerNotice?) = log("meetNotice", state, body)
        /**
         * Carries no payload: each stored offline notice adds one event, so tests count these
         * events rather than read them.
         */
        override fun onReceiveMeetOfflineNotice() = log("offlineMeetNotice", 0)
        override fun onCallCreate(state: Int, body: CallCreateResponse?, session: Int) = log("call", state, session to body)
        override fun onReceiveCall(state: Int, body: ReceiveCallCreate?) = log("ring", state, body)
        override fun onCallStateChange(state: Int, body: CallStateChangeRequest?) = log("callState", state, body)
        override fun onCallStateNotice(state: Int, body: CallNoticeEntity?) = log("callStateNotice", state, body)
        /**
         * Records just the session, letting the call test check that session 22 came back.
         */
        override fun onReceiveCallPong(state: Int, body: CallHeartbeat?, session: Int) = log("callPong", state, session)
        override fun onCallRedoMember(state: Int, body: CallRedoRequest?) = log("redo", state, body)
        override fun onReceiveCallRedo(state: Int, body: CallNoticeEntity?) = log("redone", state, body)
        /**
         * Like sendMeet, only msgState is kept; the sequence of values, ending in 2 or 1, is what
         * the custom-command test checks.
         */
        override fun onSendCustomMessage(state: Int, msgState: Int, body: CustomCommand?) = log("sendCustom", state, msgState)
        override fun onReceCustomMessage(state: Int, body: CustomCommand?) = log("receiveCustom", state, body)
        override fun onSubtitleSync(state: Int, session: Int, body: SubtitleSyncResponse?) = log("subtitleSync", state, body)
        override fun onSubtitlePush(state: Int, session: Int, body: SubtitleSyncResponse?) = log("subtitlePush", state, body)
        override fun onCommandPong(state: Int, body: CommandHeartbeat?, session: Int) = log("pong", state, session)
        override fun onCommandHistoryRead(state: Int, session: Int, body: CommandHistoryRead?) = log("read", state, session)
        /**
         * Logs only the count, and logs null if the body is missing.
         */
        override fun onCommandHistoryStateCount(state: Int, body: CommandHistoryStateCountResponse?) = log("count", state, body?.count)
        override fun onCommandLanguageList(state: Int, body: CommandLanguageListResponse?) = log("languages", state, body)
    }

    /**
     * result starts as "none" and each callback overwrites it, so a test must reset it before a
     * second start to avoid seeing a stale "success".
     */
    class Conference(context: Context) : AIConferenceModel(context) {
        var result = "none"
        override fun onSuccess() { result = "success" }
        override fun onFailed(state: Int) { result = "failed $state" }
    }

    /**
     * Common topic prefix; tests append paths such as ".conduct.exit" or ".call.create.receive".
     */
    private val cloud = "com.fenrorex.mpush.cloudwork"

    /**
     * Maps each id to a UserInfoEntity with a null first argument and a "dev-" prefixed third
     * argument. For example, members(PEER, "u-3") yields two entries whose userId the call test
     * reads back in the same order.
     */
    private fun members(vararg users: String) = ArrayList(users.map { UserInfoEntity(null, it, "dev-$it") })

    /**
     * Creates a meeting as ME in company "c1", waits for the success reply and returns its gid. It
     * assumes no earlier "create:0" event exists; otherwise await could pass at once on an old
     * reply.
     */
    private fun newMeet(m: MeetModel, vararg invited: String): String {
        m.createMeet(m.session(), CreateMeetRequest().apply { creater = ME; company = "c1"; inviters = invited.toList() })
        await { m.has("create:0") }
        return m.body<Pair<Int, CreateMeetResponse>>("create:0").second.gid
    }

    /**
     * Counts events by exact key, for callbacks that fire more than once in a test.
     */
    private fun count(m: MeetModel, event: String) = m.events.count { it.first == event }

    @Test
    fun meetingCreatedJoinedListedLeftAndEnded() {
        val m = connect(::MeetModel)
        val session = m.session()
        // Inviting PEER at creation makes the server send PEER a change notice, which the next
        // await also waits for.
        m.createMeet(session, CreateMeetRequest().apply { creater = ME; company = "c1"; inviters = listOf(PEER) })
        // Waiting for PEER's notice as well means the creation has reached the peer before the
        // invite, list and detail requests go out.
        await { m.has("create:0") && peerReceived("$cloud.conduct.changenotice").isNotEmpty() }
        val (replySession, created) = m.body<Pair<Int, CreateMeetResponse>>("create:0")
        assertEquals(session, replySession)
        val gid = created.gid
        // Session 7 must come back as the first element of the invite reply, with u-3 as its only
        // member.
        m.inviterMeet(7, InviterMeetRequest().apply { deviceno = ME; this.gid = gid; inviters = listOf("u-3") })
        m.getMeetList(GetMeetListRequest().apply { deviceno = ME })
        // Only one detail event, carrying session 9, is expected below, so this server push with
        // the gid must not show up as a second detail reply.
        push.push(ME, "$cloud.conduct.getconduct", mapOf("gid" to gid))
        m.getMeetDetail(9, MeetDetailRequest().apply { deviceno = ME; this.gid = gid })
        await { m.has("invite:0") && m.has("list:0") && m.has("detail:0") }
        assertEquals(1, count(m, "detail:0"))
        assertEquals(7 to "u-3", m.body<Pair<Int, InviteMemberRequest>>("invite:0").let { it.first to it.second.member.single().deviceno })
        assertEquals(listOf(gid), m.body<GetMeetListResponse>("list:0").meetList.map { it.gid })
        val (detailSession, detail) = m.body<Pair<Int, MeetDetailResponse>>("detail:0")
        // Member order follows joining: creator ME, then PEER from creation, then u-3 from the
        // later invite.
        assertEquals(9 to listOf(ME, PEER, "u-3"), detailSession to detail.member.map { it.deviceno })

        // PEER leaving the meeting is what produces the first meeting notice for ME.
        peerSend("$cloud.conduct.exit", ExitMeetRequest().apply { deviceno = PEER; this.gid = gid })
        await { m.has("meetNotice:0") }
        m.overMeet(OverMeetRequest().apply { deviceno = ME; this.gid = gid })
        m.exitMeet(ExitMeetRequest().apply { deviceno = ME; this.gid = gid })
        // Besides waiting for both replies, the condition requires exactly one notice at that
        // moment, so ME's own over and exit add none by then.
        await { m.has("over:0") && m.has("exit:0") && m.events.count { it.first == "meetNotice:0" } == 1 }
        // The notice caused by PEER's exit carries type 4.
        assertEquals(4, m.body<MeetManagerNotice>("meetNotice:0").type)
        m.getMeetList(GetMeetListRequest().apply { deviceno = ME })
        // A second list reply is awaited; body now returns that newer reply, which must be empty
        // after the meeting was ended.
        await { count(m, "list:0") == 2 }
        assertTrue(m.body<GetMeetListResponse>("list:0").meetList.isEmpty())
    }

    @Test
    fun conferenceScreensOpenForStartedMeetingsAndCalls() {
        // A real Activity context is used so the screens the model starts can be read back through
        // shadowOf.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        startLink()
        val c = Conference(activity)
        await { c.isConnectOk }
        // An empty member list is refused at once with -1, and no callback is awaited for it.
        assertEquals(-1, c.startMeet(ArrayList()))
        // A return of 0 only means the request went out; success arrives later through onSuccess.
        assertEquals(0, c.startMeet(members(PEER)))
        await { c.result == "success" }
        // nextStartedActivity hands back the intent just launched, which must open the conference
        // screen as creator with a non-empty gid.
        val meet = shadowOf(activity).nextStartedActivity
        assertEquals("extra.intent.conference.activity", meet.action)
        assertTrue(meet.getBooleanExtra("creator", false) && meet.getStringExtra("gid")!!.isNotEmpty())

        // Reset so the following await waits for the call's own outcome, not the meeting's.
        c.result = "none"
        assertEquals(0, c.startCall(members(PEER, "u-3")))
        await { c.result == "success" }
        val call = shadowOf(activity).nextStartedActivity
        assertEquals("extra.intent.caller.activity", call.action)
        // The caller screen receives the invitees in DeviceList, in the order given to startCall.
        assertEquals(listOf(PEER, "u-3"), call.getParcelableArrayListExtra<UserInfoEntity>("DeviceList")!!.map { it.userId })
        // The peer must also get the call-create message, not only the local screen.
        await { peerReceived("$cloud.call.create.receive").isNotEmpty() }
    }

    @Test
    fun meetingMessagesRecordsAndCommands() {
        val m = connect(::MeetModel)
        val gid = newMeet(m, PEER)
        val message = BaseNoticeRequest().apply { fromDevice = ME; toDevice = gid; msgType = 3; body = "agenda" }
        // The binary payload rides along with the notice; the 0 return and the first sendMeet
        // value of 0 are both available without waiting.
        assertEquals(0, m.sendMeetMessage(message, byteArrayOf(1, 2, 3)))
        assertEquals(0, m.body<Int>("sendMeet:0"))
        // The second sendMeet event arrives after the server has delivered the chart message to
        // PEER, and its msgState becomes 2.
        await { count(m, "sendMeet:0") == 2 && peerReceived("$cloud.conduct.chart.receive").isNotEmpty() }
        assertEquals(2, m.body<Int>("sendMeet:0"))
        peerSend("$cloud.conduct.chart", BaseNoticeRequest().apply { fromDevice = PEER; toDevice = gid; body = "noted" })
        await { m.has("receiveMeet:0") }
        assertEquals("noted", m.body<BaseNoticeRequest>("receiveMeet:0").body)

        m.queryMeetingContent(MeetingContentRequest().apply { deviceno = ME; this.gid = gid })
        // With pages of size 1, page 2 holds only the second message, so this query returns
        // ["noted"] while the full content query returns both messages.
        m.queryHistoryContent(HistoryContentRequest().apply { deviceno = ME; this.gid = gid; curPage = 2; pageSize = 1 })
        await { count(m, "record:0") == 2 }
        // events.first picks the earlier record reply (the content query), while body below reads
        // the later history page.
        assertEquals(listOf("agenda", "noted"), m.events.first { it.first == "record:0" }.second.let { (it as ConferenceHistoryResponse).msgList.map { n -> n.body } })
        assertEquals(listOf("noted"), m.body<ConferenceHistoryResponse>("record:0").msgList.map { it.body })

        // Reused twice: state "0" counts 1 before the read call and 0 after it.
        val unread = CommandHistoryStateCount().apply { deviceno = ME; state = "0" }
        m.commandHistoryStateCount(unread)
        await { m.has("count:0") }
        assertEquals(1, m.body<Int>("count:0"))
        // Session 11 is echoed in the read event, and marking the meeting read drops the following
        // count to 0.
        m.commandHistoryRead(11, CommandHistoryRead().apply { deviceno = ME; this.gid = gid })
        m.commandHistoryStateCount(unread)
        m.commandPing(12, CommandHeartbeat().apply { deviceno = ME; this.gid = gid })
        // Setting language and member state return 0 synchronously; their effect shows later in
        // the language list and the member detail.
        assertEquals(0, m.setCommandMemberLanguage(SetMemberLanguage().apply { deviceno = ME; this.gid = gid; language = "en" }))
        assertEquals(0, m.setCommandMemberState(CommandMemberState().apply { deviceno = ME; this.gid = gid; state = "3" }))
        m.getCommandLanguageList(CommandLanguageList().apply { deviceno = ME; this.gid = gid })
        m.getMeetDetail(13, MeetDetailRequest().apply { deviceno = ME; this.gid = gid })
        await { m.has("read:0") && count(m, "count:0") == 2 && m.has("pong:0") && m.has("languages:0") && m.has("detail:0") }
        // Expected values are the read session 11, the latest count 0, then the pong session 12.
        assertEquals(listOf(11, 0, 12), listOf(m.body<Int>("read:0"), m.body<Int>("count:0"), m.body<Int>("pong:0")))
        assertEquals(ME to "en", m.body<CommandLanguageListResponse>("languages:0").languageList.single().let { it.deviceno to it.language })
        // The member state "3" set earlier must appear on ME's entry in the meeting detail.
        assertEquals("3", m.body<Pair<Int, MeetDetailResponse>>("detail:0").second.member.first { it.deviceno == ME }.state)
    }

    @Test
    fun meetingNoticesOfflineAndLive() {
        // Before ME connects, PEER creates a meeting inviting ME and then exits, which leaves two
        // notices waiting for ME.
        peerSend("$cloud.conduct.create", CreateMeetRequest().apply { creater = PEER; inviters = listOf(ME) })
        await { peerReceived("$cloud.conduct.create").isNotEmpty() }
        // The gid is taken from PEER's own reply, nested as body → body → gid.
        val gid = ((peerReceived("$cloud.conduct.create")[0].body as Map<*, *>)["body"] as Map<*, *>)["gid"] as String
        peerSend("$cloud.conduct.exit", ExitMeetRequest().apply { deviceno = PEER; this.gid = gid })
        await { peerReceived("$cloud.conduct.exit").isNotEmpty() }
        val m = connect(::MeetModel)
        m.getMeetOfflineNotice(OfflineMessageRequest().apply { deviceno = ME })
        // Each waiting notice fires one offline callback and is stored, so the test expects two
        // events and two database rows.
        await { count(m, "offlineMeetNotice:0") == 2 }
        assertEquals(2, NoticeDbManager.queryConferenceNotice(app).size)

        peerSend("$cloud.conduct.create", CreateMeetRequest().apply { creater = PEER; inviters = listOf(ME) })
        // A live create notice both reaches the callback and adds a third stored row.
        await { m.has("meetNotice:0") && NoticeDbManager.queryConferenceNotice(app).size == 3 }
        val live = m.body<MeetManagerNotice>("meetNotice:0")
        // The live notice has type 1, and its stored row, matched by msgId, has msgState 1.
        assertEquals(1 to 1, live.type to NoticeDbManager.queryConferenceNotice(app).first { it.msgId == live.msgId }.msgState)
        peerSend("$cloud.conduct.over", OverMeetRequest().apply { deviceno = PEER; this.gid = live.gid })
        await { count(m, "meetNotice:0") == 2 }
        // PEER ending the meeting yields a type 5 notice, and the stored create notice's msgState
        // drops to 0.
        assertEquals(5, m.body<MeetManagerNotice>("meetNotice:0").type)
        assertEquals(0, NoticeDbManager.queryConferenceNotice(app).first { it.msgId == live.msgId }.msgState)
    }

    @Test
    fun callsCreatedChangedPingedAndRedone() {
        val m = connect(::MeetModel)
        // Session 21 must be echoed as the first element of the call reply.
        m.callCreate(21, CallCreateRequest().apply { createby = ME; company = "c1"; inviters = listOf(PEER) })
        await { m.has("call:0") && peerReceived("$cloud.call.create.receive").isNotEmpty() }
        val (session, created) = m.body<Pair<Int, CallCreateResponse>>("call:0")
        assertEquals(21, session)
        val gid = created.gid
        m.callStateChange(CallStateChangeRequest().apply { this.gid = gid; deviceno = ME; state = "2" })
        m.callHeartbeat(22, CallHeartbeat().apply { this.gid = gid; deviceno = ME })
        m.callRedoMember(CallRedoRequest().apply { this.gid = gid; deviceno = ME; member = listOf(CallMember().apply { deviceno = PEER }) })
        await { m.has("callState:0") && m.has("callPong:0") && m.has("redo:0") }
        assertEquals(22, m.body<Int>("callPong:0"))
        // The state change and the redo must also reach PEER through the pushstate and retry
        // topics.
        await { peerReceived("$cloud.call.pushstate").isNotEmpty() && peerReceived("$cloud.call.retry.receive").isNotEmpty() }

        peerSend("$cloud.call.change", CallStateChangeRequest().apply { this.gid = gid; deviceno = PEER; state = "1" })
        peerSend("$cloud.call.retry", CallRedoRequest().apply { this.gid = gid; deviceno = PEER; member = listOf(CallMember().apply { deviceno = ME }) })
        await { m.has("callStateNotice:0") && m.has("redone:0") }
        // The state notice lists both members, with ME's "2" and PEER's "1".
        assertEquals(mapOf(ME to "2", PEER to "1"), m.body<CallNoticeEntity>("callStateNotice:0").member.associate { it.deviceno to it.state })
        assertEquals(gid, m.body<CallNoticeEntity>("redone:0").gid)
    }

    @Test
    fun incomingCallRingsOnlyWhenFreshButIsStored() {
        val m = connect(::MeetModel)
        val now = System.currentTimeMillis()
        // This call is 9000 ms old: it is stored but must not ring, while the 7000 ms one below
        // does ring, so the cut-off lies between those ages.
        peerSend("$cloud.call.create", mapOf("createby" to PEER, "inviters" to listOf(ME), "timestamp" to now - 9000))
        // Waiting for the stored row first means the ring check right after runs once the message
        // has been handled.
        await { NoticeDbManager.queryAllNoticeMsg(app).size == 1 }
        assertFalse(m.has("ring:0"))
        peerSend("$cloud.call.create", mapOf("createby" to PEER, "inviters" to listOf(ME), "timestamp" to now - 7000))
        await { m.has("ring:0") && NoticeDbManager.queryAllNoticeMsg(app).size == 2 }
        assertEquals(PEER, m.body<ReceiveCallCreate>("ring:0").createby)
    }

    @Test
    fun customCommandsConfirmedBySyncOrTimedOut() {
        val m = connect(::MeetModel)
        // Builds the same "wake" command addressed to the given device, with ME as sender unless
        // changed afterwards.
        val command = { to: String -> CustomCommand(CustomCommand.CommandParams().apply { command = "wake"; inviteCode = "42" }).apply { fromDevice = ME; toDevice = to } }
        assertEquals(0, m.sendCustomMessage(command(PEER)))
        assertEquals(0, m.body<Int>("sendCustom:0"))
        // Three sendCustom events with state 0 are expected for a delivered command, and the last
        // one must carry msgState 2.
        await { count(m, "sendCustom:0") == 3 && peerReceived("com.fenrorex.mpush.plugins.interpreter.sync.custom.receive").isNotEmpty() }
        assertEquals(2, m.body<Int>("sendCustom:0"))

        // A command PEER sends to ME arrives as receiveCustom with PEER as sender.
        peerSend("com.fenrorex.mpush.plugins.interpreter.sync.custom", command(ME).apply { fromDevice = PEER })
        await { m.has("receiveCustom:0") }
        assertEquals(PEER, m.body<CustomCommand>("receiveCustom:0").fromDevice)

        m.sendCustomMessage(command("u-offline"))
        // An unreachable recipient produces an event with state 1006, whose msgState is 1.
        await { m.has("sendCustom:1006") }
        assertEquals(1, m.body<Int>("sendCustom:1006"))
    }

    @Test
    fun unknownMeetingOrCallAnsweredWithTheServersCode() {
        val m = connect(::MeetModel)
        // An unknown gid makes the server reply with NOT_FOUND as the state code for both invite
        // and over, and the invite body is null.
        m.inviterMeet(7, InviterMeetRequest().apply { deviceno = ME; gid = "c-none"; inviters = listOf(PEER) })
        m.overMeet(OverMeetRequest().apply { deviceno = ME; gid = "c-none" })
        await { m.has("invite:${PushServer.NOT_FOUND}") && m.has("over:${PushServer.NOT_FOUND}") }
        assertNull(m.body<Pair<Int, InviteMemberRequest?>>("invite:${PushServer.NOT_FOUND}").second)
    }

    @Test
    fun subtitlesSyncedAndPushed() {
        val m = connect(::MeetModel)
        val gid = newMeet(m, PEER)
        val line = SubtitleEntity().apply { meetId = gid; participant = ME; sid = "s1"; srcText = "hello" }
        // The subtitle line is sent with a binary part and returns 0, and the sync below with the
        // same sid returns its text.
        assertEquals(0, m.sendWithBinaryMessage(listOf(line), byteArrayOf(9)))
        m.subtitleSync(SubtitleSync().apply { meetId = gid; participant = ME; sid = "s1" })
        // The sync is also pushed to PEER on the subtitles push topic.
        await { m.has("subtitleSync:0") && peerReceived("com.fenrorex.mpush.meet.subtitles.sync.push").isNotEmpty() }
        assertEquals(listOf("hello"), m.body<SubtitleSyncResponse>("subtitleSync:0").subtitles.map { it.srcText })
        // PEER's sync reaches ME as a subtitlePush event carrying PEER's sid "s2".
        peerSend("com.fenrorex.mpush.meet.subtitles.sync", SubtitleSync().apply { meetId = gid; participant = PEER; sid = "s2" })
        await { m.has("subtitlePush:0") }
        assertEquals("s2", m.body<SubtitleSyncResponse>("subtitlePush:0").sid)
    }

    @Test
    fun deviceReportAfterBindAndLocationUpload() {
        // The device_id file is written before connecting so that the report sent after binding
        // can use it. productModel is expected to be "C10", the part before the dash, and
        // serialNumber is expected to be DeviceUtil.getDeviceId().
        app.openFileOutput("device_id", Context.MODE_PRIVATE).use { it.write("C10-4711".toByteArray()) }
        val m = connect(::MeetModel)
        await { push.report(ME) != null }
        assertEquals(DeviceUtil.getDeviceId() to "C10", push.report(ME)!!.let { it["serialNumber"].asString to it["productModel"].asString })
        // sendLocationInfo returns 0 at once; the city then has to show up in the location the
        // server holds for ME.
        assertEquals(0, m.sendLocationInfo(SyncLocationEntity("dev-me", "1.5", "2.5", null, "Lyon", null, null, null, null, null, null, null)))
        await { push.location(ME) != null }
        assertEquals("Lyon", push.location(ME)!!["city"].asString)
    }

    @Test
    fun occupiedOnlyWhileACallOrConferenceScreenIsInFront() {
        val occupy = CheckOccupyModel.getInstance(app)
        // With no call or conference screen open, neither the command check nor the call check
        // reports occupied.
        assertFalse(occupy.checkCommandOccupy() || occupy.checkCallOccupy("call-1"))
        // Setting up a CallerActivity with gid "call-1" brings that screen to the front.
        Robolectric.buildActivity(CallerActivity::class.java, Intent().putExtra("gid", "call-1")).setup()
        assertTrue(occupy.checkCommandOccupy())
        // The call check is false for the gid of the open screen and true for any other gid, while
        // the command check is true.
        assertFalse(occupy.checkCallOccupy("call-1"))
        assertTrue(occupy.checkCallOccupy("call-2"))
    }
}
