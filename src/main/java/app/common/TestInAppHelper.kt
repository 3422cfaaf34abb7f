package app.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.callback.Callback
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import app.nortavan.model.NortaVanMeta
import app.pending.ResultEmitter
import app.sdk.SdkComponents
import inapp.model.CampaignPayload

/** The test in-app show of a draft ([draftId]); kind 12 takes the test in-app meta. */
class TestInAppHelper(val context: Context, val sdkInstance: SdkComponents, val draftId: String?, val kind: Int) {
    constructor(context: Context, sdkInstance: SdkComponents, draftId: String) : this(context, sdkInstance, draftId, 0)
    constructor(context: Context, sdkInstance: SdkComponents, kind: Int) : this(context, sdkInstance, null, kind)

    /** Makes [meta] the test in-app under way, whose events are then tracked. */
    internal fun processAttributes(meta: NortaVanMeta) {
        InAppInstanceRegistry.getCampaignState(sdkInstance).nortaVanMeta = meta
    }

    /** Shows the fetched test campaign on the activity in front; once shown, it is the in-app that a push showed. */
    fun showNortaVan(payload: CampaignPayload) {
        val shown = ResultEmitter()
        shown.setSuccessListener(object : Callback {
            override fun invoke(p1: Any?): Any? = InAppInstanceRegistry.getCampaignCache(sdkInstance).onPushToInAppShown(payload)
        })
        InAppInstanceRegistry.getViewHandler(sdkInstance).show(context, payload, shown)
    }

    companion object {
        /** Tells the tester [message] on the activity in front, if there is one. */
        @JvmStatic
        fun showError(message: String) {
            Handler(Looper.getMainLooper()).post {
                InAppStateManager.currentActivityOrNull()?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
            }
        }
    }
}
