// Stands in for an obfuscated name of work-runtime (served): a resolver that runs a block for a
// database on a thread of its own and completes a future with its result.
package androidx.work;

import kotlin.jvm.functions.Function0;

public final class k_2 {
    private final androidx.room.B_2 database;
    private final String debugTag;
    private final Function0<Object> block;

    public k_2(androidx.room.B_2 database, String debugTag, Function0<Object> block) {
        this.database = database;
        this.debugTag = debugTag;
        this.block = block;
    }

    public void a(androidx.concurrent.futures.m future) {
        new Thread(() -> {
            try {
                future.complete(block.invoke());
            } catch (Throwable t) {
                future.completeExceptionally(t);
            }
        }, debugTag).start();
    }
}
