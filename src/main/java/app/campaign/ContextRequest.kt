/*
 * Carries a payload list, app id, context names, device type, session JSON and query parameters
 * over a base request.
 */
package app.campaign

import androidx.compose.ui.node.P_2
import com.moengage.core.internal.model.DeviceType
import io.branch.referral.p_2
import kotlinx.serialization.json.JsonObject

class ContextRequest(
    baseRequest: P_2, val payload: List<Any>, val appId: String, val contexts: Set<String>,
    val deviceType: DeviceType, val sessionData: JsonObject, val queryParams: p_2
) :
    P_2(baseRequest, false)
