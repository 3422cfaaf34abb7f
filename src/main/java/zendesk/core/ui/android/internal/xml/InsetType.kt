package zendesk.core.ui.android.internal.xml

/** A side of a view that window insets pad: the top, the bottom, or both horizontal sides. */
enum class InsetType {
    TOP,
    BOTTOM,
    HORIZONTAL,
}
