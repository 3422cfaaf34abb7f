// Stands in for an obfuscated name of media3-exoplayer (served) that R8 moved into package D1: a
// loadable, the unit of work that its loader runs (type only).
package D1;

public interface m {
}
