package app.inapp.view

import app.sdk.Dimensions

/** What an in-app view is laid out against: the device's size and the heights of its system bars. */
data class ViewCreationMeta(
    @JvmField val deviceDimensions: Dimensions,
    @JvmField val statusBarHeight: Int,
    @JvmField val navigationBarHeight: Int,
)
