package app.inapp.log2

/**
 * Syncs the in-app campaigns' meta with the server for the user [uid] with [userIdentity]; the
 * syncs asked for while one runs wait in [pendingImmediateSyncs].
 */
class MetaSyncManager {
    @JvmField
    val pendingImmediateSyncs: MutableList<Any> = ArrayList()

    @JvmField
    var userIdentity: Map<String, String>? = null

    @JvmField
    var uid: String? = null
}
