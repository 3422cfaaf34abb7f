package format.parse;

/**
 * Why a field of the input could not be parsed.
 */
public interface ParseError {
    /** The reason, in words. */
    String describe();
}
