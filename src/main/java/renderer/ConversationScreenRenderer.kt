package renderer

import rendering.Callback

/** A view drawn from a state: [bind] hands its current state to the update and shows the one it returns. */
interface ConversationScreenRenderer {
    fun bind(renderingUpdate: Callback)
}
