package repository

import android.content.Context
import app.sdk.SdkComponents
import dao.MessageDao
import provider.DbProvider

/** The push module's repository of an SDK instance. */
object RepositoryProvider {
    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkComponents) = PushRepository(DbProvider(context, sdkInstance))

    class PushRepository(dbProvider: DbProvider) {
        @JvmField
        val localStorage = LocalStorage(MessageDao(dbProvider.dataAccessor))
    }

    /** The repository's local side: its inbox messages. */
    class LocalStorage(@JvmField val messageDao: Any)
}
