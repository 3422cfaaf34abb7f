// Stands in for an obfuscated name of compose runtime (served): a slot table's writer, with what a
// source trace of its groups reads: whether it is closed (w), its group count o(), the current
// parent v, the group array b, the slot index i, each group's parent B, data anchor K, slot index q,
// key L and data offset b(group), and its source information s. What closing groups reads: the end
// of the current parent u_3, skipping to it J(), whether a group is a node w(group) and ending the
// current group j(); each group's second int holds its flags, its fourth its size. What reading back to an
// anchor uses: the current group t, an anchor's group c(anchor) and moving the current group by an amount a(amount).
// What an op buffer's insert reads: P(value) sets the auxiliary data of the current group.
package androidx.compose.runtime;

public class q0_2 {
    public boolean w;
    public int v = -1;
    public int[] b = new int[0];
    public int i;
    public SourceInformation s;
    public int u_3;
    public int t;

    public int c(a_2 anchor) {
        return anchor.a;
    }

    private final java.util.HashMap<Integer, Object> auxData = new java.util.HashMap<>();

    public void P(Object value) {
        auxData.put(t, value);
    }

    public void a(int amount) {
        t += amount;
    }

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

    public void J() {
        i = u_3;
    }

    public boolean w(int group) {
        return group >= 0 && group * 5 + 1 < b.length && (b[group * 5 + 1] & 0x40000000) != 0;
    }

    public void j() {
        int group = v;
        if (group < 0) return;
        i = group + (group * 5 + 3 < b.length ? b[group * 5 + 3] : 1);
        v = B(b, group);
        u_3 = v < 0 ? o() : v + (v * 5 + 3 < b.length ? b[v * 5 + 3] : 1);
    }

    /** The source information kept per group. */
    public interface SourceInformation {
        Object e(int group);
    }
}
