/*
 * Pairs an InAppMetaPayload with a device type and test-mode flag over a base request.
 */
package app.campaign

import androidx.compose.ui.node.P_2
import com.moengage.core.internal.model.DeviceType

class InAppMetaRequest(
    baseRequest: P_2, val deviceType: DeviceType, val isTestMode: Boolean,
    val payload: InAppMetaPayload
) :
    P_2(baseRequest, false) {

    /**
     * A fixed string, identical for every instance.
     */
    val sdkVersion = "11.2.0"

}
