package zendesk.messaging.android.internal

import android.content.Context
import android.net.Uri
import java.io.File
import zendesk.messaging.android.internal.conversationscreen.G_2

/**
 * A picture that the conversation screen takes with the camera: [e] is the context whose cache keeps
 * its file ([b] that folder), [G] the file's uri once made, [c] is told the uris taken, [f] starts the
 * camera on a uri and [F] is the screen event that asked for it.
 */
class c_2(@JvmField val e: Context, @JvmField val c: (List<Uri?>) -> Unit) {
    @JvmField val b: File = e.cacheDir

    @JvmField var G: Uri? = null

    @JvmField var f: CameraLauncher? = null

    @JvmField var F: G_2? = null

    fun interface CameraLauncher {
        fun a(uri: Uri)
    }
}
