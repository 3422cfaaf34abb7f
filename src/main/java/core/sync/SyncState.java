/*
 * Bundles shared sync bookkeeping: two insertion-ordered sets, a listener list that tolerates
 * changes while it is iterated, an enabled flag and a SyncLock(3).
 */
package core.sync;

import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import support.SyncLock;

public final class SyncState {
    public final LinkedHashSet pendingDataPoints = new LinkedHashSet();
    public final LinkedHashSet syncedDataPoints = new LinkedHashSet();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public boolean enabled;
    public final SyncLock lock = new SyncLock(3);

}
