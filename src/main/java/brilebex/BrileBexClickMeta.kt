/*
 * Groups a click's id, campaign info, timestamp, required metadata and optional debug metadata.
 */
package brilebex

data class BrileBexClickMeta(
    @JvmField val id: Int,
    @JvmField val campaignInfo : String,
    val clickTimestamp: Long,
    val debugMeta: brilebex.BrileBexClickDebugMetaData?,
    val metaData : brilebex.BrileBexClickMetaData,
)
