// Stands in for an obfuscated name of Glide's (served) that R8 moved into package w3: the thread
// factory of Glide's executors: whether its threads may not touch the network (d) and what to do
// with a throwable a task threw (c).
package w3;

public final class b_2 {
    /** What to do with a throwable that a task threw (Glide's UncaughtThrowableStrategy). */
    public interface Strategy {
        void handle(Throwable t);
    }

    public final String name;
    public final Strategy c;
    public final boolean d;

    public b_2(String name, Strategy c, boolean d) {
        this.name = name;
        this.c = c;
        this.d = d;
    }
}
