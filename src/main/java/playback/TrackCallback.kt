package playback

import android.media.AudioTrack

/** Hears an offloaded AudioTrack's stream events for [owner]; [kind] is the caller's form number. */
class TrackCallback(@JvmField val owner: Any, @JvmField val kind: Int) : AudioTrack.StreamEventCallback()
