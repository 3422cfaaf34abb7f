/*
 * Adds a position to HTML in-app metadata and narrows campaignPayload to SelfHandledPayload, while
 * keeping the parent's final toString.
 */
package app.inapp2

import com.moengage.inapp.model.enums.InAppPosition
import inapp.model.SelfHandledPayload

class PositionedHtmlInAppConfigMeta(
    instanceId: String,
    val position: InAppPosition,
    override val campaignPayload: SelfHandledPayload,
    containerId: Int,
) : HtmlInAppConfigMeta(
    instanceId = instanceId,
    campaignPayload = campaignPayload,
    containerId = containerId,
) {
}
