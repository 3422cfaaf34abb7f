// Stands in for an obfuscated name of androidx.collection (served; its MutableLongList keeps these
// internal): a growable list of longs, [a] its content and [b] its size.
package androidx.collection

class v_2(initialCapacity: Int) {
    @JvmField
    var a: LongArray = LongArray(initialCapacity)

    @JvmField
    var b: Int = 0
}
