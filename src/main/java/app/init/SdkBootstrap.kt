/*
 * Holds process-wide registration state: the first initialize() creates one process lifecycle
 * observer and one activity callbacks object kept in this object, and lock makes each
 * check-then-set atomic so concurrent calls cannot register twice. tearDown() unregisters the
 * activity callbacks and clears setup listeners only when InstanceRegistry counts at most one
 * instance, while the process observer stays registered. Listeners are notified from a snapshot, a
 * first-app-open flag lives in common storage, and each public method catches Throwable and logs
 * it.
 */
package app.init

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.bundle.ExceptionMapper
import app.executor.ExecutorHolder
import app.sdk2.InstanceRegistry
import app.storage2.StorageProvider
import com.moengage.core.exceptions.LibraryMissingError
import config.AppState
import logger.SdkLogger
import modules.SdkModule
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger

/**
 * Registers the process-wide lifecycle observer and activity callbacks once per process
 * and removes them again when only one SDK instance is left.
 */
object SdkBootstrap {

    /**
     * Set once under lock and never cleared here, so after the first successful registration later
     * calls only log; if addObserver throws, it stays null and the next call retries.
     */
    var processObserver: ProcessLifecycleObserver? = null
    var activityTracker: FallbackActivityLifecycleCallbacks? = null
    /**
     * Iterating a synchronized set without holding its lock is not protected against concurrent
     * changes, which is why notifyListeners works on a copy; insertion order is kept.
     */
    val setupListeners: MutableSet<SdkModule> = Collections.synchronizedSet(LinkedHashSet())
    val lock = Any()

    val lazyHandler = lazy { InitialisationHandler() }

    // Process-wide init counter.
    val initCounter = AtomicInteger(0)

    /**
     * Adds the process lifecycle observer. When the lifecycle-process library is missing,
     * the error is reported on the IO executor.
     */
    fun registerProcessObserver(context: Context) {
        try {
            SdkLogger.log { "registerProcessObserver(): registering process lifecycle observer" }
            synchronized(lock) {
                if (processObserver != null) {
                    SdkLogger.log { "registerProcessObserver(): observer already registered" }
                } else {
                    val observer = ProcessLifecycleObserver(context)
                    SdkLogger.log { "registerProcessObserver(): adding observer to lifecycle" }
                    ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
                    processObserver = observer
                }
            }
        } catch (throwable: Throwable) {
            SdkLogger.log(1, throwable) { "registerProcessObserver(): registering process lifecycle observer" }
            val exception = LibraryMissingError("lifecycle-process library is missing")
            // Only a NoClassDefFoundError, which the JVM raises when a class of the missing
            // lifecycle-process library is first needed, is reported, and only when
            // AppState.reportMissingLibrary is set; other failures are just logged.
            if (AppState.reportMissingLibrary &&
                throwable is NoClassDefFoundError
            ) {
                // Reading the config and tracking run on the IO executor, not on the calling
                // thread; tracking also depends on the feature status and passes its cooldown
                // along.
                ExecutorHolder.getIoExecutor().execute {
                    val androidConfig = AndroidConfigManager.getAndroidConfig()

                    if (androidConfig.libraryMissingErrorFeatureStatus.shouldTrack()) {
                        InitialisationHandler.trackMissingLibraryError(
                            exception,
                            androidConfig.libraryMissingErrorLoggingCooldown,
                        )
                    }
                }
            }
        }
    }

    /**
     * Cleans up global resources unless more than one SDK instance is still registered.
     */
    fun tearDown(application: Application) {
        try {
            // Example: with two registered instances nothing is cleaned; with one or none, core
            // cleanup is handed to ExceptionMapper.execute, activity callbacks are unregistered
            // and listeners are cleared.
            if (InstanceRegistry.getAllInstances().size > 1) {
                SdkLogger.log { "SdkBootstrap: tearDown(): instances still active, cleanup deferred." }
                return
            }

            SdkLogger.log { "SdkBootstrap: tearDown(): Last instance removed, cleaning up global resources." }

            ExceptionMapper.execute {
                CoreController.cleanup(application.applicationContext)
            }

            // This repeats the instance-count check under lock, so an instance registered between
            // the two checks still keeps the callbacks.
            unregisterActivityCallbacks(application)

            SdkLogger.log { "SdkBootstrap: tearDown(): Cleared instances!" }
            setupListeners.clear()
        } catch (e: Throwable) {
            SdkLogger.log(1, e) { "SdkBootstrap: tearDown(): failed to tear down" }
        }
    }

