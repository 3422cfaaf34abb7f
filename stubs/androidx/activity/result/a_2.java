// Stands in for an obfuscated name inside androidx.activity.result (served): an activity result
// registry's state as its lifecycle observer reads it: the registered callbacks by key (e), the
// results that came before their callback, already parsed (f), and the raw results waiting in a
// bundle (g); f(key) forgets a key.
package androidx.activity.result;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    public final Map<String, Object> e = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> f = new LinkedHashMap<>();
    public final Bundle g = new Bundle();

    /** Unregisters key: its callback and any result still waiting for it are dropped. */
    public void f(String key) {
        e.remove(key);
        f.remove(key);
        g.remove(key);
    }
}
