// Stands in for an obfuscated name in recyclerview's namespace (recyclerview is served): the callback
// of a list update (items inserted h, removed j, moved l, changed m: a position and a count, or two
// positions for a move).
package androidx.recyclerview.widget;

public interface E_2 {
    void h(int position, int count);

    void j(int position, int count);

    void l(int fromPosition, int toPosition);

    void m(int position, int count);
}
