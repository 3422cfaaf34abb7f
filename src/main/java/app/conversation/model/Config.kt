/*
 * Holds the app, the two base URLs, the integration and the REST retry policy as an immutable
 * value that compares by content. equals, hashCode and toString each cover all five properties.
 * Two Config objects built from equal parts therefore behave as the same key in maps and sets.
 */
package app.conversation.model

class Config constructor(
    app: App,
    baseUrl: String,
    settingsBaseUrl: String,
    integration: Integration,
    restRetryPolicy: RestRetryPolicy
) {
    val app: App = app
    val baseUrl: String = baseUrl
    val settingsBaseUrl: String = settingsBaseUrl
    val integration: Integration = integration
    val restRetryPolicy: RestRetryPolicy = restRetryPolicy

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Config) return false

        if (app != other.app) return false
        if (baseUrl != other.baseUrl) return false
        if (settingsBaseUrl != other.settingsBaseUrl) return false
        if (integration != other.integration) return false
        if (restRetryPolicy != other.restRetryPolicy) return false

        return true
    }

    /**
     * Folds the five hashes as
     * ((((app*31+baseUrl)*31+settingsBaseUrl)*31+integration)*31+restRetryPolicy). It uses the
     * same fields as equals, so equal configs hash alike.
     */
    override fun hashCode(): Int {
        var result = app.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + settingsBaseUrl.hashCode()
        result = 31 * result + integration.hashCode()
        result = 31 * result + restRetryPolicy.hashCode()
        return result
    }

    override fun toString(): String =
        "Config(app=$app, " +
                "baseUrl=$baseUrl, " +
                "settingsBaseUrl=$settingsBaseUrl, " +
                "integration=$integration, " +
                "restRetryPolicy=$restRetryPolicy)"


}
