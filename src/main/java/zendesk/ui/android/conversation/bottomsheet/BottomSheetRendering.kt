package zendesk.ui.android.conversation.bottomsheet

import sheet.SheetBuilder

/**
 * The bottom sheet's state, its action handler and its dismiss handler; change it through
 * [toBuilder].
 */
class BottomSheetRendering(builder: Builder = Builder()) {

    /** The rendering that a sheet builder (sheet.SheetBuilder) makes: its action, its dismissal and its state. */
    constructor(builder: SheetBuilder) : this(Builder().also {
        it.state = builder.state as BottomSheetState
        it.onBottomSheetActionClicked = builder.onAction
        it.onDismissed = builder.onEvent
    })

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
