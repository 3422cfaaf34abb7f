/*
 * Casts its argument to the type chosen by kind and either returns it unchanged (kinds 0, 3, 4 and
 * any other value) or drops it and returns Unit (kinds 1 and 2, a ScreenEvent or a ScreenEffect).
 * An argument of another type throws ClassCastException.
 */
package zendesk.messaging.android.internal.conversationscreen

import events.ScreenEffect
import events.ScreenEvent
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenRendering
import zendesk.ui.android.common.buttonbanner.ButtonBannerRendering
import zendesk.ui.android.conversation.bottomsheet.BottomSheetRendering

/**
 * Returns the given rendering unchanged, or ignores the given event; [kind] selects the type.
 */
class RenderingPassthrough(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(rendering: Any?): Any? = when (kind) {
        0 -> rendering as ConversationScreenRendering
        1 -> {
            rendering as ScreenEvent
            Unit
        }
        2 -> {
            rendering as ScreenEffect
            Unit
        }
        3 -> rendering as ConversationsListScreenRendering
        4 -> rendering as ButtonBannerRendering
        else -> rendering as BottomSheetRendering
    }
}
