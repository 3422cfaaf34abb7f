package adid

/**
 * The advertising id, read once: [initLock] lets one reader through, [stateLock] guards
 * [initialized] and [value]. No advertising id service is carried here (see the AdvertisingIdClient
 * stand-in), so the id read is none.
 */
object AdIdManager {
    @JvmField
    val initLock = Any()

    @JvmField
    val stateLock = Any()

    @JvmField
    var initialized = false

    @JvmField
    var value: String? = null

    fun readValue(): String? = null
}
