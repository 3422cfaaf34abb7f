package dao

import android.content.ContentValues
import storage.DataAccessor

/** The push inbox's messages, in the MESSAGES table. */
class MessageDao(private val dataAccessor: DataAccessor) {
    /** Inserts one message row; the new row id, or -1. */
    fun insert(values: ContentValues): Long = dataAccessor.dbAdapter.h("MESSAGES", values)
}
