// Stands in for an obfuscated name of media3: the listener that a media clock tells of parameter
// changes (type only).
package androidx.media3.exoplayer;

public interface H_2 {
}
