package versioncheck

import android.content.Context
import app.dispatch.DispatchTask
import app.pending.ResultEmitter
import com.moengage.core.model.AppStatus
import core.sync.CrashReporter

/**
 * Compares the app's version with the one stored at the last start: none stored is an install,
 * another one an update. Either is tracked through the app status task, which then stores the
 * current version, so a status is tracked once.
 */
class AppVersionRunnable(private val repository: CrashReporter, private val versionCode: Int, private val kind: Int) : Runnable {
    override fun run() {
        val store = repository.storage.local.accessor.keyValueStore
        val stored = store.getInt("appVersion", -1)
        val status = when {
            stored == -1 -> AppStatus.INSTALL
            stored != versionCode -> AppStatus.UPDATE
            else -> return
        }
        repository.sdkInstance.logger.log { "Core_AppVersionRunnable run() : app status $status, version $versionCode" }
        DispatchTask(repository.sdkInstance, repository.repository.contextOrSideEffects as Context, status, ResultEmitter(), 28).run()
    }
}
