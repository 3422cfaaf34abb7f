package mediacommon

import androidx.media3.common.Metadata
import text.SubtitleCues

/** Told of the player's changes; each callback does nothing unless a listener overrides it. */
interface MediaPlayerListener {
    fun onMediaMetadataChanged(info: MediaInfo) {}

    fun onAudioAttributesChanged(settings: AudioSettings) {}

    fun onCues(cues: SubtitleCues) {}

    fun onMetadata(metadata: Metadata) {}
}
