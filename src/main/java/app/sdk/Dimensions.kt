package app.sdk

/** A width and a height in pixels; views and widgets adjust them while they lay out. */
data class Dimensions(
    @JvmField var width: Int,
    @JvmField var height: Int,
)
