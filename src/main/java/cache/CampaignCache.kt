package cache

import java.util.concurrent.ConcurrentHashMap

/** The state kept per campaign on screen, by activity class name and then campaign id. */
object CampaignCache {
    @JvmField
    val statesByActivity = ConcurrentHashMap<String, Any>()
}
