// Stands in for an obfuscated name in kotlinx-datetime's format internals (fields that a parsed
// value gets fixed values for, internal to the served library): each field's accessor and its value.
package kotlinx.datetime.internal.format

class p_2(@JvmField val c: List<Assignment>) {
    class Assignment(@JvmField val a: r_2, @JvmField val b: Any?)
}
