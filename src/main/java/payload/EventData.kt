package payload

import com.android.billingclient.api.N_2
import push.TokenHandler

/** An event that the plugin tracks for the instance of [meta], with its [properties]. */
data class EventData(val meta: TokenHandler, val eventName: String, val properties: N_2)
