package report

import app.storage.entity.DeviceAttributeEntity
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/** The device attributes a report batch carries, by name. */
@Serializable
class DeviceAttributesPayload(val attributes: Map<String, JsonPrimitive>) {
    constructor(entities: List<*>) : this(
        entities.filterIsInstance<DeviceAttributeEntity>().associate { it.attributeName to JsonPrimitive(it.attributeValue) },
    )
}
