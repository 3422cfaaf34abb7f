package G3;

import app.grpc.DeferredTask;

/**
 * The last step of a DNS resolution task (kind 3), run on the resolver's context: the resolver is no
 * longer resolving and, when the resolution succeeded, notes when.
 */
public final class m implements Runnable {
    public final DeferredTask task;
    public final boolean succeeded;
    public final int kind;

    public m(DeferredTask task, boolean succeeded, int kind) {
        this.task = task;
        this.succeeded = succeeded;
        this.kind = kind;
    }

    @Override
    public void run() {
        io.grpc.internal.c_2 resolver = (io.grpc.internal.c_2) task.target;
        if (succeeded) {
            resolver.lastResolvedNanos = System.nanoTime();
        }
        resolver.resolving = false;
    }
}
