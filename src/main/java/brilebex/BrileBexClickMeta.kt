package brilebex

data class BrileBexClickMeta(
    val id: Int,
    val campaignInfo : String,
    val clickTimestamp: Long,
    val debugMeta: brilebex.BrileBexClickDebugMetaData?,
    val metaData : brilebex.BrileBexClickMetaData,
)
