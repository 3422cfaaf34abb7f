/*
 * A process-wide holder for three things: the in-app campaign on show, campaigns grouped by screen
 * name, and the view for each campaign id. getActiveCampaigns collects, for one SDK instance, the
 * current campaign and then those listed for the current screen, keyed by campaign id.
 * addCampaignView records a view only for a context that ExceptionMapper accepts.
 */
package inapp.state

import android.content.Context
import android.view.View
import app.bundle.ExceptionMapper
import app.common.MapLogMessage
import app.inapp.log2.InAppViewsLogMessage
import app.sdk.SdkComponents
import app.inapp.log2.InAppStateManager
import app.inapp2.InAppConfigMeta
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

object InAppViews {

    var currentCampaign: InAppConfigMeta? = null
    val views = ConcurrentHashMap<String, MutableList<InAppConfigMeta>>()
    val activeViews: MutableMap<String, View?> =
        Collections.synchronizedMap(mutableMapOf<String, View?>())

    fun getActiveCampaigns(sdkInstance: SdkComponents): LinkedHashMap<String, InAppConfigMeta> {
        val sdkInstanceId = sdkInstance.instanceMeta.instanceId
        sdkInstance.logger.log(message = InAppViewsLogMessage(23))
        val active = LinkedHashMap<String, InAppConfigMeta>()

        // It is read once into a local, so a concurrent change between the check and the use
        // cannot slip in.
        val current = currentCampaign
        if (current != null && current.instanceId == sdkInstanceId) {
            active[current.campaignId] = current
        }

        val tab = InAppStateManager.currentScreenName()
        if (tab != null) {
            // A campaign id already present keeps its first position in the LinkedHashMap but
            // takes the later value.
            views[tab]?.forEach { campaign ->
                if (campaign.instanceId == sdkInstanceId) {
                    active[campaign.campaignId] = campaign
                }
            }
        }

        sdkInstance.logger.log(message = MapLogMessage(active, 1))
        return active
    }

    fun addCampaignView(sdkInstance: SdkComponents,
                        context: Context?,
                        campaignId: String,
                        view: View?) {
        sdkInstance.logger.log(message = InAppViewsLogMessage(21))
        // An invalid context leaves activeViews unchanged. A null view is stored as it is.
        if (!ExceptionMapper.isValidContext(context)) {
            sdkInstance.logger.log(message = InAppViewsLogMessage(22))
            return
        }
        activeViews[campaignId] = view
    }
}
