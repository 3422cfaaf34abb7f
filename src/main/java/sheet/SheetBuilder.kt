package sheet

/**
 * The builder of a bottom sheet's rendering (kind 25, the conversation screen's sheet): what its
 * action ([onAction]) and its dismissal ([onEvent]) run, and its state.
 */
class SheetBuilder(@JvmField val kind: Int) {
    @JvmField var onAction: () -> Unit = {}
    @JvmField var onEvent: () -> Unit = {}
    @JvmField var state: Any? = null
}
