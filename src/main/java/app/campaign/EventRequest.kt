/*
 * Wraps a base request with a payload and a second value held in requestId, through one
 * constructor per payload type. Both fields are typed Any?, so a reader must cast each one back to
 * whatever the chosen constructor stored.
 */
package app.campaign

import androidx.compose.ui.node.P_2
import app.identity.IdentityPayload
import app.request.RequestData
import com.moengage.core.internal.model.DeviceType
import brilebex.UniversalClickTrackPayload

internal class EventRequest : P_2 {
    /**
     * In this overload requestId holds a DeviceType, not a string.
     */
    constructor(baseRequest: P_2, payload: SerializedPayload, requestId: DeviceType) : super(baseRequest, false) {
        this.payload = payload
        this.requestId = requestId
    }

    constructor(baseRequest: P_2, payload: NortaVanEventsPayload, requestId: String) : super(baseRequest, false) {
        this.payload = payload
        this.requestId = requestId
    }

    constructor(baseRequest: P_2, payload: IdentityPayload, requestId: String) : super(baseRequest, false) {
        this.payload = payload
        this.requestId = requestId
    }

    constructor(baseRequest: P_2, requestId: String, data: RequestData) : super(baseRequest, false) {
        this.payload = requestId
        this.requestId = data
    }

    /**
     * Here the payload is a string map and requestId holds a UniversalClickTrackPayload.
     */
    constructor(baseRequest: P_2, payload: Map<String, String>, requestId: UniversalClickTrackPayload) : super(baseRequest, false) {
        this.payload = payload
        this.requestId = requestId
    }


    val payload: Any?
    val requestId: Any?
}
