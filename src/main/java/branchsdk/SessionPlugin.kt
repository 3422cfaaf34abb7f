package branchsdk

import io.branch.referral.i_2
import io.flutter.plugin.common.MethodChannel

/**
 * The deep-link plugin's session start: [initResult] is the Dart call waiting for the session's
 * data; data or an error that came before such a call waits in [pendingInitData] or
 * [pendingInitError].
 */
class SessionPlugin {
    @JvmField
    var initResult: MethodChannel.Result? = null

    @JvmField
    var pendingInitData: Map<String, Any?>? = null

    @JvmField
    var pendingInitError: i_2? = null
}
