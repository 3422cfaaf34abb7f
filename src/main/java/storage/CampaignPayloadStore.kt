package storage

import app.inapp.log2.InAppInstanceRegistry
import app.sdk.SdkComponents
import inapp.model.Campaign
import inapp.state.InAppState
import java.util.Collections
import java.util.WeakHashMap

/** The in-app state of [sdkInstance], under the name [StoredCache] reads it by. */
fun InAppInstanceRegistry.getInstance(sdkInstance: SdkComponents): InAppState = getCampaignState(sdkInstance)

private val payloadsByState: MutableMap<InAppState, MutableMap<String?, Campaign>> =
    Collections.synchronizedMap(WeakHashMap())

/** Keeps [payload] in this in-app state under [key], replacing the one kept there before. */
fun InAppState.storeCampaignPayload(payload: Campaign, key: String?) {
    payloadsByState.getOrPut(this) { Collections.synchronizedMap(LinkedHashMap()) }[key] = payload
}

