/*
 * Wraps Glide to load an image path into an ImageView, either resized and center-cropped or
 * circle-cropped, and to clear Glide's disk cache.
 */
package com.fenrorex.platecommon.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

object ImageUtils {

    /**
     * @param path 图片路径
     */
    fun loadImage(context: Context, path: String, view: ImageView, imageRes: Int, width: Int, height: Int) {
        // The same resource is used as placeholder and error image, and override decodes to width
        // by height before centerCrop fills the view.
        Glide.with(context)
            .load(path)
            .apply(RequestOptions.placeholderOf(imageRes)
                .dontAnimate()
                .error(imageRes)
                .override(width, height)
                .centerCrop()
            ).into(view)
    }

    fun loadCircleImage(context: Context, path: String, view: ImageView, resId: Int) {
        Glide.with(context)
            .load(path)
            .apply(RequestOptions
                .placeholderOf(resId)
                .dontAnimate()
                .error(resId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop())
            .thumbnail(0.1f)
            .into(view)
    }

    fun clearCache(context: Context) {

        // Glide requires clearDiskCache to run off the main thread, so callers must invoke this
        // from a background thread.
        Glide.get(context.applicationContext).clearDiskCache()
    }
}
