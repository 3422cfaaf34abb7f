/*
 * Maps an integer index to a value: serializers for string collections, for nested frequency maps
 * and for TimeUnit, fixed message strings, or a newly built PushMessageStore. The result is typed
 * Any?, so callers must cast it. DeviceLevelFrequencyData does this when it wraps
 * ProviderFunction(1) in a lazy and casts the result to KSerializer. Each invoke call evaluates
 * its branch again, so any caching is left to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.midavik

import com.moengage.inapp.internal.model.frequencycapping.TimeUnit
import com.moengage.pushbase.push.PushMessageListener
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.createMarkedEnumSerializer
import push.store.PushMessageStore

/**
 * Index-based supplier of lazily created serializers, a push listener holder and log messages.
 *
 * @param index Selects the value returned by [invoke].
 */
internal class ProviderFunction(private val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Any index not listed, including a negative one or one above 28, falls through to the
        // else text.
        return when (index) {

            // Polymorphic serializer for [PolymorphicModel]
            0 -> PolymorphicSerializer(PolymorphicModel::class)

            // Serializer for Map<String, Map<String, FrequencyData>>
            1 -> MapSerializer(String.serializer(), MapSerializer(String.serializer(), FrequencyDataSerializer))

            2 -> TimeUnit.serializer()

            3 -> ListSerializer(String.serializer())

            // The serial names are paired with TimeUnit.values() by position, so the enum's
            // declaration order decides which constant reads and writes as day, hour or session.
            // The null entries mean no constant carries extra annotations.
            4 -> createMarkedEnumSerializer(
                "com.moengage.inapp.internal.model.frequencycapping.TimeUnit",
                TimeUnit.values(),
                arrayOf<String?>("day", "hour", "session"),
                arrayOf<Array<Annotation>?>(null, null, null)
            )

            5 -> TimeUnit.serializer()

            6 -> SetSerializer(String.serializer())

            7 -> SetSerializer(String.serializer())

            // Indices 8 and 9 return identical text.
            8 -> "PushBase_10.1.0_MoEPushHelper isFromMoEngagePlatform() : "

            9 -> "PushBase_10.1.0_MoEPushHelper isFromMoEngagePlatform() : "

            10 -> "PushBase_10.1.0_MoEPushHelper onPushPermissionGranted() : Below Android 13, ignoring"

            11 -> "Core_DataUtils getDeviceInfo(): "

            12 -> "Core_DataUtils getDeviceInfo(): device info tracking disabled."

            13 -> "Core_DataUtils getDeviceInfo(): data tracking opted out"

            14 -> "Core_DataUtils writeDataPointToStorage(): user state check failed"

            15 -> "Core_DataUtils writeDataPointToStorage(): User Deletion is in progress, Cannot Write Data Point To Storage"

            16 -> "getActivities() : "

            // Builds the same kind of serializer as index 3, a list of strings.
            17 -> ListSerializer(String.serializer())

            18 -> "buildImageNotification(): Bitmap is null, cannot build Big Picture style"

            19 -> "PushBase_10.1.0_ConditionValidator isTemplateSupported() : isTemplateSupported? false"

            // Each call creates a new store and gives it a new PushMessageListener, so stores from
            // separate calls do not share a listener.
            20 -> PushMessageStore().apply { messageListener = PushMessageListener() }

            21 -> "PushBase_10.1.0_StatsTracker logNotificationDismissed() : "

            22 -> "PushBase_10.1.0_StatsTracker logNotificationImpression() : "

            23 -> "PushBase_10.1.0_StatsTracker addAttributesToProperties() : "

            24 -> "PushBase_10.1.0_StatsTracker addTemplateMetaToProperties() : "

            25 -> "PushBase_10.1.0_StatsTracker logNotificationClick() : "

            26 -> "PushBase_10.1.0_StatsTracker logNotificationClick() : Campaign id not present"

            27 -> "PushBase_10.1.0_StatsTracker logNotificationImpression() : Campaign Id empty"

            28 -> "PushBase_10.1.0_Utils getActionsFromBundle() : "

            else -> "PushBase_10.1.0_Utils dismissSummaryNotificationIfRequired(): "
        }
    }
}
