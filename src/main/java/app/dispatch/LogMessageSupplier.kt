/*
 * Builds a log line on demand from the interval in the shared LongRef: kind 0 labels it the
 * periodic sync interval, and any other kind the background one.
 */
package app.dispatch

import kotlin.jvm.internal.Ref

/** Logger supplier capturing a single Ref.LongRef ("interval"). */
class LogMessageSupplier(val interval: Ref.LongRef, val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> "Core_DataUtils getPeriodicSyncInterval() : Sync Interval: ${interval.element}"
            else -> "Core_DataUtils getBackgroundSyncInterval() : Sync Interval: ${interval.element}"
        }
    }
}
