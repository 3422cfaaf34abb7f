/*
 * Process-wide holder that creates a CoreInstance and a PlatformInfo from a Context on first
 * request and caches them, plus a set of integrated module names.
 */
package integration

import android.content.Context
import app.bundle.ExceptionMapper
import app.sdk.CoreInstance
import moe.welrolor.PlatformInfo
import tasks.TypedTask
import java.util.Collections

internal object ModuleRegistry {

    private val sdkInstances = mutableMapOf<Any, Any>()
    private val synchronizedInstances: MutableMap<Any, Any> =
        Collections.synchronizedMap(mutableMapOf<Any, Any>())
    private var secondaryInstance: PlatformInfo? = null
    /**
     * Volatile so the unlocked fast path sees a fully published instance.
     */
    @Volatile
    private var coreInstance: CoreInstance? = null
    private val integratedModules: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    private val lock = TypedTask(22)

    @JvmStatic
    fun getCoreInstance(context: Context): CoreInstance {
        // Created on first call and reused after that; the null check is repeated under the lock
        // before creation.
        return coreInstance ?: synchronized(ModuleRegistry::class.java) {
            coreInstance ?: ExceptionMapper.createCoreInstance(context)
                .also { coreInstance = it }
        }
    }

    /**
     * Unlocked, so concurrent first calls may each create one; the last one stored wins.
     */
    fun getSecondaryInstance(context: Context): PlatformInfo {
        return secondaryInstance ?: ExceptionMapper.createPlatformInfo(context)
            .also { secondaryInstance = it }
    }

    @JvmStatic
    fun getIntegratedModules() = synchronized(integratedModules) {
        // Copied under the set's own lock, as iteration requires; callers get a snapshot.
        integratedModules.toSet()
    }
}
