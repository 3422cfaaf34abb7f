/*
 * Keeps a queue of ComposeOp entries in three parallel growable arrays: the ops, their int
 * arguments in dataInts and their object arguments in objects, each with its own fill count. push
 * appends an op and reserves its declared dataSize ints and objectSize objects, which callers fill
 * in at the end of the arrays. execute walks the queue with an h_2 cursor, advancing the int and
 * object offsets by each op's sizes, and then empties the buffer.
 */
package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.q0_2;

import app.types.JsonUtils;
import errors.Exceptions;
import core.storage.LocalRepository;
import app.sdk2.MultiTaskFunction;

public final class OpBuffer extends JsonUtils {
    public int size;
    public ComposeOp[] ops;
    public int dataSize;
    public int[] dataInts;
    public int objectSize;
    public Object[] objects;
    public OpBuffer() {
        this.ops = new ComposeOp[16];
        this.dataInts = new int[16];
        this.objects = new Object[16];
    }
    public final void reset() {
        this.size = 0;
        this.dataSize = 0;
        // Only the first objectSize entries are passed on before that count drops to zero; the op
        // and int arrays keep their old contents and are overwritten by later pushes.
        kotlin.collections.m.J0(null, 0, this.objects, this.objectSize);
        this.objectSize = 0;
    }
    public final void execute(c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        if (isNotEmpty()) {
            h_2 data = new h_2(this);
            OpBuffer buffer = (OpBuffer) data.e;
            while (true) {
                ComposeOp composeOp = buffer.ops[data.b];
                // The anchor is taken before apply so the error context can still refer to the op
                // that failed.
                androidx.compose.runtime.a_2 trackWrite = composeOp.anchorOf(data);
                try {
                    composeOp.apply(data, applier, slots, rememberManager, changeList);
                } catch (Throwable th) {
                    // Context is attached only when a change list is given; the throwable is
                    // rethrown either way, and the reset below is then skipped, so the buffer
                    // keeps its ops.
                    if (changeList != null) {
                        Exceptions.attachContext(th, new MultiTaskFunction(trackWrite, slots, changeList, 1));
                    }
                    throw th;
                }
                int index = data.b;
                int count = buffer.size;
                if (index >= count) {
                    break;
                }
                // Move the argument cursors past the current operation
                ComposeOp current = buffer.ops[index];
                // Example: after a RemoveNodeOp with one int, the int offset grows by 1 and the
                // object offset stays, so the next op reads its arguments right after it.
                data.c += current.dataSize;
                data.d += current.objectSize;
                index++;
                data.b = index;
                if (index >= count) {
                    break;
                }
            }
        }
        reset();
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final boolean isNotEmpty() {
        return this.size != 0;
    }

    public final void push(ComposeOp op) {
        if (this.size == this.ops.length) {
            int count = this.size;
            // Growth is the current length capped at 1024: a length of 16 becomes 32, while 2048
            // becomes 3072.
            int growth = count <= 1024 ? count : 1024;
            int newLength = count + growth;
            ComposeOp[] newOps = new ComposeOp[newLength];
            System.arraycopy(this.ops, 0, newOps, 0, count);
            this.ops = newOps;
        }
        int currentInts = this.dataSize;
        int opInts = op.dataSize;
        int opObjects = op.objectSize;
        int neededInts = currentInts + opInts;
        int[] ints = this.dataInts;
        if (neededInts > ints.length) {
            int length = ints.length;
            int growth = length <= 1024 ? length : 1024;
            int newLength = length + growth;
            // A push needing more ints than one growth step provides gets exactly the needed
            // length.
            if (newLength < neededInts) {
                newLength = neededInts;
            }
            int[] newInts = new int[newLength];
            kotlin.collections.m.A0(0, 0, ints, newInts, length);
            this.dataInts = newInts;
        }
        int neededObjects = this.objectSize + opObjects;
        Object[] currentObjects = this.objects;
        if (neededObjects > currentObjects.length) {
            int length = currentObjects.length;
            int growth = length <= 1024 ? length : 1024;
            int grownLength = length + growth;
            int newLength = neededObjects > grownLength ? neededObjects : grownLength;
            if (newLength < neededObjects) {
                newLength = neededObjects;
            }
            Object[] newObjects = new Object[newLength];
            System.arraycopy(currentObjects, 0, newObjects, 0, length);
            this.objects = newObjects;
        }
        ComposeOp[] allOps = this.ops;
        int index = this.size;
        allOps[index] = op;
        this.size = index + 1;
        this.dataSize += op.dataSize;
        this.objectSize += opObjects;
    }
}
