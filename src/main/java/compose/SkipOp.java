/*
 * Singleton operation whose one int argument is the forward distance ComposeWriter.seek computes;
 * applying it passes that distance to slots.a and uses neither the applier nor the remember
 * manager.
 */
package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

public final class SkipOp extends ComposeOp {
    public static final SkipOp instance;
    static {
        instance = new SkipOp(1, 0, 2);
    }
    public SkipOp(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        slots.a(data.c(0));
    }
}
