// Stands in for an obfuscated name inside androidx.sqlite's framework module (served): the
// platform SQLiteOpenHelper that a framework open helper wraps; each step of the platform helper is
// handed on to the schema callback with the database wrapped as the served FrameworkSQLiteDatabase
// (one wrapper per database, kept in the reference).
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dbref.DatabaseReference;

public final class a_2 extends SQLiteOpenHelper {
    private final DatabaseReference dbRef;
    private final SupportSQLiteOpenHelper.Callback callback;
    public final boolean allowDataLoss;

    public a_2(Context context, String name, DatabaseReference dbRef, SupportSQLiteOpenHelper.Callback callback, boolean allowDataLoss) {
        super(context, name, null, callback.version, db -> callback.onCorruption(wrap(dbRef, db)));
        this.dbRef = dbRef;
        this.callback = callback;
        this.allowDataLoss = allowDataLoss;
    }

    /** The wrapper of db that dbRef holds, made when dbRef holds none for this database yet. */
    static SupportSQLiteDatabase wrap(DatabaseReference dbRef, SQLiteDatabase db) {
        SupportSQLiteDatabase wrapped = dbRef.db;
        if (wrapped == null || !(wrapped instanceof FrameworkSQLiteDatabase) || !((FrameworkSQLiteDatabase) wrapped).isDelegate(db)) {
            wrapped = new FrameworkSQLiteDatabase(db);
            dbRef.db = wrapped;
        }
        return wrapped;
    }

    /** The database, opened for writing when writable, wrapped for the support library. */
    public SupportSQLiteDatabase getSupportDatabase(boolean writable) {
        return wrap(dbRef, writable ? getWritableDatabase() : getReadableDatabase());
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(dbRef, db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(dbRef, db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(dbRef, db));
    }

    @Override
    public synchronized void close() {
        super.close();
        dbRef.db = null;
    }
}
