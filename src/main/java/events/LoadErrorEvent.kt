package events

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.io.IOException

/**
 * A media load error posted to the player's thread. The player's analytics listeners that receive
 * it belong to the media engine, which the app does not carry.
 */
class LoadErrorEvent(
    val owner: Any,
    val period: Any,
    val info: LoadEventInfo?,
    val data: MediaLoadData,
    val error: IOException?,
    val wasCanceled: Boolean,
    val kind: Int,
) : Runnable {
    override fun run() {
    }
}
