package app.inapp.serializer

import kotlinx.serialization.KSerializer

/** The serializer of [RequestBody], as an object that Java reaches through INSTANCE (ASerializerProvider hands it out). */
object ASerializer : KSerializer<RequestBody> by RequestBody.serializer()
