// Stands in for an obfuscated name of media3-exoplayer-dash (served) that R8 moved into package n1:
// a ranged URI of a DASH segment (type only).
package n1;

public final class j_2 {
}
