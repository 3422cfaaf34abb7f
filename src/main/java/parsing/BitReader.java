package parsing;

import com.google.android.exoplayer2.util.ParsableBitArray;

/**
 * Reads bits and bytes of a section through ExoPlayer's ParsableBitArray; positions are read in
 * bytes and set in bits.
 */
public final class BitReader {
    /** The reader's kind, as its maker names it (5 for a DVB section). */
    public final int kind;
    private final ParsableBitArray bits;

    /** Reads the first limit bytes of data from bitOffset bits on. */
    public BitReader(byte[] data, int limit, int kind, byte bitOffset) {
        this.bits = new ParsableBitArray(data, limit);
        this.kind = kind;
        bits.skipBits(bitOffset);
    }

    public int readBits(int count) {
        return bits.readBits(count);
    }

    public void skipBits(int count) {
        bits.skipBits(count);
    }

    public void skipBytes(int count) {
        bits.skipBytes(count);
    }

    /** Reads length bytes into bytes from its start. */
    public void readBytes(int length, byte[] bytes) {
        bits.readBytes(bytes, 0, length);
    }

    /** The position in bytes. */
    public int getPosition() {
        return bits.getBytePosition();
    }

    /** Sets the position in bits. */
    public void setPosition(int position) {
        bits.setPosition(position);
    }
}
