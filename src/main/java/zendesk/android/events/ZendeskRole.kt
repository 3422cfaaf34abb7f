package zendesk.android.events

/**
 * Who sent a message: the user or the business.
 */
enum class ZendeskRole {
    USER, BUSINESS
}
