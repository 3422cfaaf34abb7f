package zendesk.ui.android.conversation.bottomsheet

/**
 * The bottom sheet's state, its action handler and its dismiss handler; change it through
 * [toBuilder].
 */
class BottomSheetRendering(builder: Builder = Builder()) {
    val state: BottomSheetState = builder.state
    val onActionClicked: () -> Unit = builder.onBottomSheetActionClicked
    val onDismissed: () -> Unit = builder.onDismissed

    fun toBuilder(): Builder = Builder().also {
        it.state = state
        it.onBottomSheetActionClicked = onActionClicked
        it.onDismissed = onDismissed
    }

    class Builder {
        @JvmField var state: BottomSheetState = BottomSheetState()
        @JvmField var onBottomSheetActionClicked: () -> Unit = {}
        @JvmField var onDismissed: () -> Unit = {}
    }
}
