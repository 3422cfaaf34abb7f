/*
 * Holds a user's id and an optional external id, compared by value.
 */
package zendesk.android

data class ZendeskUser(
    val id: String,
    val externalId: String?,
)
