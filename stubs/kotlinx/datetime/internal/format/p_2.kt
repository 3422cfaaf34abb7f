// Stands in for an obfuscated name in kotlinx-datetime's format internals (an optional part of a
// format, internal to the served library): the text written when every field holds its default
// (a), the part's structure (b), and its fields that a parsed value gets the defaults of (c): each
// field's accessor and its value.
package kotlinx.datetime.internal.format

class p_2(@JvmField val a: String, @JvmField val b: k_2, @JvmField val c: List<Assignment>) : k_2 {
    class Assignment(@JvmField val a: r_2, @JvmField val b: Any?)
}
