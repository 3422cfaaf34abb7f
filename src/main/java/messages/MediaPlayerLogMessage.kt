package messages

import android.media.MediaPlayer
import inapp.nudge.InAppViewHolder

/**
 * Log lines about a video widget's player, built when the logger asks for them: [kind] 11 is the
 * prepared player's position and video size.
 */
internal class MediaPlayerLogMessage(private val kind: Int, private val holder: InAppViewHolder, private val mediaPlayer: MediaPlayer) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        11 -> "${holder.tag} createView(): onPrepareListener(): currentPosition= ${mediaPlayer.currentPosition}" +
            " videoHeight= ${mediaPlayer.videoHeight} videoWidth= ${mediaPlayer.videoWidth}"
        else -> "${holder.tag} media player: $mediaPlayer"
    }
}
