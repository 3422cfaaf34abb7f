// The log line that the push message task writes when it starts (kind 4), under the name that
// task imports; the nudge builder class of the same name is abstract, so this factory makes it.
package inapp.nudge

import android.os.Bundle

/** A log line about a push message ([payload]) and its flag ([flag]), chosen by [kind]. */
fun ResizeableNudgeBuilder(flag: Boolean, payload: Bundle?, kind: Int): () -> Any? = {
    when (kind) {
        4 -> "PushBase_10.1.0_PushMessageHandler handleMessage() : flag: $flag, payload: $payload"
        else -> "PushBase_10.1.0_PushMessageHandler $kind : $flag, $payload"
    }
}
