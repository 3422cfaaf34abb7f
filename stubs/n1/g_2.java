// Stands in for an obfuscated name of media3-exoplayer-dash (served) that R8 moved into package n1:
// a period of a DASH manifest; b is its start in milliseconds.
package n1;

public final class g_2 {
    public final long b;

    public g_2(long startMs) {
        this.b = startMs;
    }
}
