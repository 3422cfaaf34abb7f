// Stands in for an obfuscated name of compose runtime (served): a slot table's writer, with what a
// source trace of its groups reads: whether it is closed (w), its group count o(), the current
// parent v, the group array b, the slot index i, each group's parent B, data anchor K, slot index q,
// key L and data offset b(group), and its source information s. What closing groups reads: the end
// of the current parent u_3, skipping to it J(), whether a group is a node w(group) and ending the
// current group j(); each group's second int holds its flags, its fourth its size. What reading back to an
// anchor uses: the current group t, an anchor's group c(anchor) and moving the current group by an amount a(amount).
// What an op buffer's insert reads: P(value) sets the auxiliary data of the current group.
// What appending and trimming a group's slots uses: the slots c (held without a gap, so a data index
// is its own address, h(index)), the count of groups being inserted n, the current slot i and the end
// of its slots j, the data index of a group's address g(groups, address) (past the last group, the
// slot count), inserting size empty slots at the current slot in group v(size, group) and removing
// len slots at start from group G(start, len, group); both move the data anchors of the groups after.
package androidx.compose.runtime;

public class q0_2 {
    public boolean w;
    public int v = -1;
    public int[] b = new int[0];
    public int i;
    public SourceInformation s;
    public int u_3;
    public int t;
    public int n;
    public int j;
    public Object[] c = new Object[0];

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

    public int g(int[] groups, int address) {
        return address * 5 + 4 < groups.length ? groups[address * 5 + 4] : c.length;
    }

    public int h(int index) {
        return index;
    }

    public void v(int size, int group) {
        if (size <= 0) return;
        int at = i;
        Object[] grown = new Object[c.length + size];
        System.arraycopy(c, 0, grown, 0, at);
        System.arraycopy(c, at, grown, at + size, c.length - at);
        c = grown;
        j += size;
        for (int after = group + 1; after < o(); after++) {
            if (b[after * 5 + 4] >= at) b[after * 5 + 4] += size;
        }
    }

    public void G(int start, int len, int group) {
        if (len <= 0) return;
        Object[] shrunk = new Object[c.length - len];
        System.arraycopy(c, 0, shrunk, 0, start);
        System.arraycopy(c, start + len, shrunk, start, c.length - start - len);
        c = shrunk;
        for (int after = group + 1; after < o(); after++) {
            if (b[after * 5 + 4] >= start + len) b[after * 5 + 4] -= len;
        }
        if (j >= start) j -= len;
    }

    /** The source information kept per group. */
    public interface SourceInformation {
        Object e(int group);
    }
}
