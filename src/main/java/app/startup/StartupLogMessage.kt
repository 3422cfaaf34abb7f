package app.startup

import functions.LogMessageSupplier

/** A start-up or reset log text, chosen by kind. */
class StartupLogMessage(private val kind: Int) : LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        7 -> "Core_StartupTask run() : periodic flush on app foreground failed"
        8 -> "Core_StartupTask run() : periodic flush on app foreground"
        else -> "InApp_InAppStateResetter reset() : resetting the in-app state"
    }
}
