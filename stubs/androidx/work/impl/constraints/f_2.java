// Stands in for an obfuscated name in WorkManager's namespace (served): the network callback that
// the network-request constraint controllers share (work-runtime's SharedNetworkCallback): the
// callback itself (a), the lock (b), the listeners it serves (c), the last request and capabilities
// it saw (d, f) and whether it is registered (e).
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import callbacks.ListCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public final class f_2 extends ConnectivityManager.NetworkCallback {
    public static final f_2 a = new f_2();
    public static final Object b = new Object();
    public static final Set<ListCallback> c = new LinkedHashSet<>();
    public static Object d;
    public static boolean e;
    public static NetworkCapabilities f;

    private f_2() {
    }
}
