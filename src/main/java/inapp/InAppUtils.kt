package inapp

import app.midavik.FrequencyCapping
import app.sdk.SdkComponents

/** The in-app frequency helpers, under the name the session change handling calls them by. */
object InAppUtils {
    /** Today's key in the stored frequency data. */
    fun getDateKey(): String = app.inapp.log2.getDateKey()

    /** [limit], or 0 where [cappingData] is missing or counts per session. */
    fun resolveCappingLimit(limit: Int, cappingData: FrequencyCapping?): Int =
        app.inapp.log2.resolveCappingLimit(limit, cappingData)

    /** Whether a campaign bound to [campaignContexts] fits the app's [currentContexts]: it names none, or one of them. */
    fun matchesContexts(sdkInstance: SdkComponents, currentContexts: Set<String>, campaignContexts: Set<String>?): Boolean {
        val matches = campaignContexts.isNullOrEmpty() || campaignContexts.any { it in currentContexts }
        sdkInstance.logger.log { "InApp_InAppUtils matchesContexts() : $campaignContexts in $currentContexts: $matches" }
        return matches
    }
}
