package messaging

/** A message's click target: what [rendering] shows and the callbacks it hands a tap to. */
class MessageHolder(val rendering: Rendering) {
    /** Where a tapped message leads: an action url with its action, or a deep link. */
    class Payload(
        val actionUrl: String?,
        val action: String?,
        val webViewOption: Any?,
        val deepLink: String?,
        val deepLinkExtra: Any?,
    )

    class Rendering(
        val payload: Payload,
        val onActionClicked: (String, String) -> Unit,
        val onWebViewActionClicked: (String, Any?, String) -> Unit,
        val onDeepLinkClicked: (String, Any?) -> Unit,
    )
}
