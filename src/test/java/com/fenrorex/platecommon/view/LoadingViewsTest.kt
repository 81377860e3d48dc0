/*
 * Tests LoadingFrame's state panels under Robolectric by checking which child views are visible
 * after each show() call. It also checks the top margins inside the error panel, and that the
 * three-argument constructor builds the same panels.
 */
package com.fenrorex.platecommon.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingViewsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * shown() lists the indices of the children that are VISIBLE; invisible and gone children are
     * both left out.
     */
    private fun LoadingFrame.shown() = (0 until childCount).filter { getChildAt(it).visibility == View.VISIBLE }

    @Test
    fun loadingFrameShowsOnePanelPerState() {
        val frame = LoadingFrame(activity)
        // A new frame, before any show() call, is expected to show only its first panel.
        assertEquals(listOf(0), frame.shown())
        frame.show(LoadingFrame.NODATA)
        assertEquals(listOf(1), frame.shown())
        frame.show(LoadingFrame.LOADERROR)
        assertEquals(listOf(2), frame.shown())
        frame.show(LoadingFrame.LOADED)
        // LOADED hides every panel.
        assertEquals(emptyList<Int>(), frame.shown())

        // only the description under the error title is pushed down
        val error = frame.getChildAt(2) as LinearLayout
        val margins = (0 until error.childCount).map { (error.getChildAt(it).layoutParams as ViewGroup.MarginLayoutParams).topMargin }
        assertEquals(listOf(0, 0, 20), margins)

        val styled = LoadingFrame(activity, null, 0)
        styled.show(LoadingFrame.NODATA)
        assertEquals(listOf(1), styled.shown())
    }
}
