/*
 * Singleton operation with no int or object arguments and opcode 3; applying it only calls k on
 * the applier and ignores the cursor, slots and remember manager.
 */
package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

public final class EndNodeOp extends ComposeOp {
    public static final EndNodeOp instance;
    static {
        instance = new EndNodeOp(0, 0, 3);
    }
    public EndNodeOp(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        applier.k();
    }
}
