// Stands in for an obfuscated name of androidx core (served): a view's window insets, as the
// library's WindowInsetsCompat.
package androidx.core.view;

public class C0_2 extends WindowInsetsCompat {
    public C0_2(WindowInsetsCompat insets) {
        super(insets);
    }
}
