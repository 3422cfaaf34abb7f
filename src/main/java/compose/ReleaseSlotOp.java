/*
 * Singleton operation with one object argument, cast to h0_2; applying it hands that object to e
 * on the remember manager's tag, cast to B_2, and does nothing when the tag is null.
 */
package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.h0_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

public final class ReleaseSlotOp extends ComposeOp {
    public static final ReleaseSlotOp instance;
    static {
        instance = new ReleaseSlotOp(0, 1, 1);
    }
    public ReleaseSlotOp(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        h0_2 anchor = (h0_2) data.d(0);
        androidx.collection.B_2 tag = (androidx.collection.B_2) rememberManager.tag;
        if (tag != null) {
            tag.e(anchor);
        }
    }
}
