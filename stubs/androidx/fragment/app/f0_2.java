// Stands in for an obfuscated name of androidx.fragment (served library): a request to pop the
// back stack down to the entry named [name] (or with id [id] when no name is given), that entry
// included.
package androidx.fragment.app;

public class f0_2 {
    public final String name;
    public final int id;

    public f0_2(h0_2 manager, String name, int id) {
        this.name = name;
        this.id = id;
    }
}
