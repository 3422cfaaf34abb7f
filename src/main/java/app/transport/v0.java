package app.transport;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Runs a task and logs what it throws before passing it on (gRPC's). */
public final class v0 implements Runnable {
    private static final Logger LOG = Logger.getLogger(v0.class.getName());
    private final Runnable task;

    public v0(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable t) {
            LOG.log(Level.SEVERE, "Exception while executing runnable " + task, t);
            throw t;
        }
    }
}
