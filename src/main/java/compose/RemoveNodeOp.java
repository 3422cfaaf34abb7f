/*
 * Singleton operation whose single int argument is the end count that ComposeWriter.flush stores;
 * applying it calls l on the applier that many times, so a count of zero does nothing.
 */
package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

public final class RemoveNodeOp extends ComposeOp {
    public static final RemoveNodeOp instance;
    static {
        instance = new RemoveNodeOp(1, 0, 2);
    }
    public RemoveNodeOp(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        int count = data.c(0);
        for (int i = 0; i < count; i++) {
            applier.l();
        }
    }
}
