package app.composer

import android.view.View

/**
 * The message composer's state ([state]) and where its events go: the send button with the
 * composed text ([onSendButtonClicked]), the source picked in the attach button's picker, typing,
 * and each change of the text ([onTextChanges]).
 */
class MessageComposerRendering(
    val onSendButtonClicked: (String) -> Unit = {},
    val onAttachButtonClicked: (AttachmentAction) -> Unit = {},
    val onTyping: () -> Unit = {},
    val onTextChanges: (String) -> Unit = {},
    val state: MessageComposerState = DEFAULT_STATE,
) {
    /** The rendering that [builder] holds. */
    constructor(builder: input.ComposerBuilder) : this(
        builder.onSendButtonClicked,
        builder.onAttachButtonClicked,
        builder.onTyping,
        builder.onTextChanges,
        builder.state as MessageComposerState,
    )

    /** Other names callers use for the members above. */
    val a: (String) -> Unit get() = onSendButtonClicked
    val d: (String) -> Unit get() = onTextChanges
    val e: MessageComposerState get() = state

    private companion object {
        val DEFAULT_STATE = MessageComposerState(
            true, false, false, false, View.VISIBLE, 4096, 0, 0, 0, 0xFF000000.toInt(), "",
        )
    }
}
