package database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * What a framework SQLite open helper is made from: the database's file [name] (null for an
 * in-memory database), whether that file goes to the no-backup folder, the schema [callback],
 * whether a corrupt database may be deleted ([allowDataLoss]) and the write-ahead logging setting.
 */
class OpenHelperConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLoss: Boolean,
) {
    @JvmField
    var writeAheadLoggingEnabled: Boolean = false
}
