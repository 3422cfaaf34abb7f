package app.cache

import app.context.ContextHolder
import app.data.CampaignManager
import app.reflect.PropertyRef
import app.state.StateCallback
import app.storage.DiskStore
import app.util.Checks
import app.util.CoreController
import com.android.billingclient.api.s_2
import com.google.common.base.i_2
import io.grpc.ConnectivityState
import java.io.File
import work.FileDiskStore

/**
 * One holder whose two fields serve several roles: a lazily built disk cache, a lazy delegate, a
 * connectivity state with queued callbacks, and a memoized supplier. Each method casts initializer
 * to the type its role expects.
 */
class LazyHolder : CoreController {
    /**
     * Volatile so the unlocked first read in the double-checked paths sees a value written under
     * the lock.
     */
    @Volatile
    @JvmField
    var _value: Any? = null

    @JvmField
    var initializer: Any? = null

    constructor(source: Any?) {
        this.initializer = source
    }

    constructor(initializer: () -> Any?) {
        this.initializer = initializer
        // UninitializedValue means the initializer has not run yet, so getValue can cache a null
        // result. The other constructors leave _value null.
        this._value = UninitializedValue
    }

    constructor()

    /**
     * Thread-safe double-checked locking to get the cache
     */
    fun getDiskCache(): DiskStore {
        if (_value == null) {
            synchronized(this) {
                if (_value == null) {
                    // Cache folder inside the app's cache directory, used only if it exists or can be created
                    val cacheDir = ((initializer as s_2).b as ContextHolder).context.cacheDir
                        ?.let { File(it, "image_manager_disk_cache") }
                        ?.takeIf { it.isDirectory || it.mkdirs() }
                        ?.let { FileDiskStore(it) }

                    // This is null when there is no cache directory or the folder cannot be
                    // created, and the fallback below then applies.
                    _value = cacheDir
                }

                // Fallback if no usable cache folder was found
                if (_value == null) {
                    // Runs only when no folder was usable, so _value is non-null before the cast.
                    _value = CampaignManager(22)
                }
            }
        }

        return _value as DiskStore
    }

    operator fun <T> getValue(thisRef: Any?, property: PropertyRef): T {
        // Check if already initialized (without locking)
        val current = _value
        if (current !== UninitializedValue) {
            return current as T
        }

        return synchronized(this) {
            // Double-check pattern: check again inside lock
            if (_value === UninitializedValue) {
                // If the initializer throws, _value stays UninitializedValue and the next call
                // retries.
                _value = (initializer as () -> Any?).invoke()
            }
            _value
        } as T
    }

    /**
     * Moves to [newState] unless it is already the current state or the current state is
     * [ConnectivityState.SHUTDOWN], then runs the queued callbacks.
     */
    fun onStateChange(newState: ConnectivityState) {
        i_2.j(
            newState,
            "newState"
        )
        // A repeated state is ignored, and SHUTDOWN is final: no later state replaces it.
        if (_value == newState) {
            return
        }
        if (_value == ConnectivityState.SHUTDOWN) {
            return
        }
        _value = newState
        if ((initializer as ArrayList<*>).isEmpty()) {
            return
        }
        // Swap in a fresh list before running the queued callbacks.
        val oldCallbacks = initializer as ArrayList<StateCallback>
        // Callbacks registered while these run go into the new list, so each queued callback runs
        // once per state change.
        initializer = ArrayList<StateCallback>()
        for (callback in oldCallbacks) {
            callback.executor.execute(callback.task)
        }
    }

    operator fun setValue(thisRef: Any?, property: PropertyRef, value: Any?) {
        synchronized(this) {
            _value = value
        }
    }

    /** Returns the supplied value, fetched once on first use. */
    override fun get(): Any? {
        if (_value == null) {
            synchronized(this) {
                if (_value == null) {
                    val delegate = (initializer as CoreController).get()
                    // A null result cannot be cached, since null in _value means not fetched yet
                    // and would trigger another fetch.
                    Checks.checkNotNull(delegate, "Argument must not be null")
                    _value = delegate
                }
            }
        }

        return _value
    }
}
