package app.storage.entity2

import kotlinx.serialization.KSerializer

/** [TrafficSourceEntity]'s serializer under the name the serializer suppliers use. */
internal object TrafficSourceEntitySerializer : KSerializer<TrafficSourceEntity> by TrafficSourceEntity.serializer()
