/*
 * Reads and writes the push tables of the database reached through storage. getSentTime looks up a
 * notification's sent_time in CAMPAIGNLIST, insertCampaign and insertMessage add rows, and
 * clearTables passes MESSAGES, CAMPAIGNLIST and PUSH_REPOST_CAMPAIGNS to f. Every method catches
 * Throwable and logs through the SDK instance held by storage. The value-returning methods return
 * -1 on failure instead of throwing.
 */
package push.store

import android.content.Context
import android.database.Cursor
import dao.MessageDao
import holder.StorageHolder
import logging.LogLevel
import logging.log
import marshalling.MarshallingHelper
import messages.SentTimeLogMessage
import messages.StoreLogMessage
import payload.NotificationPayload
import provider.DbProvider
import query.QueryParams
import repository.RepositoryProvider
import app.sdk.SdkComponents as SdkInstance
import selection.WhereClause
import strings.StringUtils

/**
 * Store for Push Notification feature
 */
class CampaignStore(
    val storage: StorageHolder,
    sdkInstance: SdkInstance
) {
    /** The push module's local repository that this store reads (its [storage]). */
    val manager: StorageHolder get() = storage

    /**
     * Returns -1 for a blank id, when no row matches, and on any failure.
     */
    fun getSentTime(notificationID: String): Long {
        val sdkInstance = storage.sdkInstance as SdkInstance
        var cursor: Cursor? = null
        return try {
            if (StringUtils.isBlank(notificationID)) {
                // Returning inside try still runs the finally block; cursor is still null there,
                // so nothing is closed.
                return -1
            }
            val dbCopy = (storage.dbProvider as DbProvider).dataAccessor
            // Ordering by sent_time DESC makes the first row the latest sent time when several
            // rows share the notification id.
            cursor = dbCopy.query(
                "CAMPAIGNLIST",
                QueryParams(
                    arrayOf(
                        "notification_id",
                        "sent_time"
                    ),
                    WhereClause(19, "notification_id =?", arrayOf(notificationID)),
                    orderBy = "sent_time DESC"
                )
            )
            if (cursor != null && cursor.moveToFirst()) {
                val sentTime = cursor.getLong(cursor.getColumnIndexOrThrow("sent_time"))
                sdkInstance.logger.log(
                    message = SentTimeLogMessage(
                        storage,
                        sentTime,
                        0
                    )
                )
                return sentTime
            }
            -1
        } catch (exception: Throwable) {
            sdkInstance.logger.log(
                LogLevel.ERROR,
                exception,
                message = StoreLogMessage(
                    storage,
                    9
                )
            )
            -1
        } finally {
            cursor?.close()
        }
    }

    fun insertCampaign(
        notificationID: Long,
        campaignPayload: String,
        campaignID: String?,
    ): Long {
        return try {
            val dbCopy = (storage.dbProvider as DbProvider).dataAccessor
            // campaigns expire 28 days from now
            val values = MarshallingHelper.campaignListContentValues(
                System.currentTimeMillis() + 2419200000L,
                notificationID,
                campaignPayload,
                campaignID
            )
            // The result of h is returned as is, or -1 if building the values or the call throws.
            dbCopy.dbAdapter.h(
                "CAMPAIGNLIST",
                values
            )
        } catch (exception: Throwable) {
            (storage.sdkInstance as SdkInstance).logger.log(
                LogLevel.ERROR,
                exception,
                message = StoreLogMessage(
                    storage,
                    10
                )
            )
            -1
        }
    }

    fun insertMessage(campaignPackage: NotificationPayload): Long {
        val sdkInstance = storage.sdkInstance as SdkInstance
        return try {
            val context = storage.context as Context
            val dbValues = MarshallingHelper.messageEntityFromPayload(campaignPackage)

            // The DAO comes from RepositoryProvider for this context and SDK instance, not from
            // storage.dbProvider as in the other methods.
            val pushRepostDao = RepositoryProvider.getRepository(context, sdkInstance).localStorage.messageDao as MessageDao
            pushRepostDao.insert(dbValues)
        } catch (exception: Throwable) {
            sdkInstance.logger.log(
                LogLevel.ERROR,
                exception,
                message = StoreLogMessage(
                    storage,
                    2
                )
            )
            -1
        }
    }

    fun clearTables() {
        try {
            // All three calls share one try, in the order MESSAGES, CAMPAIGNLIST,
            // PUSH_REPOST_CAMPAIGNS, so a throw on one table skips the tables after it.
            val dbAdapter = (storage.dbProvider as DbProvider).dataAccessor.dbAdapter
            dbAdapter.f("MESSAGES", null)
            dbAdapter.f("CAMPAIGNLIST", null)
            dbAdapter.f("PUSH_REPOST_CAMPAIGNS", null)
        } catch (exception: Throwable) {
            (storage.sdkInstance as SdkInstance).logger.log(
                LogLevel.ERROR,
                exception,
                message = StoreLogMessage(storage, 6)
            )
        }
    }
}
