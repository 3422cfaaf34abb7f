/*
 * Flat wire form of a sensitive rule. Type names the rule kind, and the other fields default to
 * null or false when absent.
 */
package norlavo.models

import kotlinx.serialization.Serializable

@Serializable(with = SurrogateSerializer::class)
internal data class Surrogate(
    val type: String,
    val text: String? = null,
    val pattern: String? = null,
    val replacement: String? = null,
    val caseInsensitive: Boolean = false,
    val multiline: Boolean = false,
    val dotMatchesAll: Boolean = false,
) {
    companion object
}
