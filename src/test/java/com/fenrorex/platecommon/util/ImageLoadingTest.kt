/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, that ImageUtils and
 * GlideUtil load a local PNG into an ImageView. The file is a 64x48 PNG in one solid colour, and
 * awaitPhoto waits until the view shows a bitmap whose centre pixel has that colour.
 */
package com.fenrorex.platecommon.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.fenrorex.platecommon.StandIn
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoadingTest {
    private val app = RuntimeEnvironment.getApplication()

    private val color = 0xFF3366CC.toInt()
    private val file = File(app.cacheDir, "photo.png").apply {
        outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Lets Glide decode on its threads and deliver on the main looper, until the photo shows. */
    private fun awaitPhoto(view: ImageView): Bitmap {
        var photo: Bitmap? = null
        StandIn.idleUntil {
            // The centre-pixel check skips any drawable that is not the decoded photo.
            photo = (view.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.getPixel(it.width / 2, it.height / 2) == color }
            photo != null
        }
        return photo!!
    }

    @Test
    fun imageUtilsLoadsALocalImageIntoTheView() {
        val view = ImageView(app)
        // The 32 by 32 arguments must yield a 32x32 bitmap.
        ImageUtils.loadImage(app, file.path, view, android.R.color.black, 32, 32)
        val bitmap = awaitPhoto(view)
        assertEquals(listOf(32, 32), listOf(bitmap.width, bitmap.height))
    }

    @Test
    fun glideUtilLoadsALocalImageWithRoundedCorners() {
        val view = ImageView(app).apply { layoutParams = ViewGroup.LayoutParams(64, 48) }
        GlideUtil.loadCornerImage(app, file.path, view)
        // A transparent corner pixel shows that the rounded corners clipped the image.
        assertEquals(0, awaitPhoto(view).getPixel(0, 0))
    }
}
