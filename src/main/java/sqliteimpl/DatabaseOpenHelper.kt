package sqliteimpl

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import sqlite.OpenHelper
import support.CallbackHolder

/**
 * Opens the database [name] through the platform's SQLiteOpenHelper; with [useNoBackupDirectory]
 * the file lies in the app's no-backup directory, so it is not backed up. [allowDataLossOnRecovery]
 * lets a database that can't be opened be deleted and made anew. [callback] is the request the
 * database was opened for.
 */
class DatabaseOpenHelper(
    context: Context,
    private val name: String,
    @JvmField val callback: CallbackHolder,
    useNoBackupDirectory: Boolean,
    private val allowDataLossOnRecovery: Boolean,
) : OpenHelper {
    private val path: String =
        if (useNoBackupDirectory) File(context.noBackupFilesDir, name).absolutePath else name

    private val databaseFile: File =
        if (useNoBackupDirectory) File(path) else context.applicationContext.getDatabasePath(name)

    private val helper = object : SQLiteOpenHelper(context.applicationContext, path, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {}

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    override val databaseName: String get() = name

    override val writableDatabase: SQLiteDatabase get() = open { helper.writableDatabase }

    override val readableDatabase: SQLiteDatabase get() = open { helper.readableDatabase }

    override fun close() = helper.close()

    private fun open(get: () -> SQLiteDatabase): SQLiteDatabase = try {
        get()
    } catch (e: Exception) {
        if (!allowDataLossOnRecovery) throw e
        helper.close()
        databaseFile.delete()
        get()
    }
}
