// Stands in for an obfuscated name in Room's namespace: the connection manager of a database
// (room-runtime's RoomConnectionManager), reduced to what the app's connection factory uses: whether
// the database has been configured (a) and is being configured (b), its configuration (c: the
// context and the journal mode) and the callback told of each opened connection (d). a() configures
// a new database, b() a connection.
package androidx.room;

import android.content.Context;
import sqlite.Connection;

public final class s_2 {
    /** A database's configuration: its context and journal mode. */
    public static final class Configuration {
        public final Context a;
        public final RoomDatabase.JournalMode g;

        public Configuration(Context context, RoomDatabase.JournalMode journalMode) {
            this.a = context;
            this.g = journalMode;
        }
    }

    /** Told of each opened connection. */
    public interface OpenCallback {
        void s(Connection connection);
    }

    public boolean a;
    public boolean b;
    public final Configuration c;
    public final OpenCallback d;

    public s_2(Configuration configuration, OpenCallback callback) {
        this.c = configuration;
        this.d = callback;
    }

    /** Configures a connection: waits for a busy database instead of failing at once. */
    public static void b(Connection connection) {
        connection.execSQL("PRAGMA busy_timeout = 3000");
    }

    /** Configures a new database on its first connection and tells the callback. */
    public static void a(s_2 manager, Connection connection) {
        b(connection);
        if (manager.c.g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
            connection.execSQL("PRAGMA journal_mode = WAL");
        } else {
            connection.execSQL("PRAGMA journal_mode = TRUNCATE");
        }
        manager.a = true;
        manager.d.s(connection);
    }
}
