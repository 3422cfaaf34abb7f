// Stands in for an obfuscated name of work-runtime (served): the network request that a work's
// constraints require, or none.
package androidx.work.impl.utils;

import android.net.NetworkRequest;

public final class g_2 {
    public final NetworkRequest a;

    public g_2(NetworkRequest request) {
        this.a = request;
    }
}
