package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.a_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

/**
 * One kind of change that an OpBuffer records: each push of it reserves dataSize int and
 * objectSize object arguments, and apply() runs it with the cursor on those arguments. opcode is
 * the number the op was made with.
 */
public abstract class ComposeOp {
    public final int dataSize;
    public final int objectSize;
    public final int opcode;

    public ComposeOp(int dataSize, int objectSize, int opcode) {
        this.dataSize = dataSize;
        this.objectSize = objectSize;
        this.opcode = opcode;
    }

    public abstract void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList);

    /**
     * The anchor of the group that the op works on, which a failure's context is traced from; null
     * (the slot writer's current group) for ops that take no anchor.
     */
    public a_2 anchorOf(h_2 data) {
        return null;
    }
}
