package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.billing.BillingOverrideHolder

/**
 * Hears connectivity changes and hands the network type to [holder]: 1 offline, 2 Wi-Fi, 6
 * cellular, 7 Ethernet, 8 any other. [kind] tells the receivers apart.
 */
class ConnectivityReceiver(private val holder: BillingOverrideHolder, val kind: Int) : BroadcastReceiver() {
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        val type = when {
            info == null || !info.isConnected -> 1
            info.type == ConnectivityManager.TYPE_WIFI -> 2
            info.type == ConnectivityManager.TYPE_MOBILE -> 6
            info.type == ConnectivityManager.TYPE_ETHERNET -> 7
            else -> 8
        }
        BillingOverrideHolder.updateStatus(type, holder)
    }
}
