package app.inapp.serializer

import kotlinx.serialization.KSerializer

/** The serializer of [RequestEntry], as an object that Java reaches through INSTANCE (BSerializerProvider hands it out). */
object BSerializer : KSerializer<RequestEntry> by RequestEntry.serializer()
