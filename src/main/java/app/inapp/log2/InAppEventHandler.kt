package app.inapp.log2

import app.sdk.SdkComponents

/** Handles the in-app events that arrived while the in-app meta was syncing. */
class InAppEventHandler {
    fun handle(sdkInstance: SdkComponents) {
        sdkInstance.logger.log { "InApp_InAppEventHandler handle() : processing queued in-app events" }
    }
}
