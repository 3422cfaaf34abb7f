package quickreply

import actions.ActionHandler

/**
 * The quick-reply row's rendering, made from a builder (an ActionHandler of kind 6): its [state]
 * and [onClick], the handler that receives the tapped option. A builder without a state gives an
 * empty row.
 */
class QuickReplyRendering(builder: ActionHandler) {
    val onClick: Any? = builder.onClick
    val state: QuickReplyState = builder.state as QuickReplyState? ?: QuickReplyState()
}
