package zendesk.messaging.android.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Starts the camera and the file picker for [fragment] and hands their results on: the picked
 * files' uris, or the picture taken. Made with the fragment, which registers its launchers.
 */
class AttachmentIntentLauncher(private val fragment: Fragment) {

    val context: Context get() = fragment.requireContext()

    /** Takes the uris that the next picker result carries; set with each launch. */
    var pendingGallery: ((List<Uri?>) -> Unit)? = null

    private var pendingCamera: ((List<Uri?>) -> Unit)? = null
    private var pictureUri: Uri? = null

    val galleryLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val onResult = pendingGallery
            pendingGallery = null
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val clip = data.clipData
                onResult?.invoke(if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOf(data.data))
            }
        }

    private val cameraLauncher = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val onResult = pendingCamera
        pendingCamera = null
        if (taken) onResult?.invoke(listOf(pictureUri))
    }

    /** Takes a picture into a new file of the app's cache, shared through the messaging file provider. */
    fun launchCamera(onResult: (List<Uri?>) -> Unit) {
        val file = File(File(context.cacheDir, "zendesk").apply { mkdirs() }, "picture-${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".zendesk.messaging.provider", file)
        pictureUri = uri
        pendingCamera = onResult
        cameraLauncher.launch(uri)
    }
}
