package versioncheck

import core.sync.CrashReporter

/**
 * Compares the app's version with the one stored at the last start: none stored is an install,
 * another one an update. The current version is stored either way.
 */
class AppVersionRunnable(private val repository: CrashReporter, private val versionCode: Int, private val kind: Int) : Runnable {
    override fun run() {
        val store = repository.storage.local.accessor.keyValueStore
        val stored = store.getInt("appVersion", -1)
        val status = when {
            stored == -1 -> "INSTALL"
            stored != versionCode -> "UPDATE"
            else -> return
        }
        store.putInt("appVersion", versionCode)
        repository.sdkInstance.logger.log { "Core_AppVersionRunnable run() : app status $status, version $versionCode" }
    }
}
