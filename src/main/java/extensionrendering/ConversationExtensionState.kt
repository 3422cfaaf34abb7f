package extensionrendering

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState

/**
 * The conversation extension view's state ([extension.ConversationExtensionState]) as its
 * callers copy it, field by field with a mask.
 */
object ConversationExtensionState {
    /**
     * A copy of [state] with the values passed in field order: the loading state, seven colours,
     * the url, the title and whether the page can go back. A value whose bit in [mask] is set
     * (bit 0 the loading state, bits 1 to 7 the colours, 8 the url, 9 the title, 10 can-go-back)
     * is left as [state] has it. The state keeps two colours, the background (the first) and the
     * text (the second); the other five have no field in it.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun copy(
        state: extension.ConversationExtensionState,
        loadingState: ConversationExtensionLoadingState?,
        backgroundColor: Any?,
        textColor: Any?,
        color3: Any?,
        color4: Any?,
        color5: Any?,
        color6: Any?,
        color7: Any?,
        url: Any?,
        title: Any?,
        canGoBack: Boolean,
        mask: Int,
    ): extension.ConversationExtensionState = state.copy(
        loadingState = if (mask and 1 != 0 || loadingState == null) state.loadingState else loadingState,
        backgroundColor = if (mask and 2 != 0) state.backgroundColor else backgroundColor as Int,
        textColor = if (mask and 4 != 0) state.textColor else textColor as Int,
        url = if (mask and 0x100 != 0) state.url else url as String,
        title = if (mask and 0x200 != 0) state.title else title as String,
        canGoBack = if (mask and 0x400 != 0) state.canGoBack else canGoBack,
    )
}
