/*
 * Runs one cleanup, sync or release step for a CampaignEventHandler's SDK instance as a Runnable,
 * so it can be handed to an executor. The step is picked by an integer code fixed at construction.
 */
package app.tasks3

import app.bundle.MiscFactory

internal class ActionRunnable(
    private val handler: CampaignEventHandler,
    private val action: Int
) : Runnable {

    // The action number selects which storage or tracker operation runs on the handler's SDK instance.
    override fun run() {
        // Codes 0 and 4 both reset tables, and 2 and 5 both clean up tables. Any code outside 0–5,
        // such as -1 or 7, falls through to release. Storage is looked up again from MiscFactory
        // on each run rather than held.
        when (action) {
            0 -> MiscFactory.getStorage(handler.context, handler.sdkInstance).resetTables()
            1 -> CampaignEventHandler.clearInstanceData(handler)
            2 -> MiscFactory.getStorage(handler.context, handler.sdkInstance).cleanUpTables()
            3 -> MiscFactory.instanceFor(handler.sdkInstance).scheduleSync(handler.context.applicationContext)
            4 -> MiscFactory.getStorage(handler.context, handler.sdkInstance).resetTables()
            5 -> MiscFactory.getStorage(handler.context, handler.sdkInstance).cleanUpTables()
            else -> MiscFactory.instanceFor(handler.sdkInstance).release(handler.context.applicationContext)
        }
    }
}
