package keyvalue

import extension.TaggedValue
import kotlinx.serialization.json.Json
import storage.StorageConverter

/** The storage converter that writes values in kotlinx.serialization's default JSON format. */
class DefaultSerializer private constructor() : StorageConverter(TaggedValue(Json, 0)) {
    companion object {
        @JvmField
        val instance = DefaultSerializer()
    }
}
