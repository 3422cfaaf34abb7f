package com.moengage.inapp.internal.model

/** Why the in-app meta is synced: at app open, or at once. */
enum class SyncType {
    APP_OPEN,
    IMMEDIATE
}
