/*
 * Holds the query parameters, optional test data, session attributes and optional identifiers that
 * InAppMetaPayloadSerializer writes as named fields.
 */
package app.campaign

import app.identity.Identifiers
import app.sdk.UserSessionAttributes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The annotation and the companion both point kotlinx.serialization at InAppMetaPayloadSerializer,
 * so that object sets the field names.
 */
@Serializable(InAppMetaPayload.Companion::class)
data class InAppMetaPayload(
    val queryParams: JsonObject,
    val testData: JsonObject?,
    val userSessionAttributes: UserSessionAttributes,
    val identifiers: Identifiers?
) {
    companion object : KSerializer<InAppMetaPayload> by InAppMetaPayloadSerializer
}
