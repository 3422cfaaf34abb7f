/*
 * Gives the device's current default time zone through a static JVM method.
 */
package zones

import kotlinx.datetime.TimeZone

/** Time zone helpers. */
object ZoneFunctions {
    @JvmStatic
    fun systemDefault(): TimeZone = TimeZone.currentSystemDefault()
}
