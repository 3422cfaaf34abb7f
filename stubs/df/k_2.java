// Stands in for an obfuscated name that R8 moved into package df: a value of two texts and a number
// (type only).
package df;

public final class k_2 {
    public final String a;
    public final String b;
    public final int c;

    public k_2(String a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
