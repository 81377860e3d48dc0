/*
 * Builds a vertical, horizontally centred status panel from an inflated layout and switches its
 * image, message and retry button for each Loading status code. setStatus picks five values in one
 * when-branch, then applies them all together. The retry button sends clicks back to this view,
 * which runs the Runnable given at construction. The success status hides the whole panel.
 */
package com.fenrorex.platecommon.view.loading

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenrorex.platecommon.R

class LoadingStatusView(context: Context, retryTask: Runnable?) : LinearLayout(context),
    View.OnClickListener {
    /**
     * Null is allowed; retry clicks then do nothing.
     */
    private val mRetryTask: Runnable? = retryTask
    private val mLoadingImage: ImageView
    private val mLoadingText1: TextView
    private val mLoadingText2: TextView
    private val mLoadingButton: Button

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Attaches the inflated children to this layout, so the findViewById calls below must come
        // after it.
        LayoutInflater.from(context).inflate(R.layout.meetcommon_status_loading_layout, this, true)
        mLoadingImage = findViewById(R.id.iv_loading_image)
        mLoadingText1 = findViewById(R.id.tv_loading_text1)
        mLoadingText2 = findViewById(R.id.tv_loading_text2)
        mLoadingButton = findViewById(R.id.btn_loading_retry)
    }

    /**
     * Unknown status codes fall to the else branch and show the same visible loading state as
     * STATUS_LOADING, with no retry button.
     */
    fun setStatus(status: Int) {
        val visibility: Boolean
        val isButton: Boolean
        val imageResource: Int
        val text: String
        val listener: OnClickListener?
        when (status) {
            // loading
            Loading.STATUS_LOADING -> {
                visibility = true
                isButton = false
                imageResource = R.mipmap.img_status_loading
                text = context.getString(R.string.meetcommon_common_loading_doing)
                listener = null
            }
            // empty, offers retry
            Loading.STATUS_EMPTY_DATA -> {
                visibility = true
                isButton = true
                imageResource = R.mipmap.img_status_loading_empty
                text = context.getString(R.string.meetcommon_common_loading_empty)
                listener = this
            }
            // failed, offers retry
            Loading.STATUS_LOAD_FAILED -> {
                visibility = true
                isButton = true
                imageResource = R.mipmap.img_status_loading_fail
                text = context.getString(R.string.meetcommon_common_loading_failed)
                listener = this
            }
            // loaded, view is hidden
            Loading.STATUS_LOAD_SUCCESS -> {
                // Image and text are still set to the loading ones even though the panel is
                // hidden.
                visibility = false
                isButton = false
                imageResource = R.mipmap.img_status_loading
                text = context.getString(R.string.meetcommon_common_loading_doing)
                listener = null
            }
            else -> {
                visibility = true
                isButton = false
                imageResource = R.mipmap.img_status_loading
                text = context.getString(R.string.meetcommon_common_loading_doing)
                listener = null
            }
        }
        mLoadingImage.setImageResource(imageResource)
        mLoadingText1.text = text
        // The second text line and the retry button share one flag, so they show only for the
        // empty and failed statuses.
        mLoadingText2.visibility = if (isButton) View.VISIBLE else View.GONE
        mLoadingButton.visibility = if (isButton) View.VISIBLE else View.GONE
        // Passing null clears a listener left over from an earlier empty or failed status.
        mLoadingButton.setOnClickListener(listener)
        setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }

    /**
     * Does nothing when no retry task was given.
     */
    override fun onClick(v: View?) {
        val task = mRetryTask
        if (null != task) {
            task.run()
        }
    }
}
