package inapp.nudge

/** The widget of an in-app image or gif; [tag] starts its log lines. */
class ImageViewWidget {
    @JvmField
    val tag = "InApp_11.2.0_ImageViewWidget"
}
