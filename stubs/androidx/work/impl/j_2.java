// Stands in for an obfuscated name in WorkManager's namespace: the tokens of started work
// (work-runtime's StartStopTokens), kept by work id. a(id) takes a token out, c(id) gives the
// token of the id, made when there is none.
package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

public final class j_2 {
    public final Map<Object, i_2> a = new HashMap<>();

    public i_2 a(Object id) {
        return a.remove(id);
    }

    public i_2 c(Object id) {
        i_2 token = a.get(id);
        if (token == null) {
            token = new i_2(id);
            a.put(id, token);
        }
        return token;
    }
}
