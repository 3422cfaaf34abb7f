package sdk.model

/** The remote log config: the level to log at and whether logs go to the remote logger. */
data class LogConfig(
    val level: Int,
    val isEnabled: Boolean,
)
