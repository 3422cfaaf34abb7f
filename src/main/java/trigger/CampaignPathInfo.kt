/*
 * Tracks one trigger campaign's progress along its event path: expiry, primary event time, last
 * primary event and secondary-condition window.
 */
package trigger

import app.sdk.Event
import com.moengage.trigger.evaluator.internal.models.CampaignModule

data class CampaignPathInfo(
    val campaignModule: CampaignModule,
    @JvmField val campaignId: String,
    @JvmField var campaignExpiryTime: Long,
    val campaignPath: Set<EventNode>,
    var primaryEventTime: Long,
    val allowedDurationForSecondaryCondition: Long,
    var lastPerformedPrimaryEvent: Event?
) {

}
