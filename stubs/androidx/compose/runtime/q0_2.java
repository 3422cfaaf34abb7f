// Stands in for an obfuscated name of compose runtime (served): a slot table's writer, with what a
// source trace of its groups reads: whether it is closed (w), its group count o(), the current
// parent v, the group array b, the slot index i, each group's parent B, data anchor K, slot index q,
// key L and data offset b(group), and its source information s.
package androidx.compose.runtime;

public class q0_2 {
    public boolean w;
    public int v = -1;
    public int[] b = new int[0];
    public int i;
    public SourceInformation s;

    public int o() {
        return b.length / 5;
    }

    public int B(int[] groups, int group) {
        return group * 5 + 2 < groups.length ? groups[group * 5 + 2] : -1;
    }

    public int K(int[] groups, int index) {
        return index * 5 + 4 < groups.length ? groups[index * 5 + 4] : 0;
    }

    public int q(int group) {
        return group;
    }

    public Object L(int group) {
        return group * 5 < b.length ? b[group * 5] : null;
    }

    public Object b(int group) {
        return K(b, q(group));
    }

    /** The source information kept per group. */
    public interface SourceInformation {
        Object e(int group);
    }
}
