/*
 * Builds the integration tracker's log text: a fixed prefix, then a phrase chosen by type, with
 * "failed" for any unlisted type.
 */
package integration

/** The integration tracker's log texts, by [type]. */
class IntegrationMessage(private val tracker: Any?, private val type: Int) : () -> Any {
    override fun invoke(): Any = "Core_IntegrationTracker getIntegrationData() : " + when (type) {
        2 -> "reading the integrations' data"
        3 -> "nothing changed since the last sync"
        4 -> "data stored for the batch"
        else -> "failed"
    }
}
