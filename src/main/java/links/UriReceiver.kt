package links

import android.net.Uri

/** Waits for a uri (a link the app was opened with) and receives it once. */
interface UriReceiver {
    var waitingForUri: Boolean

    fun onUri(uri: Uri)
}
