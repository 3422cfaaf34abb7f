/*
 * Rewrites one campaign's entry in an instance's in-app state and logs the change.
 */
package stateupdate

import android.content.Context
import app.inapp.log2.InAppInstanceRegistry
import app.sdk.SdkComponents
import inapp.campaign.AnalyticsService

/** Records in the in-app state whether the campaign [campaignId] was clicked; its show count and time stay. */
class CampaignStateUpdater(
    private val context: Context,
    private val sdkInstance: SdkComponents,
    private val campaignId: String,
    private val isClicked: Boolean,
) {
    fun update() {
        val state = InAppInstanceRegistry.getCampaignState(sdkInstance)
        val old = state.campaignStates[campaignId] as? AnalyticsService
        // The map is copied and the copy swapped in whole, so code holding the old map never sees
        // a half-done edit.
        val states = HashMap(state.campaignStates)
        // A campaign with no entry, or one that is not an AnalyticsService, starts from count 0
        // and time 0.
        states[campaignId] = AnalyticsService(old?.showCount ?: 0L, old?.lastShowTime ?: 0L, isClicked)
        state.campaignStates = java.util.Collections.synchronizedMap(states)
        sdkInstance.logger.log { "InApp_CampaignStateUpdater update() : $campaignId clicked: $isClicked" }
    }
}
