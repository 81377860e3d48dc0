/*
 * Robolectric tests for three meeting-screen parts. DragVideoView must follow a drag, stay inside
 * the screen and report only real taps as clicks. InterimTextView must keep the end of a long text
 * when it is cut short. RecodeRelationData must come back whole from a parcelled Intent. Each view
 * test puts the view in a RelativeLayout and uses layOut to give it a real size before driving it
 * directly.
 */
package com.fenrorex.meetcommon

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.fenrorex.meetcommon.view.drag.DragVideoView
import com.fenrorex.meetcommon.view.subtitle.InterimTextView
import com.fenrorex.platecommon.bean.RecodeRelationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class MeetViewsTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * EXACTLY specs make the parent take w×h no matter what its children ask for, and layout at
     * (0,0) sets the frame. Without this step every view keeps a zero size, and left, top, right
     * and bottom stay 0.
     */
    private fun layOut(parent: View, w: Int, h: Int) {
        parent.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, w, h)
    }

    @Test
    fun dragVideoViewMovesWithTheFingerStaysOnScreenAndReportsTaps() {
        val screen = app.resources.displayMetrics
        val view = DragVideoView(app)
        // The view starts as a 100×80 box at the parent's top-left corner, so its left and top
        // begin at 0.
        val parent = RelativeLayout(app).apply { addView(view, 100, 80) }
        layOut(parent, screen.widthPixels, screen.heightPixels)
        var clicks = 0
        view.setOnClickL { clicks++ }
        // Events go straight to the view with downTime 0 and no meta state. Only action and x/y
        // change between calls.
        fun touch(action: Int, x: Float, y: Float) =
            view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))

        touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(MotionEvent.ACTION_MOVE, 40f, 60f)
        touch(MotionEvent.ACTION_UP, 40f, 60f)
        // The move from (10,10) to (40,60) shifts the view by (30,50) from (0,0). Because the
        // finger moved, the gesture is not reported as a click.
        assertEquals(listOf(30, 50, 0), listOf(view.left, view.top, clicks))

        touch(MotionEvent.ACTION_DOWN, 40f, 60f)
        touch(MotionEvent.ACTION_MOVE, 40f + 5000, 60f + 5000)
        touch(MotionEvent.ACTION_UP, 40f + 5000, 60f + 5000)
        // This move would push the view 5000 px past both edges. It is clamped so its right edge
        // meets the screen width and its bottom stops 150 px above the screen's bottom.
        assertEquals(listOf(screen.widthPixels, screen.heightPixels - 150), listOf(view.right, view.bottom))

        touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        // A shift of only (2,1) px between down and up still counts as a tap, so the click count
        // goes from 0 to 1.
        touch(MotionEvent.ACTION_UP, 52f, 51f)
        assertEquals(1, clicks)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun interimTextViewKeepsTheNewestText() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.maxLines, "2").addAttribute(android.R.attr.ellipsize, "end").build()
        val view = InterimTextView(app, attrs)
        RelativeLayout(app).apply { addView(view, 120, RelativeLayout.LayoutParams.WRAP_CONTENT) }
        layOut(view, 120, 200)
        // The text runs "w1 w2 … w200", far more than two lines at 120 px can hold.
        val text = (1..200).joinToString(" ") { "w$it" }
        view.setTextStr(text)
        val shown = view.text.toString()
        assertTrue(shown.length < text.length)
        // The shown text is shorter but ends with the last two words, so the view drops the start
        // of the text rather than the end.
        assertTrue(shown, shown.endsWith("w199 w200"))
    }

    @Test
    fun recodeRelationDataSurvivesAnIntent() {
        val data = RecodeRelationData().apply {
            id = 7L; recodeName = "Board"; saveTime = 1234L; isShare = true; strAndDstTxtPath = "/sdcard/board.txt"
        }
        val parcel = Parcel.obtain()
        // Writing the whole Intent to a Parcel and reading it back flattens the extras Bundle.
        // This makes RecodeRelationData go through its own parcel code instead of being passed by
        // reference.
        Intent().putExtra("data", data).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The extras class loader lets the Bundle find RecodeRelationData when it is unparcelled
        // lazily in getParcelableExtra.
        val back = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
            .getParcelableExtra<RecodeRelationData>("data")!!
        assertEquals(listOf<Any?>(7L, "Board", 1234L, true, "/sdcard/board.txt"),
            listOf(back.id, back.recodeName, back.saveTime, back.isShare, back.strAndDstTxtPath))
    }
}
