package config2

import kotlinx.serialization.Serializable

/**
 * Both fields are optional: level 3 and no logging in release builds by default.
 */
@Serializable(with = LogConfigSerializer::class)
public data class LogConfig(
    public val level: Int = 3,
    public val isEnabledForReleaseBuild: Boolean = false
) {
    // Used by the serializer; fields whose bit is not set in seen take their defaults.
    public constructor(seen: Int, level: Int, isEnabledForReleaseBuild: Boolean) : this(
        if ((seen and 1) == 0) 3 else level,
        if ((seen and 2) == 0) false else isEnabledForReleaseBuild
    )
}
