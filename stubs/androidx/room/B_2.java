// Stands in for an obfuscated name of room-runtime (served): a database's transaction executor,
// which runs its tasks one at a time on the executor it wraps; a() starts the next one, under the
// lock e.
package androidx.room;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class B_2 {
    public final Object e = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public B_2(Executor executor) {
        this.executor = executor;
    }

    public void a() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
