package com.mixpanel.android.sessionreplay.tracking

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream

/** The factor a window was scaled by when it was drawn into its bitmap. */
internal data class BitmapScale(val factor: Float)

/** A frame's capture time and, when the view tree was walked, its mask and wireframe data. */
internal class CapturedFrame(
    val frame: MaskInfo?,
    val timestamp: Long,
)

/** Where a window smaller than the screen sits, and the size of the screen it is drawn onto. */
internal class SubWindowInfo(
    val screenX: Int,
    val screenY: Int,
    val fullWidth: Int,
    val fullHeight: Int,
)

/** Main-thread handler the capture callbacks run on. */
internal val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

private const val JPEG_QUALITY = 80

/** JPEG bytes of [bitmap]. */
internal fun compressBitmap(bitmap: Bitmap): ByteArray {
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
    return out.toByteArray()
}
