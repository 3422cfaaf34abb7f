package plugin.base

import app.dispatch3.DispatchingLambda
import app.sdk.IntegrationMeta
import java.util.concurrent.ConcurrentHashMap
import logger.Logger2

/** The plugin base's helper for the SDK instances that a plugin sets up. */
object PluginHelper {
    /** The frameworks, with their versions, that each app id's SDK runs under. */
    private val integrations = ConcurrentHashMap<String, MutableSet<IntegrationMeta>>()

    /** Notes that the SDK of [appId] runs under [integrationMeta]. */
    @JvmStatic
    fun addIntegrationMeta(integrationMeta: IntegrationMeta, appId: String) {
        Logger2.print(0, null, null, DispatchingLambda(9, integrationMeta, appId), 7)
        integrations.getOrPut(appId) { ConcurrentHashMap.newKeySet() }.add(integrationMeta)
    }
}
