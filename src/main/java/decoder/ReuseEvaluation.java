package decoder;

/**
 * Whether a decoder can be kept for a new format: the decoder's name, the two formats and the result
 * (0: no, otherwise how it is reused) with the reasons it can't (bit flags).
 */
public final class ReuseEvaluation {
    public final String decoderName;
    public final Object oldFormat;
    public final Object newFormat;
    public final int result;
    public final int discardReasons;

    public ReuseEvaluation(String decoderName, Object oldFormat, Object newFormat, int result, int discardReasons) {
        this.decoderName = decoderName;
        this.oldFormat = oldFormat;
        this.newFormat = newFormat;
        this.result = result;
        this.discardReasons = discardReasons;
    }
}
