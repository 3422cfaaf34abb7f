/*
 * Mutable Int holder starting at 0, printed with its hex identity hash.
 */
package core.storage

class IntCell {
    var value: Int = 0

    override fun toString(): String = "IntRef(element = $value)@${hashCode().toString(16)}"
}
