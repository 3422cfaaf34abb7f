package scheduling

import persistence.EventStore
import java.util.logging.Logger

/** Schedules events to their backends: stores each through [guard] for its uploader to send. */
class EventScheduler(val backendRegistry: Map<String, Any>, val guard: EventStore) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger("DefaultScheduler")
    }
}
