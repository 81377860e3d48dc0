/*
 * Drives the chat model's push requests and callbacks against the push link and StandIn.backend.
 * Each test checks what is reported to the model, stored in ChatDbManager, RecentChatDb and
 * NoticeDbManager, and delivered to the peer. ChatModel logs every callback under a "name:state"
 * key, which tests look up with has and body and wait on with await. Outgoing messages are
 * BaseIMRequest objects built by chat(); incoming ones are injected with peerSend or push.push,
 * and what the peer got is read with peerReceived. A successful send is reported twice, first with
 * msgState 0 and again with 2, so tests count events rather than only checking for one.
 */
package com.fenrorex.platecommon.service

import android.content.Context
import android.media.SoundPool
import android.os.Looper.getMainLooper
import com.fenrorex.platecommon.R
import com.fenrorex.platecommon.StandIn
import com.fenrorex.platecommon.db.ChatDbManager
import com.fenrorex.platecommon.db.NoticeDbManager
import com.fenrorex.platecommon.db.RecentChatDb
import com.fenrorex.platecommon.entity.db.ChatContentEntity
import com.fenrorex.platecommon.entity.db.GroupInfoEntity
import com.fenrorex.platecommon.entity.db.GroupJoinUserEntity
import com.fenrorex.platecommon.entity.db.UserInfoEntity
import com.fenrorex.platecommon.entity.request.CreateGroupRequest
import com.fenrorex.platecommon.entity.request.ExitGroupRequest
import com.fenrorex.platecommon.entity.request.InviteMemberRequest
import com.fenrorex.platecommon.entity.request.KickMemberRequest
import com.fenrorex.platecommon.entity.request.ModifyGroupNameRequest
import com.fenrorex.platecommon.entity.request.OfflineMessageRequest
import com.fenrorex.platecommon.entity.request.WithdrawRequest
import com.fenrorex.platecommon.entity.db.NoticeMessageEntity
import com.fenrorex.platecommon.entity.response.CreateGroupResponse
import com.fenrorex.platecommon.entity.response.ExitGroupResponse
import com.fenrorex.platecommon.entity.response.GroupNoticeResponse
import com.fenrorex.platecommon.entity.response.InviteMemberResponse
import com.fenrorex.platecommon.manager.SoundPoolManager
import com.fenrorex.platecommon.service.entity.ApprovalMessageEntity
import com.fenrorex.platecommon.service.entity.BaseIMRequest
import com.fenrorex.platecommon.service.entity.BaseNoticeRequest
import com.fenrorex.platecommon.service.entity.CallMember
import com.fenrorex.platecommon.service.entity.NameplateInfoEntity
import com.fenrorex.platecommon.service.entity.UserInfoBean
import com.fenrorex.platecommon.util.PreferencesUtil
import com.fenrorex.universal.push.mpush.MPushHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushChatTest : PushTestBase() {

    /**
     * Each override logs its callback name with the state and body, giving keys such as
     * "sendChat:0". The callbacks without a state log 0.
     */
    class ChatModel(context: Context) : Recorder(context) {
        override fun onServiceConnected() = log("bound", 0)
        override fun onConnected() { super.onConnected(); log("connected", 0) }
        override fun onDisconnected() { super.onDisconnected(); log("disconnected", 0) }
        override fun onSendChatMessage(state: Int, body: ChatContentEntity?) = log("sendChat", state, body)
        override fun onSendChatGroupMessage(state: Int, body: ChatContentEntity?) = log("sendGroup", state, body)
        override fun onSendNameplateChatGroupMessage(state: Int, body: ChatContentEntity?) = log("sendNameplate", state, body)
        override fun onReceiveChatMessage(state: Int, body: ChatContentEntity?) = log("receiveChat", state, body)
        override fun onReceiveChatGroupMessage(state: Int, body: ChatContentEntity?) = log("receiveGroup", state, body)
        override fun onSendWithdraw(state: Int, body: WithdrawRequest?) = log("sendWithdraw", state, body)
        override fun onReceiveWithdraw(state: Int, body: WithdrawRequest?) = log("receiveWithdraw", state, body)
        override fun onCreateGroup(state: Int, body: CreateGroupResponse?) = log("create", state, body)
        override fun onModifyGroupName(state: Int, body: CreateGroupResponse?) = log("rename", state, body)
        override fun onInviteMember(state: Int, body: InviteMemberResponse?) = log("invite", state, body)
        override fun onExitGroup(state: Int, body: ExitGroupResponse?) = log("exit", state, body)
        override fun onSendKick(state: Int, body: KickMemberRequest?) = log("kick", state, body)
        override fun onSendDisbandGroup(state: Int, body: ExitGroupResponse?) = log("disband", state, body)
        override fun onReceiveGroupNotice(state: Int, body: GroupNoticeResponse?) = log("groupNotice", state, body)
        override fun onReceiveCallOfflineNotice() = log("callNotice", 0)
        override fun onReceiveUserExitCompany(state: Int, body: UserInfoBean?, groups: List<GroupJoinUserEntity>?) = log("userLeft", state, groups)
        override fun onReceiveUserJoinCompany(state: Int, body: UserInfoBean?) = log("userJoined", state, body)
        override fun onApprovalMessage(state: Int, session: Int, body: ApprovalMessageEntity?) = log("approval", state, body)
    }

    /**
     * The topic used for chat messages; the peer's copy is read under this topic with ".receive"
     * added.
     */
    private val chart = "com.fenrorex.mpush.cloudwork.chart"

    /**
     * Defaults build a message from ME to PEER with chatType 10. Group tests pass chatType 11 and
     * a group id as the target.
     */
    private fun chat(id: String, from: String = ME, to: String = PEER, chatType: Int = 10) = BaseIMRequest().apply {
        msgId = id; fromDevice = from; toDevice = to; msgType = 1; this.chatType = chatType; msgBody = "text of $id"
        msgTimestamp = System.currentTimeMillis()
    }

    private fun members(vararg users: String) = users.map { u -> CallMember().apply { deviceno = u } }

    private fun row(id: String): ChatContentEntity? = ChatDbManager.queryMsgByMsgId(id)

    /** The group as the contact refresh stores it: users and their memberships. */
    private fun localGroup(gid: String, vararg users: Pair<String, String>) {
        // Reuses a user's existing row, so a user in several groups is stored once and only a new
        // membership row is added.
        val groupId = ChatDbManager.insertGroupInfo(app, GroupInfoEntity(groupId = gid, groupName = gid))
        for ((user, name) in users) {
            val userId = ChatDbManager.queryUserInfo(app, user)?.id ?: ChatDbManager.insertUserInfo(app, UserInfoEntity(null, user, "dev-$user", "c1", name))
            ChatDbManager.insertGroupJoinUser(app, GroupJoinUserEntity(groupId = groupId, userId = userId))
        }
    }

    /**
     * Reads the gid from the body logged under "create:0".
     */
    private fun ChatModel.gid() = body<CreateGroupResponse>("create:0").gid

    @Test
    fun connectingFetchesWhatCameWhileOffline() {
        // peerSend returns 0 for a message sent before the model is connected. Connecting then
        // fetches it, logs receiveChat and stores it addressed to ME.
        assertEquals(0, peerSend(chart, chat("p1", PEER, ME)))
        await { peerReceived(chart).isNotEmpty() }
        val m = connect(::ChatModel)
        assertTrue(m.has("connected:0"))
        await { m.has("receiveChat:0") && row("p1") != null }
        assertEquals(ME, row("p1")!!.toDevice)
    }

    @Test
    fun restartedLinkFetchesWhatCameWhileDown() {
        val m = connect(::ChatModel)
        // After the link stops, the model reports not connected. A message sent while it is down
        // is fetched once startLink reconnects, and the log shows connected, disconnected,
        // connected.
        MPushHelper.stop()
        assertFalse(m.isConnectOk)
        assertEquals(0, peerSend(chart, chat("p1", PEER, ME)))
        await { peerReceived(chart).isNotEmpty() }
        startLink()
        await { m.has("receiveChat:0") && row("p1") != null }
        assertEquals(listOf("connected:0", "disconnected:0", "connected:0"), m.events.map { it.first }.filter { "connected" in it })
    }

    @Test
    fun requestsFailWithoutServiceOrLink() {
        val m = ChatModel(app)
        // Both before the service is bound and after binding without a link, the send returns
        // 10003 and logs "error:10003". The message is still stored, with msgState 1.
        assertEquals(10003, m.sendChatMessage(chat("c0")))
        await { m.has("bound:0") }
        assertEquals(10003, m.sendChatMessage(chat("c1")))
        assertTrue(m.has("error:10003"))
        await { row("c1") != null }
        assertEquals(1, row("c1")!!.msgState)
    }

    @Test
    fun privateChatSentReceivedAndWithdrawn() {
        val m = connect(::ChatModel)
        // The send returns 0 and first logs msgState 0. Once answered, it is logged again with 2,
        // the row reaches 2 and PEER gets a recent-chat entry.
        assertEquals(0, m.sendChatMessage(chat("c1")))
        assertEquals(0, m.body<ChatContentEntity>("sendChat:0").msgState)
        await { m.events.count { it.first == "sendChat:0" } == 2 && row("c1")?.msgState == 2 && RecentChatDb.queryItemByChatId(PEER) != null }
        assertEquals(2, m.body<ChatContentEntity>("sendChat:0").msgState)
        await { peerReceived("$chart.receive").isNotEmpty() }

        // The sent withdraw is stored as its own row w1, with msgType 103 and chatType 10, and
        // reaches the peer on the withdraw topic.
        m.withdrawMessage(WithdrawRequest().apply { msgId = "w1"; deviceno = ME; wtype = "0"; topeople = PEER; withdrawMsgId = "c1" })
        await { m.has("sendWithdraw:0") && row("w1") != null && peerReceived("com.fenrorex.mpush.cloudwork.withdraw.receive").isNotEmpty() }
        assertEquals(103 to 10, row("w1")!!.let { it.msgType to it.chatType })

        // Reflection gets the private sound pool. Its record is cleared so only tones played from
        // here on count.
        val sound = shadowOf(SoundPoolManager::class.java.getDeclaredField("mSoundPool").apply { isAccessible = true }.get(SoundPoolManager.getInstance()) as SoundPool)
        sound.clearPlayed()
        StandIn.backend.stop() // the sender's lookup fails: the message is stored all the same
        try {
            peerSend(chart, chat("p0", PEER, ME))
            await { m.has("receiveChat:0") && row("p0") != null }
        } finally {
            StandIn.backend.start()
        }
        // The failed lookup left no user row for PEER. The next message from PEER, with the
        // backend back, stores the name "Peer", marks the row unread with msgState 2 and plays the
        // tone.
        assertNull(ChatDbManager.queryUserInfo(app, PEER))
        peerSend(chart, chat("p1", PEER, ME))
        await { m.has("receiveChat:0") && row("p1") != null }
        assertTrue(row("p1")!!.isUnread && row("p1")!!.msgState == 2)
        assertEquals("Peer", ChatDbManager.queryUserInfo(app, PEER)!!.username)
        assertTrue(sound.wasResourcePlayed(R.raw.im_message_sound3))

        // An incoming withdraw is stored like an outgoing one, as row w2 with msgType 103 and
        // chatType 10.
        peerSend("com.fenrorex.mpush.cloudwork.withdraw", WithdrawRequest().apply { msgId = "w2"; deviceno = PEER; wtype = "0"; topeople = ME; withdrawMsgId = "p1" })
        await { m.has("receiveWithdraw:0") && row("w2") != null }
        assertEquals(103 to 10, row("w2")!!.let { it.msgType to it.chatType })
    }

    @Test
    fun groupAndNameplateGroupChats() {
        val m = connect(::ChatModel)
        m.createGroup(CreateGroupRequest().apply { deviceno = ME; name = "team"; member = members(PEER) })
        await { m.has("create:0") }
        val gid = m.gid()
        // A group id the backend does not know is logged as sendGroup:9001 with a null body.
        m.sendGroupChatMessage(chat("g0", to = "g-none", chatType = 11))
        await { m.has("sendGroup:9001") }
        assertNull(m.body<ChatContentEntity?>("sendGroup:9001"))
        m.sendGroupChatMessage(chat("g1", to = gid, chatType = 11))
        // The nameplate send is logged as soon as it is made, so has needs no await. The wait then
        // covers both rows reaching msgState 2 and four sendGroup:0 entries.
        m.sendNameplateGroupChatMessage(chat("n1", to = gid, chatType = 11))
        assertTrue(m.has("sendNameplate:0"))
        await { row("g1")?.msgState == 2 && row("n1")?.msgState == 2 && m.events.count { it.first == "sendGroup:0" } == 4 }
        assertEquals(11, row("g1")!!.chatType)
        // Each group send reaches the peer once, on its own topic.
        await { peerReceived("com.fenrorex.mpush.cloudwork.groupchart.receive").size == 1 && peerReceived("com.fenrorex.mpush.nameplate.groupchart.receive").size == 1 }

        peerSend("com.fenrorex.mpush.cloudwork.groupchart", chat("pg1", PEER, gid, 11))
        peerSend("com.fenrorex.mpush.nameplate.groupchart", chat("pn1", PEER, gid, 11))
        await { m.events.count { it.first == "receiveGroup:0" } == 2 && row("pg1") != null && row("pn1") != null }
        assertEquals(listOf(11, 11), listOf(row("pg1")!!.chatType, row("pn1")!!.chatType))
        // The newest recent chat is the group, after the two incoming group messages.
        assertEquals(gid, RecentChatDb.queryAllItem().first().chatId)
    }

    @Test
    fun unansweredSendsTimeOutAsFailed() {
        val m = connect(::ChatModel)
        // With answering off, no send is acknowledged. Sixteen seconds on the main looper makes
        // both sends be reported with 1006 and their rows drop to msgState 1.
        push.answering = false
        m.sendChatMessage(chat("c1"))
        m.sendGroupChatMessage(chat("g1", to = "g-x", chatType = 11))
        await { row("c1") != null && row("g1") != null }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(16))
        await { m.has("sendChat:1006") && m.has("sendGroup:1006") && row("c1")?.msgState == 1 && row("g1")?.msgState == 1 }
        assertEquals(11, m.body<ChatContentEntity>("sendGroup:1006").chatType)
    }

    @Test
    fun groupCreatedRenamedJoinedLeftKickedAndDisbanded() {
        val m = connect(::ChatModel)
        m.createGroup(CreateGroupRequest().apply { deviceno = ME; name = "team"; member = members(PEER, "u-3") })
        await { m.has("create:0") }
        val gid = m.gid()
        // The created group lists the creator first, then the invited members in order.
        assertEquals(listOf(ME, PEER, "u-3"), m.body<CreateGroupResponse>("create:0").member.map { it.deviceno })
        m.modifyGroupName(ModifyGroupNameRequest().apply { deviceno = ME; this.gid = gid; name = "crew" })
        m.inviteMembers(InviteMemberRequest().apply { deviceno = ME; this.gid = gid; member = members("u-4") })
        await { m.has("rename:0") && m.has("invite:0") }
        assertEquals("crew", m.body<CreateGroupResponse>("rename:0").name)
        // Renaming a group the backend does not know gets 9001.
        m.modifyGroupName(ModifyGroupNameRequest().apply { deviceno = ME; this.gid = "g-none"; name = "none" })
        await { m.has("rename:9001") }
        assertEquals("u-4", m.body<InviteMemberResponse>("invite:0").member.single().deviceno)

        // The local copy must exist before the kick so it can be updated. Afterwards only Me and
        // Peer remain, and dfGroupName is their names joined with trailing commas.
        localGroup(gid, ME to "Me", PEER to "Peer", "u-3" to "Three")
        m.kickMember(KickMemberRequest().apply { deviceno = ME; this.gid = gid; member = members("u-3") })
        await { m.has("kick:0") && peerReceived("com.fenrorex.mpush.cloudwork.group.changenotice").isNotEmpty() }
        val group = ChatDbManager.queryGroupInfo(app, gid)!!
        assertEquals(listOf("Me", "Peer"), group.userList.map { it.username })
        assertEquals("Me,Peer,", group.dfGroupName)

        // Stores a message in the group so the disband can be seen removing both the group and its
        // messages.
        ChatDbManager.insertMessage(app, chat("x", PEER, gid, 11).let { ChatContentEntity().apply { msgId = "old"; fromDevice = PEER; toDevice = gid } })
        m.disbandGroup(ExitGroupRequest().apply { deviceno = ME; this.gid = gid })
        await { m.has("disband:0") }
        assertNull(ChatDbManager.queryGroupInfo(app, gid))
        assertNull(row("old"))

        m.createGroup(CreateGroupRequest().apply { deviceno = ME; name = "two"; member = members(PEER) })
        await { m.events.count { it.first == "create:0" } == 2 }
        m.exitGroup(ExitGroupRequest().apply { deviceno = ME; this.gid = m.gid() })
        // By now the peer has received three change notices on this topic, and the exit reply
        // carries the second group's gid.
        await { m.has("exit:0") && peerReceived("com.fenrorex.mpush.cloudwork.group.changenotice").size == 3 }
        assertEquals(m.gid(), m.body<ExitGroupResponse>("exit:0").gid)
    }

    @Test
    fun groupChangeNoticesUpdateLocalGroups() {
        val m = connect(::ChatModel)
        peerSend("com.fenrorex.mpush.cloudwork.group.create", CreateGroupRequest().apply { deviceno = PEER; name = "theirs"; member = members(ME, "u-3") })
        await { peerReceived("com.fenrorex.mpush.cloudwork.group.create").isNotEmpty() }
        // The gid is read from the nested body of what the peer received on the create topic.
        val gid = ((peerReceived("com.fenrorex.mpush.cloudwork.group.create")[0].body as Map<*, *>)["body"] as Map<*, *>)["gid"] as String
        localGroup(gid, ME to "Me", PEER to "Peer", "u-3" to "Three")

        peerSend("com.fenrorex.mpush.cloudwork.group.kicking", KickMemberRequest().apply { deviceno = PEER; this.gid = gid; member = members("u-3") })
        await { m.has("groupNotice:0") }
        // The kick notice arrives as type 6 and updates the local name. The "over" notice below
        // arrives as type 7 and deletes the local group.
        assertEquals(6, m.body<GroupNoticeResponse>("groupNotice:0").type)
        assertEquals("Me,Peer,", ChatDbManager.queryGroupInfo(app, gid)!!.dfGroupName)

        peerSend("com.fenrorex.mpush.cloudwork.group.over", ExitGroupRequest().apply { deviceno = PEER; this.gid = gid })
        await { m.events.count { it.first == "groupNotice:0" } == 2 }
        assertEquals(7, m.body<GroupNoticeResponse>("groupNotice:0").type)
        assertNull(ChatDbManager.queryGroupInfo(app, gid))
    }

    @Test
    fun serverNoticesStored() {
        val user = { id: String -> UserInfoBean().apply { userid = id; deviceid = "dev-$id"; company = "c1"; names = "Name $id" } }
        val notice = { id: String, type: Int, body: Any -> BaseNoticeRequest().apply { msgId = id; fromDevice = PEER; toDevice = ME; timestamp = 5L; msgType = type; this.body = body } }
        localGroup("g-1", ME to "Me", "u-3" to "Three")
        val quit = "com.fenrorex.mpush.cloudwork.notice.quitcompany"
        // Three notices are queued before connecting and come with the offline fetch. Type 1 gives
        // callNotice and is the only one kept in the notice table. Type 10 sets u-3's company to
        // "-1" and drops its membership in g-1. Type 11 stores u-5.
        push.push(ME, quit, notice("n1", 1, mapOf("gid" to "call-1")))
        push.push(ME, quit, notice("n10", 10, user("u-3")))
        push.push(ME, quit, notice("n11", 11, user("u-5")))
        val m = connect(::ChatModel)
        m.getNoticeOfflineMessage(OfflineMessageRequest().apply { deviceno = ME })
        await { m.has("callNotice:0") && m.has("userLeft:0") && m.has("userJoined:0") }
        assertEquals(listOf("n1"), NoticeDbManager.queryAllNoticeMsg(app).map { it.msgId })
        assertEquals("-1", ChatDbManager.queryUserInfo(app, "u-3")!!.company)
        assertEquals(1, m.body<List<GroupJoinUserEntity>>("userLeft:0").size)
        assertEquals(listOf("Me"), ChatDbManager.queryGroupInfo(app, "g-1")!!.userList.map { it.username })
        assertEquals("Name u-5", ChatDbManager.queryUserInfo(app, "u-5")!!.username)

        // An approval message is reported to the model and stored in the notice table under its
        // msgId.
        push.push(ME, "com.fenrorex.mpush.meet.examine.inform", ApprovalMessageEntity().apply { msgId = "a1"; fromId = PEER; toId = ME; createTime = 7L })
        await { m.has("approval:0") && NoticeDbManager.queryAllNoticeMsg(app).any { it.msgId == "a1" } }

        var refreshed = false
        // A nameplate push saves company, name and position under the three display keys and posts
        // on "refresh_nameplate_display", which the test waits for.
        LiveEventBus.get<String>("refresh_nameplate_display").observeForever { refreshed = true }
        push.push(ME, "com.fenrorex.mpush.meet.examine.nameplate", NameplateInfoEntity().apply { company = "Acme"; name = "Ann"; position = "Chair" })
        await { refreshed }
        assertEquals(listOf("Acme", "Ann", "Chair"), listOf(PreferencesUtil.KEY_COMPANY_NAME_NAMEPLATE_DISPLAY, PreferencesUtil.KEY_USER_NAME_NAMEPLATE_DISPLAY,
                PreferencesUtil.KEY_POSITIONAL_NAME_NAMEPLATE_DISPLAY).map { PreferencesUtil.getValue(it, "") })
    }
}
