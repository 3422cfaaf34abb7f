@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package config2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Configuration for screen name tracking.
 *
 * @param isPackageFilteringEnabled Flag indicating whether package filtering is enabled.
 * @param whitelistedPackages Set of whitelisted packages.
 */
@Serializable(with = ScreenNameTrackingConfigSerializer::class)
data class ScreenNameTrackingConfig private constructor(
    val isPackageFilteringEnabled: Boolean,
    val whitelistedPackages: Set<String>,
) {
    /**
     * Takes the set first and only reorders the arguments into the private primary constructor.
     */
    constructor(
        whitelistedPackages: Set<String>,
        isPackageFilteringEnabled: Boolean
    ) : this(isPackageFilteringEnabled, whitelistedPackages)

    // Used when decoding: both fields are required.
    constructor(
        seen: Int,
        isPackageFilteringEnabled: Boolean,
        whitelistedPackages: Set<String>?
    ) : this(
        kotlin.run {
            // 3 covers bits 0 and 1. For example, seen = 1 means whitelistedPackages was absent,
            // and decoding fails.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, ScreenNameTrackingConfigSerializer.descriptor)
            }
            isPackageFilteringEnabled
        },
        whitelistedPackages!!
    )

    /**
     * With PUBLICATION, concurrent first reads may each build a serializer, but only the first
     * published one is kept. Decoded sets are LinkedHashSets, so they keep the input order.
     */
    companion object {
        // Element serializers by field index; only the set of packages needs one.
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { LinkedHashSetSerializer(StringSerializer) },
        )
    }
}
