package zendesk.messaging.android.internal

import android.content.Context

/**
 * The messaging features as the conversation screen's rendering reads them: the app's context
 * ([a], whose package manager tells whether there is a camera) and the value [a] gives the screen
 * state. Nothing in the tree makes one yet, so it only types ConversationLambda's branch 9.
 */
interface d_2 {
    val a: Context

    fun a(): Any?
}
