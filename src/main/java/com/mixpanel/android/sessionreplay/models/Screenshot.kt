package com.mixpanel.android.sessionreplay.models

/** One captured frame: the compressed image bytes and the size of the bitmap they came from. */
internal class Screenshot(
    val timestamp: Long,
    val image: ByteArray,
    val width: Int,
    val height: Int,
)
