package app.render

import app.callback.Callback

/** A view that renders its state; [bind] gets an update that maps the current state to the next. */
interface ConversationScreenRenderer {
    fun bind(update: Callback)
}
