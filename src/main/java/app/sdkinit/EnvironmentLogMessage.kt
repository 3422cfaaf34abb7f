/*
 * Gives the environment check's log line by kind: 0 to 3 each name one outcome, and any other kind
 * gives only the method prefix.
 */
package app.sdkinit

import envswitch.EnvironmentSwitchHandler

/** Log text of the environment check at start-up, by [kind]. */
class EnvironmentLogMessage(private val handler: EnvironmentSwitchHandler, private val kind: Int) : functions.LogMessageSupplier {
    /**
     * For example, kind 2 yields the "environment switched" text, and kind 4 yields the bare
     * prefix.
     */
    override fun invoke(): Any = when (kind) {
        0 -> "Core_EnvironmentSwitchHandler checkEnvironment() : no environment saved before"
        1 -> "Core_EnvironmentSwitchHandler checkEnvironment() : environment not switched"
        2 -> "Core_EnvironmentSwitchHandler checkEnvironment() : environment switched"
        3 -> "Core_EnvironmentSwitchHandler checkEnvironment() : switch handled"
        else -> "Core_EnvironmentSwitchHandler checkEnvironment() : "
    }
}
