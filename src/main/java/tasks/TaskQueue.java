package tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A queue of tasks: those running, those completed whose listeners have not yet taken them, and the
 * tasks indexed by their result's id. Its lock is the queue itself.
 */
public final class TaskQueue {
    /** Told of a finished task; returns true when it took the task, which then leaves completed. */
    public interface Listener {
        boolean onTaskFinished(QueuedTask task);
    }

    public final HashSet<QueuedTask> running = new HashSet<>();
    public final HashSet<QueuedTask> completed = new HashSet<>();
    public final HashMap<Object, QueuedTask> tasksById = new HashMap<>();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Offers the task to the listeners in order; the first that takes it removes it from completed. */
    public synchronized void notifyFinished(QueuedTask task) {
        for (Listener listener : listeners) {
            if (listener.onTaskFinished(task)) {
                completed.remove(task);
                return;
            }
        }
    }
}
