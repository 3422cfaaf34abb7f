/*
 * Holds push settings as mutable fields. Its no-argument constructor fills in zero and default
 * nested configs.
 */
package config2

import kotlinx.serialization.Serializable

@Serializable(with = PushConfigSerializer::class)
data class PushConfig(
    var tokenRetryInterval: Long,
    var meta: NotificationConfig,
    var fcm: FcmConfig,
    var pushKit: PushKitConfig
) {
    constructor() : this(0L, NotificationConfig(), FcmConfig(), PushKitConfig())
}
