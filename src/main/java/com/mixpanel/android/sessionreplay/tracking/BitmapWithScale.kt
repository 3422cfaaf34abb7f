/*
 * Pairs a captured bitmap with its BitmapScale, which is the form a successful PixelCopy capture
 * resolves to.
 */
package com.mixpanel.android.sessionreplay.tracking

import android.graphics.Bitmap

internal data class BitmapWithScale(
    val bitmap: Bitmap,
    val scale: BitmapScale,
)
