package app.inapp.log2

import display.CampaignContextHolder

/** Told, on the main thread, when an in-app is shown and when it is dismissed. */
interface InAppLifecycleListener {
    fun onShown(data: CampaignContextHolder)

    fun onDismiss(data: CampaignContextHolder)
}
