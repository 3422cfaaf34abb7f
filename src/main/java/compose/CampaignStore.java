package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

/**
 * Removes count nodes at index from the applier's current node; its two int arguments are index,
 * then count (ComposeWriter.flushRemove writes a pending removal with it).
 */
public final class CampaignStore extends ComposeOp {
    public static final CampaignStore instance;
    static {
        // Two int arguments: index, then count.
        instance = new CampaignStore(2, 0, 2);
    }
    public CampaignStore(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        applier.remove(data.c(0), data.c(1));
    }
}
