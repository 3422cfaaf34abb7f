package app.customer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** The body of a request to delete the user named by [identifier]. */
@Serializable
data class DeleteCustomerRequest(
    val identifier: String,
    @SerialName("query_params") val defaultParams: JsonObject,
)

/** The backend's answer to a delete request. */
data class DeleteCustomerResponse(val code: Int, val message: String, val isSuccess: Boolean)
