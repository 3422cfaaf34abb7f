// Stands in for an obfuscated name that R8 moved into package E2: a holder of the two parts (c, d)
// that a factory builds its value from.
package E2;

public final class M_2 {
    public final Object c;
    public final Object d;

    public M_2(Object c, Object d) {
        this.c = c;
        this.d = d;
    }
}
