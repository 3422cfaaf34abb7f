package app.transport;

import io.grpc.ClientCall;

import java.util.ArrayList;
import java.util.List;

/**
 * A call that waits until its channel can take it (gRPC's pending call of a managed channel): the
 * channel's helper (p), the real call once there is one (h), and the work queued until then, which
 * d() runs.
 */
public class G0_2 {
    public final H0 p;
    @SuppressWarnings("rawtypes")
    public ClientCall h;
    private final List<Runnable> pending = new ArrayList<>();

    public G0_2(H0 p) {
        this.p = p;
    }

    public synchronized void queue(Runnable task) {
        pending.add(task);
    }

    /** Lets the call go ahead: the work queued for it runs now, in order. */
    public void d() {
        List<Runnable> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
