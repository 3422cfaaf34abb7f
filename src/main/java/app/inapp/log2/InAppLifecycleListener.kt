package app.inapp.log2

import app.inapp.data.InAppData
import com.moengage.inapp.internal.model.enums.LifecycleType
import display.CampaignContextHolder
import moe.welrolor.AccountMeta

/** Told, on the main thread, when an in-app is shown and when it is dismissed. */
interface InAppLifecycleListener {
    fun onShown(data: CampaignContextHolder)

    fun onDismiss(data: CampaignContextHolder)
}

/**
 * The plugin's listener for the account [accountMeta] (added when the Dart side initialises it): each
 * shown or dismissed in-app goes to the Dart side as the plugin's lifecycle event
 * ([LogMessageSupplier] kind 13).
 */
data class PluginInAppLifecycleListener(val accountMeta: AccountMeta) : InAppLifecycleListener {
    override fun onShown(data: CampaignContextHolder) {
        LogMessageSupplier(LifecycleType.SHOWN, null, InAppData(accountMeta), 13).invoke()
    }

    override fun onDismiss(data: CampaignContextHolder) {
        LogMessageSupplier(LifecycleType.DISMISSED, null, InAppData(accountMeta), 13).invoke()
    }
}
