/*
 * Bundles an app key, token, tag set, user data, campaign settings, device type, session JSON and
 * query parameters on top of a base request.
 */
package app.campaign

import androidx.compose.ui.node.P_2
import app.campaign2.CampaignData
import com.moengage.core.internal.model.DeviceType
import inapp.model.UserData
import io.branch.referral.p_2
import kotlinx.serialization.json.JsonObject

/**
 * The base request goes to the P_2 constructor with false.
 */
class CampaignRequest(
    baseRequest: P_2,
    val appKey: String,
    val token: String,
    val tags: Set<String>,
    val userData: UserData,
    val campaignSettings: CampaignData,
    val deviceType: DeviceType,
    val sessionData: JsonObject,
    val queryParams: p_2
) : P_2(baseRequest, false)
