package app.inapp

import android.content.Context
import app.sdk.SdkComponents
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-app module's view of one SDK instance's campaigns, chosen by [kind]: 14 the campaigns that
 * a push message may not show again while the in-app module holds them back (blocked), and the
 * meta it keeps of those it saw.
 */
class InApp(val context: Context?, val sdkInstance: SdkComponents, val kind: Int) {

    /** Whether the campaign [campaignId] is held back for this instance. */
    fun isNamespaceBlocked(campaignId: String): Boolean =
        blocked[sdkInstance.instanceId]?.contains(campaignId) == true

    /** Records that the held-back campaign [campaignId] arrived again, with when it did. */
    fun trackMeta(campaignId: String) {
        meta.getOrPut(sdkInstance.instanceId) { ConcurrentHashMap() }[campaignId] = System.currentTimeMillis()
    }

    companion object {
        /** The campaign ids each SDK instance (by id) holds back. */
        @JvmField
        val blocked: MutableMap<String, MutableSet<String>> = ConcurrentHashMap()

        /** When each held-back campaign last arrived again, per SDK instance (by id). */
        @JvmField
        val meta: MutableMap<String, MutableMap<String, Long>> = ConcurrentHashMap()
    }
}
