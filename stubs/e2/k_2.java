// Stands in for an obfuscated name of media3-extractor (served) that R8 moved into package e2: a
// subtitle parser; the callers only name its type.
package e2;

public interface k_2 {
}
