/*
 * Gives the current wall-clock time in milliseconds since the Unix epoch.
 */
package app.time

object TimeSource {
    /**
     * Java callers can use TimeSource.currentMillis() directly.
     */
    @JvmStatic
    fun currentMillis(): Long = System.currentTimeMillis()
}
