// Stands in for an obfuscated name of Kotlin's reflection (the standard library is served): a class
// reference, the key of a serializers module's contextual table.
package Oc

typealias c_2 = kotlin.reflect.KClass<*>
