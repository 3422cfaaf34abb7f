/*
 * Ties a back callback to one view's window attachment. On attach it logs, builds a
 * BackInvokedHandler, keeps it in backCallback and registers it with the view's back dispatcher.
 * On detach it logs again and unregisters and drops that callback.
 */
package app.inapp.view

import android.app.Activity
import android.content.Context
import android.view.View
import logger.Logger2
import app.inapp.log2.ViewLog
import inapp.model.Campaign
import app.sdk.SdkComponents

class BackDispatchAttachListener(
    val lifecycleOwner: SdkComponents,
    val view: View,
    val handler: Campaign,
    activity: Activity
) : View.OnAttachStateChangeListener {
    var backCallback: BackInvokedHandler? = null
    val context: Context = activity

    /**
     * Returns at once when no callback is held, and clearing the field afterwards means a repeated
     * call does nothing.
     */
    fun detachBackCallback(view: View) {
        val callback = backCallback ?: return
        view.findOnBackInvokedDispatcher()?.unregisterOnBackInvokedCallback(callback)
        backCallback = null
    }

    override fun onViewAttachedToWindow(v: View) {
        Logger2.log(lifecycleOwner.getDataController(), logMessage = ViewLog(handler, 11))
        val callback = BackInvokedHandler(lifecycleOwner, this, view, context, handler)
        backCallback = callback
        // Priority 0 is the platform's default priority. If the view has no dispatcher, the
        // callback is still kept in the field but never registered.
        view.findOnBackInvokedDispatcher()?.registerOnBackInvokedCallback(0, callback)
    }

    override fun onViewDetachedFromWindow(v: View) {
        Logger2.log(lifecycleOwner.getDataController(), logMessage = ViewLog(handler, 10))
        detachBackCallback(view = view)
    }

}
