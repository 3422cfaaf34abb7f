package charrange

/**
 * The chars from first to last, the base CharRange builds on (kotlin.ranges.CharProgression's
 * constructor is internal to the standard library).
 */
public open class CharProgression(start: Char, endInclusive: Char) {
    public val first: Char = start
    public val last: Char = endInclusive
}
