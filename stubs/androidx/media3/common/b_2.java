// Stands in for an obfuscated name in media3-common's namespace: a media format (media3's Format,
// served); the callers only name its type.
package androidx.media3.common;

public class b_2 {
}
