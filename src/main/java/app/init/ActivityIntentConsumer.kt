package app.init

import android.content.Intent
import player.DispatchTask
import app.sdk.SdkComponents
import com.android.billingclient.api.h_2
import com.android.billingclient.api.u_2
import fontcallback.TypefaceCallback
import fontrequest.FontRequestWorker
import fontrequest.TypefaceResult
import io.flutter.plugins.inapppurchase.e_2
import io.flutter.plugins.inapppurchase.f_2
import platform.executor.Job
import util.Consumer

/**
 * Consumer whose behaviour is selected by [kind]; [target] holds the object the chosen branch works on.
 */
class ActivityIntentConsumer(val target: Any?, val kind: Int) : Consumer<Any?> {

    /**
     * Selects kind 0, so accept treats the value as an Intent and the SDK instance as the target.
     */
    constructor(sdkInstance: SdkComponents) : this(sdkInstance, 0)

    /** The SDK instance of kind 0, under the name the intent's task reads. */
    val sdkInstance: Any? get() = target

    /**
     * The intent is handed to the SDK task executor as a HANDLE_ACTIVITY_INTENT job instead of
     * being processed inline.
     */
    fun handleIntent(intent: Intent) {
        val sdkInstance = target as SdkComponents
        sdkInstance.logger.print(message = IntentLogMessage(this, 3))
        sdkInstance.taskExecutor.execute(
            Job(
                "HANDLE_ACTIVITY_INTENT",
                false,
                DispatchTask(21, intent, this)
        ))
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val intent = value as Intent
                val sdkInstance = target as SdkComponents
                // Failures while logging or scheduling are logged and swallowed, so delivering a
                // new intent never throws back into the activity.
                try {
                    sdkInstance.logger.print(message = IntentLogMessage(this, 1))
                    handleIntent(intent)
                } catch (t: Throwable) {
                    sdkInstance.logger.print(1, t, message = IntentLogMessage(this, 2))
                }
            }
            1 -> {
                val billingResult = value as h_2
                // The result is always forwarded with two empty lists.
                val emptyResult = u_2(ArrayList(), ArrayList())
                (target as e_2).a(billingResult, emptyResult)
            }
            2 -> (target as f_2).a(value as h_2)
            3 -> {
                val result = value as TypefaceResult?
                // A missing result is reported as a failure with code -3.
                val reported = result ?: TypefaceResult(-3)
                (target as TypefaceCallback).onTypefaceResult(reported)
            }
            else -> {
                val result = value as TypefaceResult?
                // Take the pending replies for this key under the lock, then notify them outside it.
                val replies = synchronized(FontRequestWorker.LOCK) {
                    val pending = FontRequestWorker.PENDING_REPLIES.get(target as String) as ArrayList<*>?
                        ?: return
                    // Removing the entry under the lock means a reply list is taken at most once,
                    // even if two results arrive for the same key.
                    FontRequestWorker.PENDING_REPLIES.remove(target)
                    pending
                }
                // A null result is passed through to every reply unchanged.
                for (i in 0 until replies.size) {
                    (replies[i] as Consumer<Any?>).accept(result)
                }
            }
        }
    }
}
