/*
 * Watches one work request's status and turns a successful result into a thumbnail. The image is
 * decoded from the output's "filePath", stored on the player and, when decoding worked, posted to
 * the callback owner's handler with the callback id. Once the work ends, the observer unregisters
 * itself through the player's observer map.
 */
package player

import android.graphics.BitmapFactory
import android.util.Log
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import imaging.ImageTarget
import support.CallbackHolder

class ThumbnailObserver(
    val player: MediaSessionHolder,
    val request: WorkRequest,
    val callback: CallbackHolder,
): Observer<WorkInfo?> {
    override fun onChanged(workInfo_: WorkInfo?) {
        val workInfo = workInfo_
        try {
            if (workInfo != null) {
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    // thumbnail - get path to thumbnail
                    val outputData = workInfo.outputData
                    val filePath = outputData.getString("filePath")
                    // decodeFile yields null for a missing or unreadable path. `player.bitmap` is
                    // still overwritten, but nothing is posted.
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    player.bitmap = bitmap
                    if (bitmap != null) {
                        val target = callback.owner as ImageTarget
                        // Sends message code 1 with the callback id as the first argument, -1 as
                        // the second and the bitmap as the payload.
                        target.handler.obtainMessage(1, callback.id, -1, bitmap).sendToTarget()
                    }
                }
                // when work is finished remove observer from livedata
                if (workInfo.state == WorkInfo.State.SUCCEEDED || workInfo.state == WorkInfo.State.CANCELLED || workInfo.state == WorkInfo.State.FAILED) {
                    // Removal is keyed by request id and happens only if the map still holds an
                    // entry, so a repeated terminal update is a no-op.
                    val id = request.id
                    @Suppress("UNCHECKED_CAST")
                    val observer = player.workObservers.remove(id) as Observer<WorkInfo?>?
                    if (observer != null) {
                        player.workManager.getWorkInfoByIdLiveData(id).removeObserver(observer)
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception from decoding, casting the owner or unregistering is logged and
            // swallowed. If it comes before removal, the observer stays registered.
            Log.e("BetterPlayer", "Image select error: $exception")
        }
    }
}
