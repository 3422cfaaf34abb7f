// Stands in for an obfuscated name of androidx.concurrent (served): b gives the future that a
// resolver completes (CallbackToFutureAdapter.getFuture).
package androidx.concurrent.futures;

public final class n_2 {
    public static m b(androidx.work.k_2 resolver) {
        m future = new m();
        resolver.a(future);
        return future;
    }
}
