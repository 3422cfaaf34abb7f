/*
 * The remote config's event settings: a single enabled flag.
 */
package sdk.model

data class EventConfig(
    val isEnabled: Boolean,
)
