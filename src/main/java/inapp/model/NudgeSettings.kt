package inapp.model

import app.sdk.Dimensions

/**
 * What an in-app view is laid out against (its view creation meta): the device's dimensions and
 * the heights of the status and navigation bars.
 */
class NudgeSettings(
    @JvmField val dimensions: Dimensions,
    @JvmField val statusBarHeight: Int,
    @JvmField val navBarHeight: Int,
) {
    /** Other names callers use for the members above. */
    val deviceDimensions: Dimensions get() = dimensions

    @JvmField
    val displayConfig: Dimensions = dimensions

    val navigationBarHeight: Int get() = navBarHeight

    override fun toString(): String =
        "ViewCreationMeta(deviceDimensions=$dimensions, statusBarHeight=$statusBarHeight, navigationBarHeight=$navBarHeight)"
}
