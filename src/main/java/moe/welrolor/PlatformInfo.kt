package moe.welrolor

/**
 * Platform type and OS type of the platform device.
 *
 * platformType : Used to identify the type of platform device.
 * osType : Used to identify the OS of the platform device.
 */
data class PlatformInfo(val platformType: String, val osType: String?)
