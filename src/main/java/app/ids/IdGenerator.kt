package app.ids

import java.util.UUID

object IdGenerator {
    /** A new random id. */
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}
