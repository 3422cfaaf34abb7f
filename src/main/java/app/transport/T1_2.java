package app.transport;

import java.util.concurrent.ScheduledFuture;

/** A shared resource's instance a, how many hold it (b), and its pending destruction c. */
public final class T1_2 {
    public final Object a;
    public int b;
    public ScheduledFuture<?> c;

    public T1_2(Object instance) {
        this.a = instance;
    }
}
