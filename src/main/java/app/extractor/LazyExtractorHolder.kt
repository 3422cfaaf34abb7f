package app.extractor

import analytics.AnalyticsQueue
import androidx.compose.runtime.q0_2
import cache.InstanceCache
import compose.NodeLookup
import config.ConfigActions
import di.Provider
import di.Supplier
import dispatch.DispatcherSource
import extension.ExtractorDefinition
import holders.ValueHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.collections.immutable.implementations.immutableList.i_2
import settings.MessagingSettings
import slots.SlotNodes

/**
 * Plays one of several roles, selected by [kind]: a lazy extractor loader, a node lookup
 * over a slot table, or a provider of dependencies.
 */
class LazyExtractorHolder : NodeLookup, Provider {

    val kind: Int

    /** The first dependency; for extractor holders, the extractor's definition. */
    val flashMode: Any?

    /**
     * The second dependency; for extractor holders, the marker used to signal that the
     * creation of the extension failed.
     */
    val loaded: Any?

    constructor(kind: Int, flashMode: Any?, loaded: Any?) {
        // Each role stores its dependencies in the same two fields; kind decides how get() and the
        // other members cast them.
        this.kind = kind
        this.flashMode = flashMode
        this.loaded = loaded
    }

    constructor(appId: String, config: zendesk.conversationkit.android.internal.rest.c_2?) {
        this.kind = 4
        this.flashMode = appId
        this.loaded = config
    }

    /**
     * Holds a lazily initialized extension.
     *
     * @param definition the extractor's definition.
     */
    constructor(definition: ExtractorDefinition?) {
        // The marker starts false and is set to true only when the extension class is not found.
        this.kind = 0
        this.flashMode = definition
        this.loaded = AtomicBoolean(false)
    }

    /**
     * Creates the extractor if the class is available and null otherwise.
     */
    fun createExtractor(vararg args: Any?): MediaSegmentExtractor? {
        val marker = loaded as AtomicBoolean
        // The marker is the lock, so concurrent callers load the constructor one at a time. Once a
        // ClassNotFoundException sets it, later calls return null without trying the lookup again.
        val constructor = synchronized(marker) {
            if (!marker.get()) {
                try {
                    (flashMode as ExtractorDefinition).loadConstructor()
                } catch (e: ClassNotFoundException) {
                    marker.set(true)
                    null
                } catch (e: Exception) {
                    // Other loading failures leave the marker false, so the next call tries again.
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        } ?: return null
        // Instantiation runs outside the lock, and a failure here never sets the marker.
        try {
            return constructor.newInstance(*args) as MediaSegmentExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Returns the delegate's nodes followed by the nodes found in the slot table for [key].
     */
    override fun findNodes(key: Int?): List<*>? {
        val list = (flashMode as NodeLookup).findNodes(null)
        val slots = loaded as q0_2
        val currentGroup = slots.v
        // A negative current group means no group is open, so only the delegate's nodes are
        // returned.
        if (currentGroup < 0) {
            return list
        }
        val collection = SlotNodes.collect(slots, key, currentGroup, slots.B(slots.b, currentGroup)) as Collection<*>
        return list + collection
    }

    override fun get(): Any? {
        when (kind) {
            // Kind 2 reads the settings value from the holder. Every other kind builds the
            // analytics storage from the supplier and the cache.
            2 -> {
                val settings = (loaded as ValueHolder).get() as MessagingSettings
                return settings.value
            }
            else -> {
                val queue = (flashMode as Supplier).get() as AnalyticsQueue?
                val scope = InstanceCache.createScope((loaded as InstanceCache).instance as DispatcherSource?)
                val json = i_2.G(ConfigActions(20))
                return zendesk.analyticskit.android.internal.storage.a_2(queue, scope, json)
            }
        }
    }
}
