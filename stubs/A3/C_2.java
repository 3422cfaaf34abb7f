// Stands in for an obfuscated name of media3-exoplayer (served) that R8 moved into package A3: a
// media chunk iterator (MediaChunkIterator): a() and b() are the current chunk's start and end
// times, next() moves on.
package A3;

public interface C_2 {
    long a();

    long b();

    boolean next();
}
