package frontendevents

import android.content.Context
import events.EventClient
import storage.Storage

/**
 * Handles the SDK's front-end analytics events: the storage they wait in, the client that sends
 * them, and whether sending is [enabled].
 */
class FrontendEventsHandler(
    @JvmField val context: Context,
    @JvmField val storage: Storage,
    @JvmField val eventClient: EventClient,
    @JvmField val enabled: Boolean
)
