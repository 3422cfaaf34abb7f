package app.schema

/** The columns the triggered campaign store reads its table (TRIGGERED_CAMPAIGN_PATHS) with. */
object TableColumns {
    @JvmField
    val ALL_COLUMNS = app.storage.schema.TableColumns.TRIGGERED_CAMPAIGN_PATHS_COLUMNS
}
