/*
 * The schema version comes from DatabaseSchemaHandler.VERSION, and both lifecycle callbacks are
 * passed to the schema handler, so table layout and migrations live there.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.storage2.DatabaseSchemaHandler

/** Opens an SDK instance's database [name], created and upgraded by [schemaHandler]. */
class DatabaseOpenHelper(context: Context, name: String?, private val schemaHandler: DatabaseSchemaHandler) :
    SQLiteOpenHelper(context, name, null, DatabaseSchemaHandler.VERSION) {

    override fun onCreate(db: SQLiteDatabase) = schemaHandler.onCreate(db)

    /**
     * SQLiteOpenHelper calls this when the stored version is lower than VERSION, for example 2 to
     * 3.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        schemaHandler.onUpgrade(db, oldVersion, newVersion)
}
