// Stands in for an obfuscated name of media3-exoplayer (served): a value whose writes are made under
// its own lock before a listener reads it (type only).
package androidx.media3.exoplayer;

public final class e_2 {
}
