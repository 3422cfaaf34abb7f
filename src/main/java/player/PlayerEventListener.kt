/*
 * Turns player callbacks into map events sent through the holder's sink. It handles playback
 * errors, buffering start and end, a one-time initialization event with duration and display size,
 * and completion. The holder's `initialized` flag is the shared state that keeps the
 * initialization event to once per holder.
 */
package player

import com.google.android.exoplayer2.B_2
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.e0_2
import java.util.HashMap

class PlayerEventListener(
    val player: MediaSessionHolder,
): e0_2 {
    /**
     * The error is reported with the code "VideoError", a message that embeds the exception's
     * text, and empty details.
     */
    override fun v(error: PlaybackException) {
        player.sinkHolder.error("VideoError", "Video player had error $error", "")
    }

    /**
     * State 2 sets buffering and sends bufferingStart. State 3 sends initialized the first time
     * and bufferingEnd every time. State 4 sends completed with the key. All other states are
     * ignored.
     */
    override fun onPlaybackStateChanged(state: Int) {
        val playerValue = player.exoPlayer
        val sinkHolderValue = player.sinkHolder
        when (state) {
            2 -> {
                player.setBuffering(true)

                val map: HashMap<String?, Any?> = HashMap()
                map["event"] = "bufferingStart"
                sinkHolderValue.success(map)
            }
            3 -> {
                // The flag is set before sending, so later entries into state 3 emit only
                // bufferingEnd.
                if (!player.initialized) {
                    player.initialized = true

                    val map: HashMap<String?, Any?> = HashMap()
                    map["event"] = "initialized"
                    map["key"] = player.key

                    // With no player the duration is reported as 0 and the size keys are left out.
                    if (playerValue == null) {
                        map["duration"] = 0L
                    } else {
                        map["duration"] = playerValue.U()
                    }

                    val videoFormat: B_2? = if (playerValue != null) {
                        playerValue.t0()
                        playerValue.n0
                    } else {
                        null
                    }
                    // Width and height are added only when both the player and its `n0` format,
                    // read after `t0()`, are non-null. Otherwise the map carries no size keys.
                    if (playerValue != null && videoFormat != null) {
                        playerValue.t0()
                        val currentFormat: B_2? = playerValue.n0
                        var width: Int? = currentFormat?.P
                        var height: Int? = currentFormat?.Q
                        val rotationDegrees = currentFormat?.S

                        // A rotation of 90 or 270 swaps the dimensions. For example, P = 1920, Q =
                        // 1080 and S = 90 give width 1080 and height 1920.
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            playerValue.t0()
                            width = playerValue.n0?.Q
                            playerValue.t0()
                            height = playerValue.n0?.P
                        }
                        map["width"] = width
                        map["height"] = height
                    }
                    sinkHolderValue.success(map)
                }

                val map: HashMap<String?, Any?> = HashMap()
                map["event"] = "bufferingEnd"
                sinkHolderValue.success(map)
            }
            4 -> {
                val map: HashMap<String?, Any?> = HashMap()
                map["event"] = "completed"
                map["key"] = player.key
                sinkHolderValue.success(map)
            }
        }
    }
}
