package app.sdk

/**
 * The device's advertising id as Play services gives it, and whether the user limits ad tracking
 * (1) or not (0). The last int given to the constructor carries nothing.
 */
data class AdvertisingIdInfo(
    val advertisingId: String,
    val limitAdTrackingEnabled: Int,
) {
    constructor(advertisingId: String, limitAdTrackingEnabled: Int, @Suppress("UNUSED_PARAMETER") unused: Int) :
        this(advertisingId, limitAdTrackingEnabled)
}
