package sdk.config

/** The data center that the remote config names; null where it names none. */
data class UtilConfig(
    val dataCenter: String?,
)
