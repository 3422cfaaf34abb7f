package zendesk.messaging.android.internal

import android.content.Intent

/** The intents of the composer's attach menu. */
class AttachmentIntents {

    /** Asks for one or more files of any type, as the system's picker offers them. */
    fun createGalleryIntent(): Intent = Intent(Intent.ACTION_GET_CONTENT)
        .setType("*/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
}
