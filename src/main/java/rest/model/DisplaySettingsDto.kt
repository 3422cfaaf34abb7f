/*
 * Holds a single imageAspectRatio string, with a serializer generated by the plugin from
 * @Serializable.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable
data class DisplaySettingsDto(val imageAspectRatio: String)
