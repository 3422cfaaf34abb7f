package mapper

import brilebex.BrileBexClickDebugMetaData
import brilebex.BrileBexClickMeta
import brilebex.BrileBexClickMetaData
import entities.ClickMetaEntity
import kotlinx.serialization.json.Json

/** The row that stores [meta]: its debug meta and meta as JSON text, a missing debug meta as "". */
fun toEntity(meta: BrileBexClickMeta): ClickMetaEntity =
    ClickMetaEntity(
        meta.campaignInfo,
        meta.debugMeta?.let { Json.encodeToString(BrileBexClickDebugMetaData.serializer(), it) } ?: "",
        Json.encodeToString(BrileBexClickMetaData.serializer(), meta.metaData),
        meta.id,
        meta.clickTimestamp,
    )
