package inapp.state

import builders.StateBuilder as AvatarBuilder
import inapp.state.CampaignDataContainer
import app.sdk.SdkComponents
import app.nortavan.model.NortaVanMeta
import com.android.billingclient.api.s_2
import inapp.cache.EventCache
import inapp.campaign.InAppCampaign
import inapp.core.CampaignStore
import app.midavik.MidaVikSettings
import app.inapp.log2.InAppLogMessage
import inapp.core.InAppSessionState
import logs.DefaultLogger
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference
import app.inapp.log2.BillingPurchaseWrapper
import app.inapp.log2.CampaignFetchCallback
import app.inapp.log2.ScreenData
import campaignstate.ActiveCampaign
import com.moengage.inapp.model.enums.InAppPosition
import inapp.model.Campaign
import app.inapp.log2.InAppLifecycleListener

/**
 * Typed-as-Any fields must be cast before use. The synchronized collections make single calls
 * atomic, but iterating them requires holding the collection's own lock.
 */
class InAppState(val sdkInstance: SdkComponents) {

    var pendingDisplay: CampaignDataContainer? = null

    var billingWrapper: s_2? = null

    var avatarBuilder: AvatarBuilder? = null

    var campaignStore: CampaignStore? = null

    /** The test in-app session under way, and its campaign. */
    internal var nortaVanMeta: NortaVanMeta? = null

    var nortaVanCampaign: Campaign? = null

    var isInitialised: Boolean = false

    var frequencySettings: MidaVikSettings? = null

    internal var campaign: InAppCampaign? = null

    var sessionState: InAppSessionState? = null

    /**
     * Starts as an empty list, but any value can be assigned because the type is Any.
     */
    var activeCampaigns: Any = emptyList<Any>()

    var pendingCampaigns: Any = emptyList<Any>()

    var scheduledCampaigns: Any = emptyList<Any>()

    var cachedCampaigns: Any = emptyList<Any>()

    val eventCache = EventCache()

    var attributes: Any = mapOf<String, Any>()

    val activeCampaign = AtomicReference<ActiveCampaign?>(null)

    val displayQueue = ArrayList<Any>()

    var inAppContext = emptySet<String>()

    /**
     * Keeps insertion order, so iteration returns campaigns in the order they were first put.
     */
    @JvmField
    val scheduledDelayedCampaigns: MutableMap<String, app.inapp.log2.TaskHolder> = Collections.synchronizedMap(LinkedHashMap<String, app.inapp.log2.TaskHolder>())

    /** [scheduledDelayedCampaigns] under the name the controller uses. */
    val campaignsById: MutableMap<String, app.inapp.log2.TaskHolder> get() = scheduledDelayedCampaigns

    // Wraps a read-only empty map until a new map is assigned.
    var campaignStates: MutableMap<String, Any> = Collections.synchronizedMap(emptyMap<String, Any>())

    val viewsByCampaign: MutableMap<String, MutableSet<String>> = Collections.synchronizedMap(mutableMapOf<String, MutableSet<String>>())

    val shownCampaigns: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    val eventLog: MutableList<Any> = Collections.synchronizedList(ArrayList<Any>())

    val pendingEvents: MutableList<Any> = Collections.synchronizedList(ArrayList<Any>())

    /** A self-handled in-app request, and a campaign fetch, waiting for the meta sync. */
    var selfHandledCallback: BillingPurchaseWrapper? = null

    var campaignsCallback: CampaignFetchCallback? = null

    /** The screen an in-app was last looked for on. */
    var lastScreenData: ScreenData? = null

    var isSessionActive = false

    /** While set, no in-app is shown. */
    var isDisplayBlocked = false

    /** Nudge positions asked for before the meta sync finished, in the order asked. */
    val pendingNudgeCalls: MutableList<InAppPosition> = Collections.synchronizedList(ArrayList<InAppPosition>())

    /** The general (not test) campaigns in the cache. */
    var generalCampaigns: List<Campaign> = emptyList()

    /** How HTML in-apps' web views are set up, and whether one failed to render. */
    val webSettings = HtmlWebSettings()

    @Volatile
    var htmlRenderFailed = false

    /** Told when an in-app is shown or dismissed. */
    val lifecycleListeners: MutableSet<InAppLifecycleListener> = Collections.synchronizedSet(LinkedHashSet<InAppLifecycleListener>())

    /**
     * Replaces optOutData with whatever sdkState returns. The previous value is not kept.
     */
    internal fun refreshNortaVanMeta(sdkState: ModuleState) {
        DefaultLogger.print(message = InAppLogMessage(29))
        nortaVanMeta = sdkState.nortaVanMeta()
    }
}
