package storagemigration

import android.content.Context
import android.content.SharedPreferences

/** The plain preferences file that records each instance's storage encryption state. */
object EncryptionStatePreferences {
    private const val FILE_NAME = "moengage_storage_state"

    /** The file's name, fixed on first use. */
    @JvmField
    val storageHelper: Lazy<String> = lazy { FILE_NAME }

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(storageHelper.value, Context.MODE_PRIVATE)
}
