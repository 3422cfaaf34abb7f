package app.serialization

import kotlinx.serialization.json.Json

/** The JSON settings the in-app module stores its data with ([coreutils.JsonConfig]). */
val defaultJson: Json get() = coreutils.JsonConfig.json
