/*
 * Wraps SharedPreferences so that no read or write throws. Every call goes through guarded, which
 * turns a failure into the given default (Unit for writes).
 */
package storage

import android.content.SharedPreferences
import app.logging.GlobalLogger
import app.security2.PrefsLogMessage
import app.security2.SecurePreferences

/**
 * The instance's key-value store over [preferences] (the encrypted file when storage encryption is
 * on). A failed read gives the default and a failed write is dropped; each failure is logged.
 */
class ActionHandler(private val preferences: SharedPreferences) : SecurePreferences {
    /**
     * This catches Throwable, so errors are swallowed as well as exceptions. The kind picks the
     * text that PrefsLogMessage logs.
     */
    private inline fun <T> guarded(kind: Int, default: T, block: () -> T): T = try {
        block()
    } catch (t: Throwable) {
        GlobalLogger.log(1, t, message = PrefsLogMessage(this, kind))
        default
    }

    /**
     * apply() only queues the disk write, so a failure while writing to disk is not caught here.
     */
    private fun edit(kind: Int, block: SharedPreferences.Editor.() -> Unit) =
        guarded(kind, Unit) { preferences.edit().apply(block).apply() }

    /**
     * The stored set is copied, so callers may change the result. A missing key gives back the set
     * passed in.
     */
    override fun getStringSet(key: String, set: MutableSet<Any?>?): MutableSet<Any?>? =
        guarded(0, set) { preferences.getStringSet(key, null)?.toMutableSet<Any?>() ?: set }

    /**
     * Each element is stored by its toString(). A null set removes the key.
     */
    override fun putStringSet(key: String, set: MutableSet<Any?>?) =
        edit(1) { putStringSet(key, set?.mapTo(HashSet()) { it.toString() }) }

    override fun getBoolean(key: String, defaultValue: Boolean) = guarded(2, defaultValue) { preferences.getBoolean(key, defaultValue) }

    override fun getString(key: String, defaultValue: String?): String? = guarded(3, defaultValue) { preferences.getString(key, defaultValue) }

    override fun getInt(key: String, defaultValue: Int) = guarded(4, defaultValue) { preferences.getInt(key, defaultValue) }

    override fun putInt(key: String, value: Int) = edit(5) { putInt(key, value) }

    override fun putString(key: String, value: String?) = edit(6) { putString(key, value) }

    override fun putLong(key: String, value: Long) = edit(7) { putLong(key, value) }

    override fun getLong(key: String, defaultValue: Long) = guarded(8, defaultValue) { preferences.getLong(key, defaultValue) }

    override fun putBoolean(key: String, value: Boolean) = edit(9) { putBoolean(key, value) }

    override fun putFloat(value: Float, key: String) = edit(10) { putFloat(key, value) }

    override fun remove(key: String) = edit(10) { remove(key) }
}
