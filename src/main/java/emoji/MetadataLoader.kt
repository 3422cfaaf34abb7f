package emoji

import app.firestore.proto.SdkUtils

/** Loads the emoji metadata in the background; [initialize] starts it and [r] hears how it ended. */
interface MetadataLoader {
    fun initialize(r: SdkUtils)
}
