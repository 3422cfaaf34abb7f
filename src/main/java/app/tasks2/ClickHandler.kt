package app.tasks2

import android.content.Context
import app.sdk.ConsentRequest
import app.sdk.SdkComponents
import app.sdk2.ModuleState
import functions.LogMessageSupplier

/**
 * The instance's compliance helper: applies the SDK status that the app asks for. Made with a
 * holder, it is also the pair (holder, instance) that the campaign storage sends its requests with.
 */
class ClickHandler(val holder: Any?, @JvmField val sdkInstance: SdkComponents) : app.exchange.ActionHandler(holder, sdkInstance) {
    constructor(sdkInstance: SdkComponents) : this(null, sdkInstance)

    /** Stores [request]'s SDK status; [callback] is told once it is stored. */
    fun handleRequest(context: Context, request: ConsentRequest, shouldNotify: Boolean, callback: LogMessageSupplier?) {
        ModuleState.getState(context, sdkInstance).setSdkEnabled(request.isSdkEnabled)
        callback?.invoke()
    }
}
