// Stand-in for the analytics client of a library that no registry serves. It does only what the
// app uses: one client per project token, whose h.e() gives the user's distinct id. The id is made
// once (a random UUID) and kept in SharedPreferences, so it survives restarts.
package S6;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class B_2 {
    private static final Map<String, B_2> instances = new HashMap<>();

    public final Identity h;
    public final E_2 options;

    private B_2(Context context, String token, E_2 options) {
        this.options = options;
        this.h = new Identity(context.getSharedPreferences("S6.B_2." + token, Context.MODE_PRIVATE));
    }

    /** The client of project {@code token}, created on first use. */
    public static B_2 i(Context context, String token, boolean trackAutomaticEvents, E_2 options) {
        synchronized (instances) {
            B_2 client = instances.get(token);
            if (client == null) {
                client = new B_2(context.getApplicationContext(), token, options);
                instances.put(token, client);
            }
            return client;
        }
    }

    /** The user's identity. */
    public static class Identity {
        private static final String KEY = "distinct_id";
        private final SharedPreferences prefs;

        Identity(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** The distinct id, made and stored on first call. */
        public synchronized String e() {
            String id = prefs.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY, id).apply();
            }
            return id;
        }
    }
}
