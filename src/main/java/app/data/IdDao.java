/*
 * findIdByName hands a_2.i an IdLookup built from the name and 4 and casts its result to Long;
 * store hands it a ListCallback holding this DAO and the entry, with both flags swapped.
 */
package app.data;

import app.data.callbacks.IdLookup;
import app.data.callbacks.ListCallback;

public final class IdDao {
    public final androidx.room.v_2 __db;
    public final InsertAdapter __insertAdapter;

    public IdDao(androidx.room.v_2 db) {
        this.__db = db;
        this.__insertAdapter = new InsertAdapter(1);
    }

    public final Long findIdByName(String str) {
        return (Long) androidx.room.util.a_2.i(this.__db, true, false, new IdLookup(str, 4));
    }

    public final void store(StoredEntry it) {
        androidx.room.util.a_2.i(this.__db, false, true, new ListCallback(3, this, it));
    }
}
