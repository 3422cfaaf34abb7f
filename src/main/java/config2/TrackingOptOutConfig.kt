/*
 * Holds two tracking flags, a list of activity names and a nested ScreenNameTrackingConfig. In
 * init it derives optOutActivitySet from the list plus one fixed entry. The secondary constructor
 * lets TrackingOptOutConfigSerializer build it from a bit mask and throws unless all four fields
 * were read.
 */
package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TrackingOptOutConfigSerializer::class)
public data class TrackingOptOutConfig(
    public val isCarrierTrackingEnabled: Boolean,
    public val isDeviceAttributeTrackingEnabled: Boolean,
    public val optOutActivities: List<String>,
    public val screenNameTrackingConfig: ScreenNameTrackingConfig
) {
    /**
     * Not a constructor parameter, so equals, hashCode, toString and the serializer ignore it.
     * copy still rebuilds it, because copy runs init again.
     */
    public val optOutActivitySet: LinkedHashSet<String> = LinkedHashSet()
    init {
        // LinkedHashSet keeps first-seen order and drops duplicates. If the fixed name is already
        // in the list, the add below leaves it at its earlier position.
        optOutActivitySet.addAll(optOutActivities.toSet())
        // The SDK's own permission activity is always in the opt-out set.
        optOutActivitySet.add("com.moengage.pushbase.internal.activity.PermissionActivity")
    }

    // Used by the serializer; fails when any required field was not read.
    @OptIn(InternalSerializationApi::class)
    public constructor(
        seen: Int,
        isCarrierTrackingEnabled: Boolean,
        isDeviceAttributeTrackingEnabled: Boolean,
        optOutActivities: List<String>?,
        screenNameTrackingConfig: ScreenNameTrackingConfig?
    ) : this(
        kotlin.run {
            // 15 sets bits 1, 2, 4 and 8. For example, seen = 7 (nested config missing) throws
            // here. This check runs in the first argument, so it happens before the later !! are
            // evaluated.
            if (15 != (seen and 15)) {
                throwMissingFieldException(seen, 15, TrackingOptOutConfigSerializer.descriptor)
            }
            isCarrierTrackingEnabled
        },
        isDeviceAttributeTrackingEnabled,
        optOutActivities!!,
        screenNameTrackingConfig!!
    )
}
