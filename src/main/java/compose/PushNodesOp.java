package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

/**
 * Moves the applier down into each node of its one object argument, an array of nodes, in order
 * (ComposeWriter.flush writes the nodes it kept pending).
 */
public final class PushNodesOp extends ComposeOp {
    public static final PushNodesOp instance;
    static {
        // One object argument, the array of nodes.
        instance = new PushNodesOp(0, 1, 1);
    }
    public PushNodesOp(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        Object[] nodes = (Object[]) data.d(0);
        for (Object node : nodes) {
            applier.down(node);
        }
    }
}
