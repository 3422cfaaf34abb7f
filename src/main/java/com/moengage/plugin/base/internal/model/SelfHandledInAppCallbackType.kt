package com.moengage.plugin.base.internal.model

/** What the app reports about a self-handled in-app campaign that it showed itself. */
enum class SelfHandledInAppCallbackType {
    SHOWN,
    CLICKED,
    DISMISSED
}
