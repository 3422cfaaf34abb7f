// Stands in for an obfuscated name in media3-exoplayer's namespace (a renderer's event listener);
// the app's renderer factory only names the type.
package androidx.media3.exoplayer;

public interface y_2 {
}
