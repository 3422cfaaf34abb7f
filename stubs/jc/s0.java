// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a
// synchronization context (gRPC's SynchronizationContext): tasks run one at a time in the order they
// were queued; c schedules a task on the given executor after a delay and gives its handle.
package jc;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class s0 implements Executor {
    /** A scheduled task's handle: t() cancels it. */
    public static final class Handle {
        private final ScheduledFuture<?> future;

        Handle(ScheduledFuture<?> future) {
            this.future = future;
        }

        public void t() {
            future.cancel(false);
        }
    }

    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Thread drainingThread;

    @Override
    public void execute(Runnable task) {
        synchronized (this) {
            queue.add(task);
            if (drainingThread != null) {
                return;
            }
            drainingThread = Thread.currentThread();
        }
        try {
            while (true) {
                Runnable next;
                synchronized (this) {
                    next = queue.poll();
                    if (next == null) {
                        drainingThread = null;
                        return;
                    }
                }
                next.run();
            }
        } catch (RuntimeException e) {
            synchronized (this) {
                drainingThread = null;
            }
            throw e;
        }
    }

    public Handle c(ScheduledExecutorService scheduler, Runnable task, long delay, TimeUnit unit) {
        return new Handle(scheduler.schedule(() -> execute(task), delay, unit));
    }
}
