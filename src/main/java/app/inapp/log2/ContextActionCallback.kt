/*
 * Wraps an InAppController as a Context callback: action 0 or 2 runs processPendingActions with
 * that context, and any other value flushes pending callbacks and ignores the context.
 */
package app.inapp.log2

import android.content.Context

internal class ContextActionCallback(
    val controller: InAppController,
    val action: Int  // 0, 2: processPendingActions(context); 1, 3 and others: flushPendingCallbacks
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        when (action) {
            0, 2 -> controller.processPendingActions(context)
            1, 3 -> controller.flushPendingCallbacks()
            else -> controller.flushPendingCallbacks()
        }
    }
}
