/*
 * Serializable payload carrying only the identifier of a postback action.
 */
package rest.model

@kotlinx.serialization.Serializable
data class PostbackDto(val actionId: String)
