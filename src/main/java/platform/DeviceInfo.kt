package platform

/** The device's brand and model, and its total memory in megabytes. */
data class DeviceInfo(
    val brand: String?,
    val model: String?,
    val totalMemoryMb: Long,
)
