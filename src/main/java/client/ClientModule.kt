package client

import inject.Factory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The analytics kit's client module; as a binding it gives the converter that the kit's Retrofit
 * reads and writes JSON bodies with.
 */
class ClientModule : Factory<Any> {
    override fun get(): Any = Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())
}
