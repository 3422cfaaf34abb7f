package app.bundle

import kotlinx.serialization.json.JsonObject

/** Defaults for values read from an action's attributes. */
object RepositoryFactory {
    /** A JSON object with no members, for attributes that came without one. */
    fun emptyJson(): JsonObject = JsonObject(emptyMap())
}
