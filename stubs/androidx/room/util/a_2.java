// Stands in for an obfuscated name in androidx.room.util (room-runtime, served): the DAO helper
// that runs a block on a database's connection, optionally inside a transaction. Room 2.6.1 has no
// pooled connections, so the block gets the database's SupportSQLiteDatabase.
package androidx.room.util;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.functions.Function1;

public final class a_2 {
    private a_2() {
    }

    public static Object i(RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1<SupportSQLiteDatabase, ?> block) {
        SupportSQLiteDatabase connection = db.getOpenHelper().getWritableDatabase();
        if (!inTransaction) return block.invoke(connection);
        db.beginTransaction();
        try {
            Object result = block.invoke(connection);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
