package zendesk.messaging.android.internal

import android.content.Intent
import android.provider.MediaStore
import app.compat.CompatUtils

/** The intents of the composer's attach menu. */
class AttachmentIntents {

    /**
     * Asks for one or more pictures or videos through the system's photo picker where the device
     * has it (CompatUtils' check), else for one or more files of any type, as the system's picker
     * offers them.
     */
    fun createGalleryIntent(): Intent = if (CompatUtils.isPhotoPickerAvailable()) {
        Intent(MediaStore.ACTION_PICK_IMAGES).putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit())
    } else {
        Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }
}