    /**
     * Each hook has its own try, so a failure adding the observer does not stop the callbacks
     * step; repeated calls find both fields set and only log.
     */
    fun initialize(application: Application) {
        SdkLogger.log { "initialize(): Starting SDK initialization" }
        val applicationContext = application.applicationContext

        // The process observer has to be added on the main thread.
        try {
            SdkLogger.log { "initialize(): registering process lifecycle observer" }
            // Off the main thread the registration is handed to ExceptionMapper.execute, so it
            // need not be done when initialize() returns, and its errors are handled inside
            // registerProcessObserver.
            if (ExceptionMapper.isMainThread()) {
                registerProcessObserver(applicationContext)
            } else {
                SdkLogger.log { "initialize(): not on main thread, registering observer on main thread" }
                ExceptionMapper.execute {
                    registerProcessObserver(applicationContext)
                }
            }
        } catch (e: Throwable) {
            SdkLogger.log(1, e) { "initialize(): registering process lifecycle observer" }
        }

        // Register once per process.
        try {
            SdkLogger.log { "initialize(): adding FallbackActivityLifecycleCallbacks" }
            synchronized(lock) {
                if (activityTracker != null) {
                    SdkLogger.log { "initialize(): FallbackActivityLifecycleCallbacks already registered" }
                } else {
                    SdkLogger.log { "initialize(): registering single FallbackActivityLifecycleCallbacks for all instances" }
                    val callbacks = FallbackActivityLifecycleCallbacks()
                    activityTracker = callbacks
                    application.registerActivityLifecycleCallbacks(callbacks)
                }
            }
        } catch (e: Throwable) {
            SdkLogger.log(1, e) { "initialize(): adding FallbackActivityLifecycleCallbacks" }
        }
    }

    /**
     * Notifies all registered setup listeners.
     */
    fun notifyListeners(context: Context) {
        // Iterating a copy lets listeners add or remove themselves during setup without a
        // ConcurrentModificationException; a throwing listener is logged and the rest still run.
        try {
            val snapshot = setupListeners.toList()
            for (listener in snapshot) {
                try {
                    listener.setup(context)
                } catch (e: Throwable) {
                    SdkLogger.log(1, e) { "notifyListeners(): failed to notify listener" }
                }
            }
        } catch (e: Throwable) {
            SdkLogger.log(1, e) { "notifyListeners(): failed to notify listener" }
        }
    }

    fun unregisterActivityCallbacks(application: Application) {
        try {
            SdkLogger.log { "SdkBootstrap: unregisterActivityCallbacks(): Unregistering FallbackActivityLifecycleCallbacks." }
            synchronized(lock) {
                // Deciding under lock keeps this check and the clearing of activityTracker atomic
                // with initialize()'s check-then-set.
                if (InstanceRegistry.getAllInstances().size > 1) {
                    SdkLogger.log { "SdkBootstrap: unregisterActivityCallbacks(): instances still active, skipping activity lifecycle cleanup" }
                } else {
                    val callbacks = activityTracker
                    if (callbacks != null) {
                        SdkLogger.log { "SdkBootstrap: unregisterActivityCallbacks(): unregistering FallbackActivityLifecycleCallbacks" }
                        application.unregisterActivityLifecycleCallbacks(callbacks)
                        activityTracker = null
                    }
                }
            }
        } catch (e: Throwable) {
            SdkLogger.log(1, e) { "SdkBootstrap: unregisterActivityCallbacks(): Unregistering FallbackActivityLifecycleCallbacks." }
        }
    }

    // Marks the first ever app open in the common storage
    fun trackFirstAppOpen(appContext: Context) {
        try {
            SdkLogger.log { "trackFirstAppOpen: execute" }
            val storage = StorageProvider.getCommonStorage(appContext)
            // A missing key reads as true, so the first run writes false and every later run reads
            // false and writes nothing; nothing here sets the flag back to true.
            val isFirstAppOpen = storage.getBoolean("core_is_first_app_open", true)
            if (isFirstAppOpen) {
                SdkLogger.log { "trackFirstAppOpen: putting to storage" }
                storage.putBoolean("core_is_first_app_open", false)
            }
        } catch (e: Throwable) {
            SdkLogger.log(1, e) { "trackFirstAppOpen: failed to save first app open" }
        }
    }
}
