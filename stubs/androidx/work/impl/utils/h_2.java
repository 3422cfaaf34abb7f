// Stands in for an obfuscated name of work-runtime (served): c builds a network request with the
// given capabilities and transports; b checks a continuation's content uri trigger limits.
package androidx.work.impl.utils;

import android.net.NetworkRequest;

public final class h_2 {
    public static g_2 c(int[] capabilities, int[] transports) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (int capability : capabilities) {
            builder.addCapability(capability);
        }
        for (int transport : transports) {
            builder.addTransportType(transport);
        }
        return new g_2(builder.build());
    }

    public static void b(androidx.work.impl.s_2.Db database, androidx.work.Configuration configuration, androidx.work.impl.l_2 continuation) {
        EnqueueUtilsKt.checkContentUriTriggerWorkerLimits(database.a, configuration, continuation.impl);
    }
}
