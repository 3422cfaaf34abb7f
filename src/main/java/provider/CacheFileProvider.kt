package provider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** The messaging screens' file provider: hands out content uris for files in the cache, such as camera captures. */
class CacheFileProvider : FileProvider() {
    companion object {
        /** The content uri of [file] under [authority]. */
        fun getUriForFile(context: Context, authority: String, file: File): Uri? =
            FileProvider.getUriForFile(context, authority, file)
    }
}
