package G3;

import java.util.concurrent.Future;

/**
 * A hedge scheduled next by a retrying call (gRPC's): whether it was cancelled (c) and, once
 * scheduled, its future (o sets it); both under the call's lock.
 */
public final class o_2 {
    public final Object lock;
    public boolean c;
    public Future<?> future;

    public o_2(Object lock) {
        this.lock = lock;
    }

    public void o(Future<?> future) {
        synchronized (lock) {
            if (!c) {
                this.future = future;
            }
        }
    }

    public void cancel() {
        synchronized (lock) {
            c = true;
            if (future != null) {
                future.cancel(false);
            }
        }
    }
}
