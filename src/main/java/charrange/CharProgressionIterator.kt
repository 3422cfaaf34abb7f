/*
 * Steps a char from start by step until it equals end, which is returned last. When step points
 * away from end, iteration is empty from the outset and next throws.
 */
package charrange

public class CharProgressionIterator(start: Char, end: Char, private val step: Int) : Iterator<Char> {
    private val end: Int = end.toInt()
    private var hasNext: Boolean = if(step > 0) start <= end else start >= end
    private var next: Int = if(!hasNext) this.end else start.toInt()

    override fun hasNext(): Boolean {
        return hasNext
    }

    override fun next(): Char {
        val value = next
        if (value == end) {
            if (!hasNext) {
                throw NoSuchElementException()
            }

            hasNext = false
        } else {
            next += step
        }

        return value.toChar()
    }
}
