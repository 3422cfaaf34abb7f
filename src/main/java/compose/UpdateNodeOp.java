/*
 * Singleton operation with two object arguments and no ints; applying it passes the first
 * unchanged and the second, cast to JobSubmitter, to j on the applier.
 */
package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import callbacks.JobSubmitter;
import core.storage.LocalRepository;

public final class UpdateNodeOp extends ComposeOp {
    public static final UpdateNodeOp instance;
    static {
        instance = new UpdateNodeOp(0, 2, 1);
    }
    public UpdateNodeOp(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        applier.j(data.d(0), (JobSubmitter) data.d(1));
    }
}
