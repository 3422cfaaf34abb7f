/*
 * Holds the analytics endpoint URL, an optional integration id and fixed client settings; equality
 * and hashing are written out by hand.
 */
package analytics.model2

class AnalyticsSettings(
    val baseUrl: String,
    val integrationId: String?
) {
    val clientId: String = "YOUR_ANALYTICS_CLIENT_ID"
    val threshold = 10

    /** How the integrator set the analytics storage up; none is set, so the default storage. */
    val storageMode: Any? = null

    /**
     * Equality compares baseUrl, integrationId and clientId; threshold and storageMode are
     * skipped, and both are the same constants in every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsSettings) return false
        return baseUrl == other.baseUrl && integrationId == other.integrationId && clientId == other.clientId
    }

    /**
     * The usual 31-multiplier combination; a null integrationId adds 0, and the constant threshold
     * adds the same amount to every instance.
     */
    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + (integrationId?.hashCode() ?: 0)
        result = 31 * result + clientId.hashCode()
        result = 31 * result + threshold.hashCode()
        return result
    }

    override fun toString(): String =
        "AnalyticsSettings(baseUrl=$baseUrl, integrationId=$integrationId, clientId=$clientId, threshold=$threshold)"
}
