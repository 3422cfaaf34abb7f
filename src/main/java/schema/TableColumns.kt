package schema

/** The columns the campaign storage reads its tables with, in the order its readers index them. */
object TableColumns {
    @JvmField
    val ULINK_DATA_POINTS = arrayOf("_id", "campaign_info", "event_timestamp", "debug_meta", "meta")
}
