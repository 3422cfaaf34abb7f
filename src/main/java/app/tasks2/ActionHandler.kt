package app.tasks2

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import actions.CouponAction
import adid.TaggedHolder
import app.bundle.MiscFactory
import app.pushbase.ActionLogMessage
import app.pushbase.ActionValidationLogMessage
import app.sdk.Event
import app.sdk.SdkComponents
import app.sdk2.CouponCodeCopyListener
import com.moengage.pushbase.activities.PushTracker
import org.json.JSONObject
import trigger.CampaignPathInfo
import storage.CampaignData
import storage.StoredCache
import trigger.EnrichedEvent
import java.util.Collections
import logging.log

/** The trigger evaluator's event helper for an SDK instance: events as path nodes see them, and path timing. */
class ActionHandler(val sdkInstance: SdkComponents) {
    /** The push campaign manager of the instance (the notification handler's, [kind] 0). */
    constructor(sdkInstance: SdkComponents, kind: Byte) : this(sdkInstance)

    /**
     * Whether the push [campaign] was handled already in this process; a re-notify of a campaign
     * is not a repeat. The first call for a campaign records it.
     */
    fun handleCampaign(context: Context, campaign: StoredCache): Boolean {
        val payload = campaign.cache as Bundle
        val campaignId = payload.getString("gcm_campaign_id") ?: return false
        if (payload.getBoolean("moe_re_notify", false)) return false
        return !handledCampaigns.add(sdkInstance.instanceConfig.instanceId + "/" + campaignId)
    }

    /** A campaign can be shown with an id, a title and a text. */
    fun isValidPayload(campaign: CampaignData): Boolean =
        (campaign.campaignId as String).isNotBlank() && campaign.text.title.isNotBlank() && campaign.text.text.isNotBlank()

    /** After its notification is posted, a campaign is no longer in progress. */
    fun cleanup(context: Context, campaign: CampaignData) {
        MemoryCache.inProgress.remove(sdkInstance.instanceConfig.instanceId + "/" + campaign.meta.tag)
    }

    /** The event as path nodes match it: its name and its attributes as JSON. */
    fun createEnrichedEvent(event: Event): EnrichedEvent = EnrichedEvent(event.name, JSONObject(event.attributes))

    /** Whether [event] is [eventName] and meets the node's [condition] ([actions.ActionHandler.isBranchConditionMet]). */
    fun isBranchConditionMet(event: EnrichedEvent, eventName: String, condition: JSONObject?): Boolean =
        actions.ActionHandler(sdkInstance, 3).isBranchConditionMet(event, eventName, condition)

    /**
     * Whether the time allowed after the campaign's primary event has run out; a campaign whose
     * primary event hasn't happened (time -1) has not expired.
     */
    fun hasSecondaryPathExpired(campaign: CampaignPathInfo): Boolean =
        campaign.primaryEventTime != -1L &&
            System.currentTimeMillis() - campaign.primaryEventTime > campaign.allowedDurationForSecondaryCondition

    /**
     * A notification button's action ([action]: its name and its JSON, {"name": ..., "value": ...}), other
     * than navigation: "customAction" hands its value to the instance's push listener, "coupon" shows its
     * code in a dialog on [activity] (which closes with it) whose button copies the code, "copy" puts it on
     * the clipboard, "share" offers it to other apps and "call" dials it.
     */
    fun onActionPerformed(activity: Activity, action: TaggedHolder) {
        try {
            sdkInstance.logger.log(message = ActionLogMessage(this, action, 0))
            val value = (action.secondary as JSONObject).optString("value")
            when (action.primary) {
                "customAction" -> {
                    sdkInstance.logger.log(message = ActionLogMessage(this, action, 3))
                    InstanceCaches.getController(sdkInstance).messageListener.a(activity.applicationContext, value)
                }
                "coupon" -> {
                    val coupon = MiscFactory(0).parseAction(action.secondary as JSONObject) as CouponAction
                    val dialog = AlertDialog.Builder(activity).setMessage(coupon.couponCode)
                        .setPositiveButton("Copy code", CouponCodeCopyListener(activity, coupon.couponCode, sdkInstance))
                        .setOnDismissListener { activity.finish() }
                        .show()
                    (activity as? PushTracker)?.dialog = dialog
                }
                "copy" -> {
                    sdkInstance.logger.log(message = ActionLogMessage(this, action, 5))
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", value))
                }
                "share" -> {
                    sdkInstance.logger.log(message = ActionLogMessage(this, action, 4))
                    val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, value)
                    activity.startActivity(Intent.createChooser(share, null))
                }
                "call" -> {
                    sdkInstance.logger.log(message = ActionLogMessage(this, action, 7))
                    if (!value.matches(Regex("[+]?[0-9*#,;() -]+"))) {
                        sdkInstance.logger.log(message = ActionValidationLogMessage(this, 10))
                        return
                    }
                    activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(value))))
                }
                else -> sdkInstance.logger.log(message = ActionValidationLogMessage(this, 5))
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ActionValidationLogMessage(this, 6))
        }
    }

    private companion object {
        val handledCampaigns: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    }
}
