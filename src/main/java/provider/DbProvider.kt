package provider

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory

/** The database of an SDK instance: the one its repository's local store reads and writes. */
class DbProvider(private val context: Context, private val sdkInstance: SdkComponents) {
    val dataAccessor: storage.DataAccessor
        get() = CrashReporterFactory.getRepository(context, sdkInstance).repository.dbAdapter
}
