package zendesk.messaging.android.internal

import zendesk.messaging.android.internal.messagingscreen.CoreController

/**
 * Works out where the messaging screens start when they open.
 */
internal fun interface CoreControllerProvider {
    suspend fun getEntryScreen(): CoreController
}
