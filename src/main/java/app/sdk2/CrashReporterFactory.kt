package app.sdk2

import android.content.Context
import app.sdk.SdkComponents
import app.tasks2.ComponentFactory
import cache.InstanceCache
import core.sync.CrashReporter

/** Each SDK instance's repository, made once by the component factory. */
object CrashReporterFactory {
    /** Per-instance parts that other callers keep. */
    @JvmField
    val cache = InstanceCache(5)

    private val repositories = InstanceCache(6)
    private val controllers = InstanceCache(6)
    private val components = InstanceCache(6)

    /** The instance's state kept in memory for the process's life. */
    class InstanceState {
        /** Whether the app's open was tracked since the process started. */
        @Volatile
        var appClosedStatusTracked = false

        /** Entries that wait to go with the next report batch. */
        val entries: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

        /** The listeners told when the user logs out. */
        val logoutListeners: MutableSet<Any> = java.util.concurrent.CopyOnWriteArraySet()

        /** Whether a session is being replaced right now (the session manager's restart). */
        @Volatile
        var isSessionUpdating = false

        /** Whether the instance finished initialising. */
        val initState = InitState()

        /** Clears what was kept for the user: the tracked app-close flag and the pending entries. */
        fun reset() {
            appClosedStatusTracked = false
            entries.clear()
        }
    }

    class InitState {
        @Volatile
        var isInitialised = false
        val isInitialized: Boolean get() = isInitialised
    }

    @JvmStatic
    fun getCache(sdkInstance: SdkComponents): InstanceState =
        cache.getOrCreate(sdkInstance.instanceConfig.instanceId) { InstanceState() } as InstanceState

    @JvmStatic
    fun getController(sdkInstance: SdkComponents): CoreController =
        controllers.getOrCreate(sdkInstance.instanceConfig.instanceId) { CoreController(sdkInstance) } as CoreController

    @JvmStatic
    fun getComponents(sdkInstance: SdkComponents): CoreComponents =
        components.getOrCreate(sdkInstance.instanceConfig.instanceId) { CoreComponents(sdkInstance) } as CoreComponents

    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkComponents): CrashReporter =
        repositories.getOrCreate(sdkInstance.instanceConfig.instanceId, ComponentFactory(context, sdkInstance, 17)) as CrashReporter

    /** The part that handles the instance's pending crash reports: its repository. */
    @JvmStatic
    fun getModuleCoordinator(context: Context, sdkInstance: SdkComponents): CrashReporter = getRepository(context, sdkInstance)
}
