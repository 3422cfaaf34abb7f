@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package moe.welrolor

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** A point on the earth, in degrees. */
@Serializable(with = GeoLocationSerializer::class)
data class GeoLocation(val latitude: Double, val longitude: Double) {
    // Used by the serializer; both fields are required.
    constructor(seen: Int, latitude: Double, longitude: Double) : this(
        kotlin.run {
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, GeoLocationSerializer.descriptor)
            }
            latitude
        },
        longitude
    )
}
