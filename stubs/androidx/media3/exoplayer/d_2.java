// Stands in for an obfuscated name in media3-exoplayer's namespace (a player renderer); the app's
// renderer factory only names the type.
package androidx.media3.exoplayer;

public interface d_2 {
}
