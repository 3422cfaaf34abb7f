package app.inapp.serializer

import kotlinx.serialization.KSerializer

/** The serializer of [RequestPayload], as an object that Java reaches through INSTANCE (CSerializerProvider hands it out). */
object CSerializer : KSerializer<RequestPayload> by RequestPayload.serializer()
