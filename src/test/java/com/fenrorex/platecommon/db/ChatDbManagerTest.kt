/*
 * Tests ChatDbManager, RecentChatDb and NoticeDbManager against a real database inside
 * FenrorexApplication. resetDbManager runs before each test, so each test starts from an empty
 * database in its own files dir. The msg and user helpers build entities; user also stores its
 * entity. Several checks show what each method treats as the key: which field an insert replaces
 * by, which rows a session covers, and which messages count as unread.
 */
package com.fenrorex.platecommon.db

import com.fenrorex.platecommon.entity.db.ChatContentEntity
import com.fenrorex.platecommon.entity.db.GroupInfoEntity
import com.fenrorex.platecommon.entity.db.GroupJoinUserEntity
import com.fenrorex.platecommon.entity.db.NoticeMessageEntity
import com.fenrorex.platecommon.entity.db.UserInfoEntity
import com.fenrorex.platecommon.util.DeviceUtil
import com.fenrorex.universal.app.FenrorexApplication
import com.fenrorex.universal.prefs.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrorexApplication::class)
class ChatDbManagerTest {

    /**
     * A getter is used because Robolectric builds a new application for each test.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()

    /**
     * Entities are built by position. Only msgId, chatType, timestamp, the unread flag, sender and
     * receiver vary; the other fields are fixed zeros, nulls and "body".
     */
    private fun msg(msgId: String, chatType: Int, ts: Long, from: String, to: String, unread: Boolean = true) =
            ChatContentEntity(null, msgId, 0, chatType, ts, unread, from, to, 0, "body", null, null, null, null, null, null)

    /**
     * Company defaults to "acme" and device to "d-<userId>". The stored entity is returned, and
     * the group test uses its id as the join row's user key.
     */
    private fun user(userId: String, name: String, company: String = "acme", device: String = "d-$userId") =
            UserInfoEntity(company = company, usercode = userId, device = device, username = name).also { ChatDbManager.insertUserInfo(ctx, it) }

    @Before
    fun freshDatabase() = resetDbManager()

    @Test
    fun contactsCacheReplacesByUserIdAndFiltersByCompany() {
        user("u1", "Ann")
        // A second insert with the same usercode replaces the first row, so the name becomes
        // "Anna" and the table still holds 2 users.
        ChatDbManager.insertUserInfo(ctx, UserInfoEntity(null, "u1", "d1", "acme", "Anna", "", null, null, 0))
        user("u2", "Bob", company = "other")
        assertEquals("Anna", ChatDbManager.queryUserInfo(ctx, "u1")!!.username)
        assertEquals(2, ChatDbManager.queryUserInfoList(ctx).size)
        assertEquals(listOf("u1"), ChatDbManager.queryUserInfoList(ctx, "acme").map { it.userId })
        // Moves u1 into company "-1", which the next company filter then finds.
        ChatDbManager.updateUserInfoByCompany(ctx, "u1", "-1")
        assertEquals(listOf("u1"), ChatDbManager.queryUserInfoList(ctx, "-1").map { it.userId })
        ChatDbManager.deleteUserInfo(ctx, "u2")
        assertNull(ChatDbManager.queryUserInfo(ctx, "u2"))
    }

