package workstatements

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A statement that WorkManager's steps run on its database, chosen by [kind]; the result is the
 * count of rows changed. 5: every unfinished work is marked not yet scheduled, so that it is
 * scheduled again.
 */
class StatementLambda(val kind: Int) : (SupportSQLiteDatabase) -> Any {
    override fun invoke(db: SupportSQLiteDatabase): Any = when (kind) {
        5 -> db.compileStatement("UPDATE workspec SET schedule_requested_at = -1 WHERE state NOT IN (2, 3, 5)").executeUpdateDelete()
        else -> throw IllegalArgumentException("Unknown statement kind: $kind")
    }
}
