/*
 * Turns tree-walk events into operations in an OpWriter's OpBuffer, holding some of them back to
 * batch them first. Pending node ends (pendingCount), pending pushed nodes (pendingPrevious) and
 * one pending removal or move (removeIndex, moveFrom, moveTo, removeCount) live in fields.
 * flushRemove and flush turn these into RemoveNodeOp, PushNodesOp, CampaignStore or SyncScheduler
 * entries, and seek emits SkipOp to advance seekPosition. flushRemove calls flush before its own
 * push, so batched ends and pushes land ahead of the removal or move.
 */
package compose;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.p_2;

import java.util.ArrayList;

import app.types.ReportManager;

public final class ComposeWriter {
    public final androidx.compose.runtime.J_2 stack;
    public final o_2 slots;
    public OpWriter ops;
    public boolean dirty;
    public boolean isFirst;
    /**
     * Position already covered by emitted skips; seek only ever moves it forward.
     */
    public int seekPosition;
    /**
     * Nodes waiting to go out as one PushNodesOp; endGroup pops the newest one instead of counting
     * an end.
     */
    public final ArrayList pendingPrevious;
    public int pendingCount;
    /**
     * -1 means no pending removal, so flushRemove treats a positive removeCount as a move from
     * moveFrom to moveTo.
     */
    public int removeIndex;
    public int removeCount;
    public int moveFrom;
    public int moveTo;

    public ComposeWriter(o_2 slots, OpWriter opWriter) {
        this.slots = slots;
        this.ops = opWriter;
        this.stack = new androidx.compose.runtime.J_2(0, (byte) 0);
        this.isFirst = true;
        this.pendingPrevious = new ArrayList();
        this.removeIndex = -1;
        this.moveFrom = -1;
        this.moveTo = -1;
    }

    public final void endGroup() {
        // Pending removals are written first so they come before the end that this call records.
        flushRemove();
        ArrayList pending = this.pendingPrevious;
        // An end matched by a still-pending node cancels it, so neither is emitted; otherwise the
        // end is counted for flush.
        if (pending.isEmpty()) {
            this.pendingCount++;
        } else {
            pending.remove(pending.size() - 1);
        }
    }

    public final void flush() {
        int count = this.pendingCount;
        if (count > 0) {
            OpBuffer opBuffer = this.ops.buffer;
            opBuffer.push(RemoveNodeOp.instance);
            ComposeOp composeOp = opBuffer.ops[opBuffer.size - 1];
            // After push, dataSize already includes the new op, so subtracting its dataSize gives
            // its first int slot: with dataSize 5 before the push, the one int lands at index 5.
            // Two counted ends become a single op carrying 2.
            opBuffer.dataInts[opBuffer.dataSize - composeOp.dataSize] = count;
            this.pendingCount = 0;
        }
        ArrayList pending = this.pendingPrevious;
        if (!pending.isEmpty()) {
            OpWriter opWriter = this.ops;
            Object[] array = pending.toArray(new Object[0]);
            if (array.length != 0) {
                OpBuffer opBuffer = opWriter.buffer;
                opBuffer.push(PushNodesOp.instance);
                // The nodes go out as one array in insertion order, after the counted ends above.
                ReportManager.setObject(opBuffer, 0, array);
            }
            pending.clear();
        }
    }

    public final void flushRemove() {
        int count = this.removeCount;
        if (count > 0) {
            int index = this.removeIndex;
            OpWriter opWriter = this.ops;
            // A removal writes index then count; the move branch writes from, to and count into
            // the op's first three int slots.
            if (index >= 0) {
                flush();
                OpBuffer opBuffer = opWriter.buffer;
                opBuffer.push(CampaignStore.instance);
                ComposeOp composeOp = opBuffer.ops[opBuffer.size - 1];
                int offset = opBuffer.dataSize - composeOp.dataSize;
                int[] ints = opBuffer.dataInts;
                ints[offset] = index;
                ints[offset + 1] = count;
                // Resetting to -1, together with removeCount 0 below, leaves no pending removal
                // for the next removeNodes.
                this.removeIndex = -1;
            } else {
                int to = this.moveTo;
                int from = this.moveFrom;
                flush();
                OpBuffer opBuffer = opWriter.buffer;
                opBuffer.push(SyncScheduler.instance);
                ComposeOp composeOp = opBuffer.ops[opBuffer.size - 1];
                int offset = opBuffer.dataSize - composeOp.dataSize;
                int[] ints = opBuffer.dataInts;
                ints[offset + 1] = to;
                ints[offset] = from;
                ints[offset + 2] = count;
                this.moveFrom = -1;
                this.moveTo = -1;
            }
            this.removeCount = 0;
        }
    }

    public final void seek(boolean forParent) {
        int position;
        o_2 reader = this.slots;
        if (forParent) {
            position = reader.F_3.i;
        } else {
            position = reader.F_3.g;
        }
        // Example: seekPosition 3 and position 7 give a SkipOp carrying 4 and a seekPosition of 7;
        // equal positions emit nothing, and a negative distance goes to p_2.c.
        int distance = position - this.seekPosition;
        if (distance >= 0) {
            if (distance > 0) {
                OpBuffer opBuffer = this.ops.buffer;
                opBuffer.push(SkipOp.instance);
                ComposeOp composeOp = opBuffer.ops[opBuffer.size - 1];
                opBuffer.dataInts[opBuffer.dataSize - composeOp.dataSize] = distance;
                this.seekPosition = position;
                return;
            }
            return;
        }
        p_2.c("Tried to seek backward");
    }

    public final void removeNodes(int index, int count) {
        if (count > 0) {
            if (index < 0) {
                p_2.c("Invalid remove index " + index);
            }
            // Extend the pending removal when it starts at the same index
            if (this.removeIndex == index) {
                // Example: removeNodes(2, 1) then removeNodes(2, 3) leave one pending removal at
                // index 2 covering 4 nodes.
                this.removeCount += count;
                return;
            }
            // A different index first writes out the earlier removal, so at most one removal is
            // held at a time.
            flushRemove();
            this.removeIndex = index;
            this.removeCount = count;
        }
    }
}
