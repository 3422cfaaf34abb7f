/*
 * Holds a database handle and an InsertAdapter built with 4, and declares no queries.
 */
package app.data;

public final class TagDao {
    public final androidx.room.v_2 __db;
    public final InsertAdapter __insertAdapter;

    public TagDao(androidx.room.v_2 db) {
        this.__db = db;
        this.__insertAdapter = new InsertAdapter(4);
    }
}
