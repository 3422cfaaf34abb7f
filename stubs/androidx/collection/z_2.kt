// Stands in for an obfuscated name of androidx.collection (served): its MutableObjectIntMap, the
// reads of a snapshot observer's scope, value to token.
package androidx.collection

typealias z_2 = MutableObjectIntMap<Any>
