/*
 * Closed char range whose equality, hash and text form depend only on first and last; every range
 * with first after last counts as empty.
 */
package charrange

public class CharRange(start: Char,
                       endInclusive: Char) : CharProgression(start, endInclusive) {


    public companion object {

        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }

    override fun equals(other: Any?): Boolean {
        if (other is CharRange) {
            // Any two empty ranges are equal
            if (first > last && other.first > other.last) return true
            return first == other.first && last == other.last
        }
        return false
    }

    override fun hashCode(): Int {
        if (first > last) return -1
        // E.g. 'a'..'c' gives 97*31+99 = 3106; empty ranges all give -1.
        return (first.toInt() * 31 + last.toInt())
    }

    override fun toString(): String {
        return "$first.." + last
    }
}
