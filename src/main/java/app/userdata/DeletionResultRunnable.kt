package app.userdata

import app.result.DeleteUserResult
import com.torvoto.app.ResultCallbackHandler
import org.json.JSONObject

/**
 * Hands a user deletion's [result] to the plugin call waiting in [callback], on the thread it runs
 * on: as JSON, the account's app id and whether the deletion succeeded. [kind] 0 follows a finished
 * deletion, 1 a failed one (the result then says it did not succeed).
 */
class DeletionResultRunnable(
    @JvmField val callback: ResultCallbackHandler,
    @JvmField val result: DeleteUserResult,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val payload = JSONObject()
            .put("accountMeta", JSONObject().put("appId", result.accountMeta.appId))
            .put("data", JSONObject().put("isSuccess", kind == 0 && result.isSuccess))
        callback.result.success(payload.toString())
    }
}
