package inapp.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Sets drop duplicate contexts and screen names; null is kept distinct from empty.
 */
@Serializable
@SerialName("rules")
internal data class Rules(
    // Not part of the serialized form; always null after deserialization.
    @Transient
    val screenName: String? = null,
    @SerialName("contexts")
    val context: Set<String>?,
    @SerialName("screen_names")
    val screenNames: Set<String>?
)
