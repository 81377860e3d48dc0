/*
 * Tests UIUtils under Robolectric at hdpi, where the density is 1.5. It covers the mapping from
 * error codes to string resources, the rounding of dp, px and sp conversions, and the click
 * throttle.
 */
package com.fenrorex.platecommon.util

import com.fenrorex.platecommon.R
import com.fenrorex.universal.app.FenrorexApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrorexApplication::class, qualifiers = "hdpi")
class UIUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun errorCodesBecomeTheirMessagesAndUnknownCodesTheGeneralOne() {
        assertEquals(app.getString(R.string.error_request_9002), UIUtils.getErrorText(app, 9002))
        assertEquals(app.getString(R.string.error_request_9000), UIUtils.getErrorText(app, 1234))
    }

    @Test
    fun unitConversionsRoundAtDensityOneAndAHalf() {
        // At density 1.5: 3 dp is 4.5 px, which rounds to 5; 5 px is 3.33 dp, giving 3; 14 sp is
        // 21 px at font scale 1; 14 px is 9.33 sp, giving 9f.
        assertEquals(listOf<Any>(5, 3, 21f, 9f), listOf(UIUtils.dp2px(app, 3f), UIUtils.px2dp(app, 5f), UIUtils.sp2px(app, 14), UIUtils.px2sp(app, 14)))
    }

    @Test
    fun clickThrottleLetsOneClickThroughPerInterval() {
        // The first click within the 60 s interval passes and the second is held back, while an
        // interval of -1 lets the third through.
        assertEquals(listOf(true, false, true), listOf(UIUtils.checkClick(60_000), UIUtils.checkClick(60_000), UIUtils.checkClick(-1)))
    }
}
