/*
 * Writes one value into the slot right after a group that an anchor locates, keeping the slots'
 * saved positions i and j consistent. When the value is an l0_2, it is first registered with the
 * remember manager's attribute store and storage.
 */
package compose;

import androidx.collection.h_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.l0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q0_2;

import core.storage.LocalRepository;

public final class InsertSlotOp extends ComposeOp {
    public static final InsertSlotOp instance;
    static {
        instance = new InsertSlotOp(0, 2, 1);
    }
    public InsertSlotOp(int dataSize, int objectSize, int opcode) {
        super(dataSize, objectSize, opcode);
    }
    @Override
    public final void apply(h_2 data, c_2 applier, q0_2 slots, LocalRepository rememberManager, NodeLookup changeList) {
        androidx.compose.runtime.a_2 anchor = (androidx.compose.runtime.a_2) data.d(0);
        Object obj = data.d(1);
        if (obj instanceof l0_2) {
            l0_2 value = (l0_2) obj;
            ((androidx.compose.runtime.collection.e_2) rememberManager.attributeStore).b(value);
            ((androidx.collection.C_2) rememberManager.storage).d(value);
        }
        if (slots.n != 0) {
            p_2.c("Can only append a slot if not current inserting");
        }
        int current = slots.i;
        int currentEnd = slots.j;
        int group = slots.c(anchor);
        // slots.i and slots.j point at slotIndex only while slots.v runs and are restored
        // afterwards.
        int slotIndex = slots.g(slots.b, slots.q(group + 1));
        slots.i = slotIndex;
        slots.j = slotIndex;
        slots.v(1, group);
        // Shift the saved positions past the inserted slot
        if (current >= slotIndex) {
            // Example: a saved current of 10 with slotIndex 8 is restored as 11 and currentEnd
            // also grows by one; a current of 5 stays as it was.
            current++;
            currentEnd++;
        }
        slots.c[slotIndex] = obj;
        slots.i = current;
        slots.j = currentEnd;
    }
}
