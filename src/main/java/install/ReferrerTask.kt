package install

import android.content.Context
import io.branch.referral.p_2
import java.util.concurrent.Callable

/**
 * Kind 0: asks the install referrer of the app store [storeName] for Branch and then runs
 * [callback]. No install referrer service is in the app, so nothing is read before the callback.
 */
class ReferrerTask(val context: Context, val storeName: String, val callback: p_2, val kind: Int) : Callable<Unit> {
    override fun call() {
        callback.J()
    }
}
