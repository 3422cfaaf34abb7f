package zendesk.messaging.android.internal

import android.content.Context

/**
 * The messaging features as the conversation screen's rendering (ConversationLambda's branch 9)
 * reads them: the app's context ([a], whose package manager tells whether there is a camera) and
 * whether a gallery can be opened ([a]); the screen's renderer makes one.
 */
interface d_2 {
    val a: Context

    fun a(): Any?
}
