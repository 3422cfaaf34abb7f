package app.api

import app.sdk.SdkComponents

/** Makes the instance's calls to the SDK backend; [authorizationHandler] authorises them when set. */
class ApiManager(val sdkInstance: SdkComponents) {
    val authorizationHandler: Any? = null
}
