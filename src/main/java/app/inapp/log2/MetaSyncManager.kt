package app.inapp.log2

/**
 * Syncs the in-app campaigns' meta with the server for the user [uid] with [userIdentity]; the
 * syncs asked for while one runs wait in [pendingImmediateSyncs]. [instance] is the SDK instance
 * it syncs for; whether a sync has run and whether it worked are kept in [isSyncDone] and
 * [isSyncSuccess] (MetaSync.kt runs the sync).
 */
class MetaSyncManager @JvmOverloads constructor(@JvmField val instance: Any? = null) {
    @JvmField
    val pendingImmediateSyncs: MutableList<Any> = ArrayList()

    @JvmField
    var userIdentity: Map<String, String>? = null

    @JvmField
    var uid: String? = null

    @Volatile
    var isSyncDone = false

    @Volatile
    var isSyncSuccess = false

    fun clear() {
        isSyncDone = false
        isSyncSuccess = false
    }

    /** Whether in-apps can be shown: the sync has run and worked. */
    fun canShowInApp(): Boolean = isSyncDone && isSyncSuccess
}
