/*
 * Lets the user drag this frame around the screen, and treats a touch that ends within five pixels
 * of where it started as a click. onTouchEvent records raw screen coordinates on down. On each
 * move it shifts the view by the delta, clamped to the screen bounds, and stores the result as
 * margins so the next layout pass keeps it. The click callback is set through setOnClickL.
 */
package com.fenrorex.meetcommon.view.drag

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

/**
 * @Desc: 可以拖动的FrameLayout
 *
 */
class DragVideoView : FrameLayout {

    /**
     * Read from display metrics at construction; used as the right and bottom limits for dragging.
     */
    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0
    private var mStatusBarHeight: Int = 0
    private var mStartX: Int = 0
    private var mStartY: Int = 0

    private var mLastX: Int = 0
    private var mLastY: Int = 0
    /**
     * Returned from onTouchEvent; true keeps the gesture coming to this view, false only after an
     * up that counted as a click.
     */
    private var mTouchResult: Boolean = false
    private var mClickListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initDragView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initDragView()
    }

    private fun initDragView(){
        if (context.getSystemService(Context.WINDOW_SERVICE) != null) {
            context.resources.displayMetrics.apply {
                mScreenWidth = widthPixels
                mScreenHeight = heightPixels
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchResult = true
                mLastX = event.rawX.toInt()
                mStartX = mLastX
                mLastY = event.rawY.toInt()
                mStartY = mLastY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx: Int = event.rawX.toInt() - mLastX
                val dy: Int = event.rawY.toInt() - mLastY
                var l = left + dx
                if (l < 0) {
                    l = 0 // 判断边界，左边
                }
                var r = l + width//  右边
                // Crossing the right edge pins r to the screen width and moves l back by the
                // width, e.g. screen 1080 and width 200 give l 880.
                if (r > mScreenWidth) {
                    r = mScreenWidth
                    l = r - width
                }
                var t = top + dy // 上
                if (t < mStatusBarHeight + 2) {
                    t = mStatusBarHeight + 2
                }
                var b = t + height // 下
                // Keeps 150 pixels clear above the screen bottom; t is recomputed so the height
                // does not change.
                if (b > mScreenHeight - 150) {
                    b = mScreenHeight - 150
                    t = b - height
                }
                layout(l, t, r, b) // 设置新的位置
                // 重置布局参数
                layoutParams = createLayoutParams(left, top, 0, 0)
                // Updated after each move so the next delta is measured from this event, not from
                // the down point.
                mLastX = event.rawX.toInt()
                mLastY = event.rawY.toInt()
            }
            MotionEvent.ACTION_UP -> {
                val x = event.rawX
                val y = event.rawY
                // A movement over 5 pixels on either axis counts as a drag; anything smaller fires
                // the click listener.
                if (Math.abs(x - mStartX) > 5 || Math.abs(y - mStartY) > 5) {
                    mTouchResult = true
                } else {
                    mTouchResult = false
                    mClickListener?.invoke()
                }
            }
        }
        return mTouchResult
    }

    // 按新位置生成布局参数
    private fun createLayoutParams(l: Int, t: Int, r: Int, b: Int): ViewGroup.LayoutParams {
        // These are RelativeLayout parameters, so the parent must read them as such; the left and
        // top margins carry the position.
        val lp = RelativeLayout.LayoutParams(width, height)
        lp.setMargins(l, t, r, b)
        return lp
    }

    fun setOnClickL(click: () -> Unit) {
        mClickListener = click
    }
}
