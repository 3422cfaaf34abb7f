// Stands in for an obfuscated name of media3-exoplayer-dash (served) that R8 moved into package m1:
// the callback of a UTC time load of a DASH media source (type only).
package m1;

public final class d_2 {
    public final g_2 source;

    public d_2(g_2 source) {
        this.source = source;
    }
}
