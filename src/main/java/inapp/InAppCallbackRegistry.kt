package inapp

import app.inapp.log2.CampaignFetchCallback
import app.sdk.SdkComponents
import java.util.concurrent.ConcurrentHashMap

/** The in-app listeners the app registered, by SDK instance. */
object InAppCallbackRegistry {
    class Callbacks {
        /** Hears of each in-app shown on a custom event (its data). */
        @Volatile
        var impressionListener: ((Any?) -> Unit)? = null

        /** Hears of the self-handled campaigns fetched for the app. */
        @Volatile
        var selfHandledListener: CampaignFetchCallback? = null
    }

    private val callbacks = ConcurrentHashMap<String, Callbacks>()

    fun getCallbacks(sdkInstance: SdkComponents): Callbacks =
        callbacks.getOrPut(sdkInstance.instanceConfig.instanceId) { Callbacks() }
}
