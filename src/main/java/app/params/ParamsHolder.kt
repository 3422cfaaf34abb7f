package app.params

import app.api.ApiManager
import app.sdk.SdkComponents
import request.UriParamsWriter

/** The instance's remote side: the writer of its request parameters and its [apiManager]. */
class ParamsHolder(val engine: UriParamsWriter, sdkInstance: SdkComponents? = null) {
    val apiManager = ApiManager(sdkInstance ?: engine.sdkInstance)
}
