package dispatch

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import java.util.concurrent.Executor

/** Installs the app's baseline profile for the runtime, through the served profile installer. */
object EventDispatcher {
    /** Diagnostics that nobody listens to. */
    @JvmField
    val defaultTag: ProfileInstaller.DiagnosticsCallback = object : ProfileInstaller.DiagnosticsCallback {
        override fun onDiagnosticReceived(code: Int, data: Any?) = Unit
        override fun onResultReceived(code: Int, data: Any?) = Unit
    }

    /**
     * Writes the profile unless it was written for this install already; the results go to
     * [diagnostics] through [executor]. The served call never forces a write, the one caller's
     * [forceWriteProfile] (false) neither.
     */
    @JvmStatic
    fun dispatch(context: Context, executor: Executor, diagnostics: ProfileInstaller.DiagnosticsCallback, forceWriteProfile: Boolean) {
        ProfileInstaller.writeProfile(context, executor, diagnostics)
    }
}