    @Test
    fun groupMembersFollowTheJoinRows() {
        val ann = user("u1", "Ann")
        val bob = user("u2", "Bob")
        // Join rows refer to the row id returned here, not to the text id "g1".
        val groupRowId = ChatDbManager.insertGroupInfo(ctx, GroupInfoEntity(groupId = "g1", createUser = "u1", groupName = "team"))
        for (member in listOf(ann, bob)) ChatDbManager.insertGroupJoinUser(ctx, GroupJoinUserEntity(groupId = groupRowId, userId = member.id))
        val group = ChatDbManager.queryGroupInfo(ctx, "g1")!!
        assertEquals(listOf("Ann", "Bob"), group.userList.map { it.username })

        ChatDbManager.deleteGroupJoinUser("g1", "u2")
        // The group fetched earlier sees the deleted join row, so userList reflects the join rows
        // as they are now.
        assertEquals(listOf("Ann"), group.userList.map { it.username })
        // Deleting by user removes all of that user's join rows and returns them. For a user with
        // no rows it returns null.
        assertEquals(listOf(groupRowId), ChatDbManager.deleteGroupJoinUser(ctx, "u1")!!.map { it.groupId })
        assertTrue(group.userList.isEmpty())
        assertNull(ChatDbManager.deleteGroupJoinUser(ctx, "nobody"))

        // Inserting the same groupId again replaces the row, so one group named "renamed" remains.
        ChatDbManager.insertGroupInfo(ctx, GroupInfoEntity(groupId = "g1", groupName = "renamed"))
        assertEquals(listOf("renamed"), ChatDbManager.queryGroupInfoList(ctx).map { it.groupName })
        ChatDbManager.deleteGroupInfoByGroupId(ctx, "g1")
        assertNull(ChatDbManager.queryGroupInfo(ctx, "g1"))
    }

    @Test
    fun sessionMessagesAreStoredOncePerMsgIdListedAndDeleted() {
        ChatDbManager.insertMessage(ctx, msg("m1", 10, 1, "u1", "me"))
        ChatDbManager.insertMessage(ctx, msg("m2", 10, 2, "me", "u1"))
        // A second insert with msgId m2 replaces the first, so m2 is stored once and has msgState
        // 2.
        ChatDbManager.insertMessage(ctx, msg("m2", 10, 2, "me", "u1").apply { msgState = 2 })
        ChatDbManager.insertMessage(ctx, msg("m3", 10, 3, "u2", "me"))
        // A session's messages are those sent by u1 or sent to u1, so u2's m3 is left out.
        assertEquals(listOf("m1", "m2"), ChatDbManager.queryAllMsgBySessionId(ctx, "u1").map { it.msgId }.sorted())
        assertEquals(2, ChatDbManager.queryMsgByMsgId("m2")!!.msgState)
        ChatDbManager.deleteMsgByMsgId("m1")
        assertNull(ChatDbManager.queryMsgByMsgId("m1"))
        ChatDbManager.deleteAllMsgBySessionId(ctx, "u1")
        assertTrue(ChatDbManager.queryAllMsgBySessionId(ctx, "u1").isEmpty())
        assertEquals(1, ChatDbManager.queryAllMsgBySessionId(ctx, "u2").size)
    }

    @Test
    fun newestMessageUnreadCountsAndMarkAsRead() {
        Preferences.setValue(ctx, "USER_COMPANY", "acme")
        user("u1", "Ann")
        // Giving "self" the current device id and setting the company preference lets the unread
        // counts tell the user's own messages apart.
        user("self", "Me", device = DeviceUtil.getDeviceId())
        ChatDbManager.insertGroupInfo(ctx, GroupInfoEntity(groupId = "g1", groupName = "team"))
        ChatDbManager.insertMessage(ctx, msg("p1", 10, 1, "u1", "self"))
        ChatDbManager.insertMessage(ctx, msg("p2", 10, 2, "u1", "self"))
        ChatDbManager.insertMessage(ctx, msg("p3", 10, 3, "self", "u1", unread = false))
        ChatDbManager.insertMessage(ctx, msg("p4", 10, 4, "self", "u1"))
        ChatDbManager.insertMessage(ctx, msg("g", 11, 5, "u1", "g1"))

        // The newest message is p4 (timestamp 4), even though self sent it.
        assertEquals("p4", ChatDbManager.queryUserNewestMsg(ctx, "u1").msgId)
        assertEquals("g", ChatDbManager.queryGroupNewestMsg(ctx, "g1").msgId)
        // Only p1 and p2 count: unread and sent by u1. p3 is read, and p4 was sent by self.
        assertEquals(2, ChatDbManager.queryUserUnreadMsgCount(ctx, "u1"))
        assertEquals(1, ChatDbManager.queryGroupUnreadMsgCount(ctx, "g1"))
        // The total is 3: 2 from u1 plus the unread group message g.
        assertEquals(3, ChatDbManager.queryContactAllUnreadNumber(ctx))

        ChatDbManager.updateUserUnreadMsgBySessionId(ctx, "u1")
        assertEquals(0, ChatDbManager.queryUserUnreadMsgCount(ctx, "u1"))
        assertEquals(1, ChatDbManager.queryContactAllUnreadNumber(ctx))
        ChatDbManager.updateGroupUnreadMsgBySessionId(ctx, "g1")
        assertEquals(0, ChatDbManager.queryContactAllUnreadNumber(ctx))
    }

