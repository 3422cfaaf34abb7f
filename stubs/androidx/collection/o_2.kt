// Stands in for an obfuscated name of androidx.collection (served): a sparse array keyed by long, the
// pointer changes of one input event by pointer id.
package androidx.collection

typealias o_2 = LongSparseArray<Any?>
