@file:JvmName("WorkConstraintFunctions")

package app.conversation.dispatch

import android.net.NetworkRequest
import androidx.work.NetworkType

/**
 * The work constraints built from a stored row (the library's constructor that takes a network
 * request is module-internal for Kotlin; this form builds the same object through [WorkConstraints]).
 */
internal fun Constraints(
    networkRequest: NetworkRequest?,
    networkType: NetworkType,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    triggerUpdateDelay: Long,
    triggerMaxDelay: Long,
    triggers: Set<androidx.work.Constraints.ContentUriTrigger>,
): androidx.work.Constraints = WorkConstraints.constraints(
    networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
    requiresStorageNotLow, triggerUpdateDelay, triggerMaxDelay, triggers
)
