package app.config2

import androidx.compose.ui.node.P_2
import app.network.RequestPayload

/**
 * A request object that carries a payload alongside the base request.
 *
 * This class extends [P_2] and keeps the payload that is sent with the request.
 */
class PayloadRequest : P_2 {
    /**
     * Typed as Any because the two constructors store different payload types; callers must check
     * the runtime type before using it.
     */
    val payload: Any

    /**
     * @param baseRequest The base request containing common network request information.
     * @param payload The configuration data to be sent with the request.
     */
    constructor(baseRequest: P_2, payload: ConfigPayload) : super(baseRequest, false) {
        this.payload = payload
    }

    /**
     * @param request The base request containing common network request information.
     * @param payload The data to be sent with the request.
     */
    constructor(request: P_2, payload: RequestPayload) : super(request, false) {
        this.payload = payload
    }
}
