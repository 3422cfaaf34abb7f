package inapp.model

import android.content.Context
import app.sdk.SdkComponents

/**
 * What an in-app campaign's widgets are built with (the campaign, its SDK instance, the screen it
 * lays out on); each widget is given one.
 */
class ViewConfig(
    @JvmField val context: Context,
    @JvmField val payload: Campaign,
    /** The SDK instance. */
    @JvmField val sdkComponents: SdkComponents,
    @JvmField val nudgeSettings: NudgeSettings,
    @JvmField val densityScale: Float,
) {
    /** The SDK instance, as the widgets' focus listener reads it. */
    val sdk: app.sdk.SdkComponents get() = sdkComponents as app.sdk.SdkComponents

    /** [nudgeSettings] under the name the widgets read. */
    val viewCreationMeta: NudgeSettings get() = nudgeSettings

    /** Where the campaign shows on the screen: a native campaign's position, null for other payloads. */
    val position: com.moengage.inapp.model.enums.InAppPosition?
        get() = (payload as? CampaignPayload)?.position

    /** The campaign's outermost view once it is built (null before), which its widgets' focus listener moves. */
    @JvmField
    var layout: android.view.View? = null

    /** [payload] under the name the video widget's Java reads. */
    @JvmField
    val campaign: Campaign = payload
}
