package com.fenrorex.platecommon.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoadingTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Lets Glide decode on its threads, then delivers on the main looper, until a bitmap shows. */
    private fun awaitBitmap(view: ImageView): Bitmap {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            (view.drawable as? BitmapDrawable)?.let { return it.bitmap }
            Thread.sleep(50)
        }
        error("no bitmap, drawable=${view.drawable}")
    }

    @Test
    fun imageUtilsLoadsALocalImageIntoTheView() {
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = ImageView(app)
        ImageUtils.loadImage(app, file.path, view, android.R.color.black, 32, 32)
        val bitmap = awaitBitmap(view)
        assertEquals(listOf(32, 32, 0xFF3366CC.toInt()), listOf(bitmap.width, bitmap.height, bitmap.getPixel(16, 16)))
    }
}
