/*
 * Checks LanguageDb counting and ordering and QuickMeetEntityDb lookups by invite code and state,
 * on a database reset by resetDbManager before each test.
 */
package com.fenrorex.platecommon.poduimDb

import com.fenrorex.platecommon.db.resetDbManager
import com.fenrorex.platecommon.entity.db.ReceiveQuickMeetEntity
import com.fenrorex.universal.app.FenrorexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrorexApplication::class)
class PodiumDbTest {

    @Before
    fun freshDatabase() = resetDbManager()

    @Test
    fun languageUseIsCountedAndOrderedByCountAndByTime() {
        // Trace: inserts 1, 2, 1, then updates 2, 2, 1, 3. queryAll gives (2,2), (1,1), so counts
        // equal the updates made, 1 has one row despite two inserts, 3 was only updated and has no
        // row, and the order is by count, highest first.
        LanguageDb.insert(1)
        LanguageDb.insert(2)
        LanguageDb.insert(1)
        LanguageDb.update(2)
        LanguageDb.update(2)
        LanguageDb.update(1)
        LanguageDb.update(3)
        assertEquals(listOf(2 to 2, 1 to 1), LanguageDb.queryAll().map { it.lanId to it.count })
        // After updateByTime(1), language 1 comes before 2 in time order, even though 2 has the
        // higher count.
        LanguageDb.updateByTime(1)
        assertEquals(listOf(1, 2), LanguageDb.queryAllByTime().map { it.lanId })
    }

    @Test
    fun quickMeetInvitesByCodeAndState() {
        // insert returns the new row's id, and queryByInviteCode finds the row with that id.
        val id = QuickMeetEntityDb.insert(ReceiveQuickMeetEntity(null, "c1", null, "host", null, "INV1", "m1", null, null, "theme", null, null, 0))
        QuickMeetEntityDb.insert(ReceiveQuickMeetEntity(null, "c2", null, "host", null, "INV2", "m2", null, null, "other", null, null, 0))
        assertEquals(id, QuickMeetEntityDb.queryByInviteCode("INV1")!!.id)
        assertEquals("theme", QuickMeetEntityDb.queryByInviteCode("INV1")!!.theme)
        // The state is set with an Int, while queryByState takes it as a String. After the update,
        // "0" finds only INV2 and "1" only INV1.
        QuickMeetEntityDb.updateMeetState("INV1", 1)
        assertEquals(listOf("INV2"), QuickMeetEntityDb.queryByState("0").map { it.inviteCode })
        assertEquals(listOf("INV1"), QuickMeetEntityDb.queryByState("1").map { it.inviteCode })
        // After the delete, INV2 is gone and one row is left.
        QuickMeetEntityDb.delete(QuickMeetEntityDb.queryByInviteCode("INV2"))
        assertNull(QuickMeetEntityDb.queryByInviteCode("INV2"))
        assertEquals(1, QuickMeetEntityDb.queryAll().size)
    }
}
