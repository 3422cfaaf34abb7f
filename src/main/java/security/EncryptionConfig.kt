/*
 * Whether the remote config turns encryption on, and at which level.
 */
package security

data class EncryptionConfig(
    val isEnabled: Boolean,
    val level: Int,
)
