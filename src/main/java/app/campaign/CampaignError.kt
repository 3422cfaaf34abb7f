/*
 * Carries an error code and message, plus a parsing-exception flag.
 */
package app.campaign

data class CampaignError(val code: Int, val message: String, val hasParsingException: Boolean)
