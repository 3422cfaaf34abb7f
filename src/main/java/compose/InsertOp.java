/*
 * Singleton operation taking one object argument and no ints; applying it hands that object to
 * slots.P and touches neither the applier nor the remember manager.
 */
package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

public final class InsertOp extends ComposeOp {
    public static final InsertOp instance;
    static {
        instance = new InsertOp(0, 1, 1);
    }
    public InsertOp(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        slots.P(data.d(0));
    }
}
