package jsonconfig

import kotlinx.serialization.json.Json

/** The JSON settings the SDK stores its data with ([coreutils.JsonConfig]). */
val defaultJson: Json get() = coreutils.JsonConfig.json
