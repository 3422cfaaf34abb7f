package scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls the message log smoothly to the row [a]. [kind] carries nothing. */
class MessageLogScroller(context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) : LinearSmoothScroller(context) {
    var a: Int
        get() = targetPosition
        set(value) {
            targetPosition = value
        }
}
