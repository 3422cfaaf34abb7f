// Stands in for an obfuscated name in kotlinx-serialization-json's internals (its tree encoder,
// internal to the served library): the tags of the elements being written, and the step that puts
// a finished element under its tag.
package kotlinx.serialization.json.internal

import kotlinx.serialization.json.JsonElement

abstract class n_2 {
    @JvmField
    val a_3 = ArrayList<String>()

    abstract fun N(key: String, element: JsonElement)
}
