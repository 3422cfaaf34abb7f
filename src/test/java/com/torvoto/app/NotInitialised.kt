package com.torvoto.app

import zendesk.android.c_2

/** Tests share one class loader: this forgets the messaging instance an earlier test initialised. */
object NotInitialised {
    fun reset() {
        c_2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
