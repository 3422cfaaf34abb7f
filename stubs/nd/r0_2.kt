// Stands in for an obfuscated name of kotlinx.serialization's String serializer: hands on to the
// served String.serializer().
package nd

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

class r0_2 private constructor() : KSerializer<String> by String.serializer() {
    companion object {
        @JvmField
        val a = r0_2()
    }
}
