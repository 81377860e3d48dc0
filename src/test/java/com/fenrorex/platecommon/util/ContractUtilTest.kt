/*
 * Checks that ContractUtil.genSessionId rises by one up to 9999 and then wraps to 0, whatever
 * value earlier calls left.
 */
package com.fenrorex.platecommon.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ContractUtilTest {

    @Test
    fun sessionIdsRunFromOneTo9999ThenWrapToZero() {
        var id = ContractUtil.genSessionId()
        while (id != 9999) {
            val next = ContractUtil.genSessionId()
            if (id != 0) assertEquals(id + 1, next)
            id = next
        }
        assertEquals(0, ContractUtil.genSessionId())
        assertEquals(1, ContractUtil.genSessionId())
    }
}
