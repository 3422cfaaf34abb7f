// Stands in for an obfuscated name in media3-exoplayer's namespace: a message list holder whose
// items (h) the app reads and whose shared empty value is k.
package androidx.media3.exoplayer;

public final class b0_2 {
    public static final Object k = new Object();
    public Object[] h = new Object[0];
}
