package app.transport;

import java.util.IdentityHashMap;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The holder of shared resources (gRPC's): a maps each resource to its instance, c destroys
 * instances that nobody holds any more, d is the one holder.
 */
public final class V1_2 {
    public static final V1_2 d = new V1_2();
    public final IdentityHashMap<Object, Object> a = new IdentityHashMap<>();
    public ScheduledExecutorService c;
}
