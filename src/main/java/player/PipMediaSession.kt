package player

import android.media.session.MediaSession
import android.os.IInterface
import android.os.RemoteCallbackList

/** The media session that a player shows its controls through in picture-in-picture ([a] is its state). */
class PipMediaSession(@JvmField val a: Impl) {
    /** The framework session ([a]), whether it has been torn down ([d]), and its controllers' callbacks ([e]). */
    class Impl(@JvmField val a: MediaSession) {
        @JvmField
        var d = false

        @JvmField
        val e = RemoteCallbackList<IInterface>()
    }
}
