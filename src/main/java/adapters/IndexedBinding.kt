package adapters

import inject.Factory
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * A binding of the kits' graphs chosen by [kind]: 10 gives the IO dispatcher, 25 the JSON format
 * the analytics kit stores its events in, and 26 the converter of the guide kit's Retrofit.
 */
class IndexedBinding(private val module: Any?, @JvmField val kind: Int) : Factory<Any> {

    constructor(kind: Int) : this(null, kind)

    override fun get(): Any {
        return when (kind) {
            10 -> Dispatchers.IO
            25 -> Json { ignoreUnknownKeys = true }
            26 -> Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())
            else -> throw IllegalStateException("IndexedBinding of kind $kind provides nothing")
        }
    }
}
