package com.mixpanel.android.sessionreplay.tracking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.PixelCopy
import android.view.Window
import androidx.annotation.RequiresApi
import com.mixpanel.android.sessionreplay.logging.LogLevel
import com.mixpanel.android.sessionreplay.logging.Logger
import com.mixpanel.android.sessionreplay.models.Screenshot
import com.mixpanel.android.sessionreplay.wireframe.WireframeEmitter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds no emitter until setEmitDeps runs, and wireframe emission is skipped silently until then.
 */
internal class ScreenRecorder {
    private var wireframeEmitter: WireframeEmitter? = null

    /**
     * Dependencies needed for wireframe emission.
     */
    internal data class EmitDeps(
        val wireframeEmitter: WireframeEmitter,
    )

    internal fun setEmitDeps(deps: EmitDeps) {
        wireframeEmitter = deps.wireframeEmitter
    }

    /**
     * Captures a sub-window screenshot and composites it onto the parent window canvas.
     *
     * @param subWindowInfo Sub-window metadata (position and full window dimensions), or null to use image as-is
     * @param image Sub-window bitmap or parent-window bitmap
     * @param pool Bitmap pool managing all bitmaps
     * @param rendered Captured frame with wireframe data attached
     * @return Screenshot or null if capture failed
     */
    suspend fun captureScreenshot(
        subWindowInfo: SubWindowInfo?,
        image: Bitmap,
        pool: BitmapPool,
        rendered: CapturedFrame,
    ): Screenshot? {
        // Composite the sub-window bitmap onto a correctly-sized canvas at its screen position.
        // Once composited, release the sub-window bitmap — only one work bitmap is needed from here.
        val workBitmap: Bitmap? =
            if (subWindowInfo != null) {
                // The pool may return null. A full-window canvas lets the sub-window be drawn at
                // its screen offset, so the output matches the parent window's size.
                val full = pool.acquire(subWindowInfo.fullWidth, subWindowInfo.fullHeight)
                if (full == null) {
                    // No full-size bitmap available; skip the sub-window and release its bitmap
                    pool.release(image)
                    null
                } else {
                    // On success, ownership of full passes to workBitmap and it is released later.
                    // On failure it is released here. The finally block releases image on both
                    // paths.
                    try {
                        Canvas(full).drawBitmap(
                            image,
                            subWindowInfo.screenX.toFloat(),
                            subWindowInfo.screenY.toFloat(),
                            null,
                        )
                        full
                    } catch (e: Exception) {
                        Logger.warn("Failed to composite sub-window: [${e.javaClass.simpleName}] ${e.message}")
                        pool.release(full)
                        null
                    } finally {
                        // The sub-window bitmap is no longer needed
                        pool.release(image)
                    }
                }
            } else {
                // Top-level window — use directly, no extra bitmap needed
                image
            }
        // Returning null here means no bitmap is left to release, because both earlier null paths
        // already returned theirs to the pool.
        val currentWorkBitmap = workBitmap ?: return null
        // Dimensions are read before the finally block returns the bitmap to the pool.
        val originalWidth = currentWorkBitmap.width
        val originalHeight = currentWorkBitmap.height

        return try {
            val screenshotData = compressBitmap(currentWorkBitmap)
            // Emit the wireframe alongside the screenshot when frame data is available.
            rendered.frame?.let {
                // A wireframe failure is only logged, so the screenshot is still returned.
                try {
                    wireframeEmitter?.emit(
                        elements = it.elements ?: return@let,
                        viewportWidthPx = it.width,
                        viewportHeightPx = it.height,
                        density = it.density,
                        maskBounds = it.maskBounds,
                        capturedAtMs = rendered.timestamp,
                    )
                } catch (e: Exception) {
                    Logger.warn("Failed to emit wireframe: ${e.message}")
                }
            }

            // The guard avoids formatting when debug logging is off. For example, 51200 bytes logs
            // "50.00 KB".
            if (Logger.isEnabled(LogLevel.DEBUG)) {
                val compressedSizeKb = screenshotData.size / 1024.0
                Logger.log(LogLevel.DEBUG, "Compressed screenshot size: %.2f KB".format(compressedSizeKb))
            }

            Screenshot(
                timestamp = rendered.timestamp,
                image = screenshotData,
                width = originalWidth,
                height = originalHeight,
            )
        } catch (e: Exception) {
            Logger.warn("Failed to process screenshot: ${e.message}")
            null
        } finally {
            // Runs on every path, including compression failure, so the work bitmap always goes
            // back to the pool. Screenshot keeps only the compressed bytes.
            pool.release(currentWorkBitmap)
        }
    }

    /**
     * Captures a screenshot of the current window using PixelCopy.
     *
     * @param window The [Window] to capture.
     * @param bitmap The [Bitmap] where the screenshot will be stored.
     * @param bitmapScale The scale to attach to the captured bitmap.
     * @return The result of the screen capture.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun captureUsingPixelCopy(
        window: Window,
        bitmap: Bitmap,
        bitmapScale: BitmapScale,
    ): BitmapWithScale? =
        suspendCancellableCoroutine { continuation ->
            try {
                // Every outcome resumes exactly once: the bitmap on SUCCESS, and null on any other
                // result code or on a thrown exception. The listener is invoked on handler.
                PixelCopy.request(
                    window,
                    bitmap,
                    PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            // Returns the same bitmap that was passed in, now filled, paired with
                            // the caller's scale.
                            continuation.resume(BitmapWithScale(bitmap, bitmapScale))
                        } else {
                            Logger.warn("PixelCopy failed with result code: $copyResult")
                            continuation.resume(null)
                        }
                    },
                    handler,
                )
            } catch (e: Exception) {
                Logger.warn("PixelCopy.request threw exception: [${e.javaClass.simpleName}] ${e.message}")
                continuation.resume(null)
            }
        }
}
