package quickreply

import actions.ActionHandler

/**
 * One quick-reply button's rendering, made from a builder (an ActionHandler of kind 5): its
 * [state] and [onClick], the handler that receives the option when the button is tapped.
 */
class QuickReplyOptionRendering(builder: ActionHandler) {
    val onClick: Any? = builder.onClick
    val state: QuickReplyOptionState = builder.state as QuickReplyOptionState? ?: QuickReplyOptionState()
}
