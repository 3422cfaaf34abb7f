/*
 * Singleton operation with no int or object arguments and opcode 3; applying it only calls J on
 * the slots and leaves the applier and remember manager untouched.
 */
package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

public final class SkipToEndOp extends ComposeOp {
    public static final SkipToEndOp instance;
    static {
        instance = new SkipToEndOp(0, 0, 3);
    }
    public SkipToEndOp(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        slots.J();
    }
}