    @Test
    fun messageStateIsUpdatedByTimestamp() {
        ChatDbManager.insertMessage(ctx, msg("m1", 10, 100, "me", "u1"))
        // The message is found by its timestamp, 100, not by its msgId.
        ChatDbManager.updateMsgStateByMsgId(ctx, 100, 2)
        assertEquals(2, ChatDbManager.queryMsgByMsgId("m1")!!.msgState)
    }

    @Test
    fun recentChatsKeepOneRowPerChatNewestFirst() {
        ChatDbManager.updateRecentChat(ctx, "u1", 10)
        // Sleeps of 2 ms keep the update times apart, so ordering by recency is well defined.
        Thread.sleep(2)
        ChatDbManager.updateRecentChat(ctx, "g1", 11)
        Thread.sleep(2)
        ChatDbManager.updateRecentChat(ctx, "u1", 10)
        // Updating u1 again leaves one row for it and moves it ahead of g1, so the newest comes
        // first.
        assertEquals(listOf("u1", "g1"), RecentChatDb.queryAllItem().map { it.chatId })
        assertEquals(listOf("u1"), RecentChatDb.queryLimitItem(1).map { it.chatId })
        assertEquals(11, RecentChatDb.queryItemByChatId("g1")!!.itemType)
        RecentChatDb.deleteRecentChatByChatId("u1")
        assertEquals(listOf("g1"), RecentChatDb.queryAllItem().map { it.chatId })
    }

    @Test
    fun noticesUnreadConferenceByIdAndDelete() {
        // The type and read state are the last two arguments; type 2 is what queryConferenceNotice
        // picks out.
        fun notice(msgId: String, type: Int, read: Int = 0) = NoticeMessageEntity(null, msgId, "u1", "me", 1L, type, 0, "{}", read)
        val id = NoticeDbManager.insertNoticeMessage(ctx, notice("n1", 2))
        NoticeDbManager.insertNoticeMessage(ctx, notice("n2", 0))
        NoticeDbManager.insertNoticeMessage(ctx, notice("n3", 2, read = 1))
        // n3 is already read, so only n1 and n2 are unread. Conference notices are n1 and n3, both
        // type 2.
        assertEquals(listOf("n1", "n2"), NoticeDbManager.queryUnReadNoticeMessageList(ctx).map { it.msgId })
        assertEquals(listOf("n1", "n3"), NoticeDbManager.queryConferenceNotice(ctx).map { it.msgId })
        assertEquals("n1", NoticeDbManager.queryConferenceById(ctx, id).msgId)
        // The unread rows are marked read in memory and then written back as a list.
        NoticeDbManager.updateNoticeMessage(ctx, NoticeDbManager.queryUnReadNoticeMessageList(ctx).onEach { it.readState = 1 })
        assertTrue(NoticeDbManager.queryUnReadNoticeMessageList(ctx).isEmpty())
        NoticeDbManager.deleteNoticeByMsgId(ctx, "n1")
        assertNull(NoticeDbManager.queryConferenceById(ctx, id))
        assertEquals(listOf("n2", "n3"), NoticeDbManager.queryAllNoticeMsg(ctx).map { it.msgId })
    }
}
