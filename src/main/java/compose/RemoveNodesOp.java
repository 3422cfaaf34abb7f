/*
 * Removes the last count slots of the group that slots.v names, after letting their values go:
 * l0_2 values are reported to the remember manager as forgotten and h0_2 values get d called. The
 * removal must fit inside the group, and slots.i is moved back by count when it is at or after the
 * group's start.
 */
package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.h0_2;
import androidx.compose.runtime.l0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

public final class RemoveNodesOp extends ComposeOp {
    public static final RemoveNodesOp instance;
    static {
        instance = new RemoveNodesOp(1, 0, 2);
    }
    public RemoveNodesOp(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        int count = data.c(0);
        int group = slots.v;
        int groupStart = slots.K(slots.b, slots.q(group));
        int groupEnd = slots.g(slots.b, slots.q(group + 1));
        // Forget the values in the trailing slots that are about to be removed
        for (int index = Math.max(groupStart, groupEnd - count); index < groupEnd; index++) {
            Object obj = slots.c[slots.h(index)];
            if (obj instanceof l0_2) {
                rememberManager.recordForgotten((l0_2) obj);
            } else if (obj instanceof h0_2) {
                ((h0_2) obj).d();
            }
        }
        if (count <= 0) {
            p_2.c("Check failed");
        }
        int parent = slots.v;
        int start = slots.K(slots.b, slots.q(parent));
        int removeStart = slots.g(slots.b, slots.q(parent + 1)) - count;
        if (removeStart < start) {
            p_2.c("Check failed");
        }
        slots.G(removeStart, count, parent);
        int current = slots.i;
        if (current >= start) {
            slots.i = current - count;
        }
    }
}
