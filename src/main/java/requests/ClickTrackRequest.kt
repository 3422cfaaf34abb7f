package requests

import app.sdk.RequestAuth

/** A click-tracking request: what authorises it, its headers and its body. */
internal class ClickTrackRequest(val baseRequest: RequestAuth, val headers: Map<String, String>, val payload: Any)
