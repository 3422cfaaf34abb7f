package dbref

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The holder of an open helper's wrapped database, so that the helper hands out one wrapper per
 * database: [db] is set when the database is first opened. [kind] is the creator's tag.
 */
class DatabaseReference(val kind: Int) {
    @JvmField
    var db: SupportSQLiteDatabase? = null
}
