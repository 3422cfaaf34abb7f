/*
 * The remote config's storage settings: a single enabled flag.
 */
package sdk.model

data class StorageConfig(
    val isEnabled: Boolean,
)
