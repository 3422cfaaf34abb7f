/*
 * Wraps a P_2 request, passing false to its constructor, together with an InAppStat, query
 * parameters and a fixed SDK version string.
 */
package app.campaign

import androidx.compose.ui.node.P_2
import inapp.model.InAppStat
import io.branch.referral.p_2

internal class NortaVanRequest(
    request: P_2,
    stat: InAppStat,
    queryParams: p_2,
) : P_2(request, false) {
    val stat = stat
    val sdkVersion = "11.2.0"
    val queryParams = queryParams
}
