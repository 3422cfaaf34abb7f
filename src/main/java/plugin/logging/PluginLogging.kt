package plugin.logging

import logger.Logger2

/** The plugin base's logger. */
object PluginLogging {
    private val logger = Logger2("PluginBase")

    @JvmStatic
    fun logger(): Logger2 = logger
}
