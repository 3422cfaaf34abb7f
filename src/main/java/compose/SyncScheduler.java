package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

/**
 * Moves count nodes of the applier's current node from one index to another; its three int
 * arguments are from, to and count (ComposeWriter.flushRemove writes a pending move with it).
 */
public final class SyncScheduler extends ComposeOp {
    public static final SyncScheduler instance;
    static {
        // Three int arguments: from, to, count.
        instance = new SyncScheduler(3, 0, 2);
    }
    public SyncScheduler(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        applier.move(data.c(0), data.c(1), data.c(2));
    }
}
