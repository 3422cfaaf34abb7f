package media;

/** A byte array read bit by bit, most significant bit first. */
public final class ParsableBitArray {
    private final byte[] data;
    private final int byteLimit;
    private int byteOffset;
    private int bitOffset;

    /**
     * Reads [data] up to [limit] bytes. [kind] and [tag] only tell this overload from others.
     */
    public ParsableBitArray(byte[] data, int limit, int kind, byte tag) {
        this.data = data;
        this.byteLimit = limit;
    }

    public byte[] getData() {
        return data;
    }

    /** Moves to bit [position] from the start. */
    public void setPosition(int position) {
        byteOffset = position / 8;
        bitOffset = position - byteOffset * 8;
    }

    public void skipBits(int numBits) {
        setPosition(byteOffset * 8 + bitOffset + numBits);
        if (byteOffset > byteLimit || (byteOffset == byteLimit && bitOffset != 0)) {
            throw new IllegalStateException("read past the limit");
        }
    }

    /** Reads up to 32 bits as an unsigned value. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (data[byteOffset] >> (7 - bitOffset)) & 1;
            value = (value << 1) | bit;
            if (++bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        return value;
    }
}
