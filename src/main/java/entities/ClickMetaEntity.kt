package entities

/** A stored row of ULINK_DATA_POINTS: a tracked click, its debug meta and meta as JSON text. */
class ClickMetaEntity(
    val campaignInfo: String,
    val debugMeta: String,
    val meta: String,
    val id: Int,
    val eventTimestamp: Long,
)
