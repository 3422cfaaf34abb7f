/*
 * Mutable holder pairing a byte array with a separate int length.
 */
package app.stream;

public final class ByteChunk {
    public byte[] data;
    public int length;
}
