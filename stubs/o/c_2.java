// Stands in for an obfuscated name of appcompat (served) that R8 moved into package o: a cascading
// menu's showing submenu; b is its menu.
package o;

public final class c_2 {
    public final j_2 b;

    public c_2(j_2 menu) {
        this.b = menu;
    }
}
