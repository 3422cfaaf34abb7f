// Stands in for an obfuscated name of media3-exoplayer-dash (served) that R8 moved into package m1:
// the parser of an ISO 8601 UTC time that a DASH manifest's timing element points at (type only).
package m1;

public final class f_2 {
}
