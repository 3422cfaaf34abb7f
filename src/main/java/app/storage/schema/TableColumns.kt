/*
 * Lists the projection columns for each SDK table; every array starts with "_id", so a row's own
 * fields begin at cursor index 1.
 */
package app.storage.schema

/** The columns each of the SDK's tables is read with, in the order the readers index them. */
object TableColumns {
    @JvmField
    val dataPointColumns = arrayOf("_id", "gtime", "details")

    /**
     * AttributeStore reads index 1 as the key and index 2 as the value, so reordering these breaks
     * its map.
     */
    @JvmField
    val userAttributeColumns = arrayOf("_id", "attribute_name", "attribute_value")

    /**
     * crash_id is last, at index 3.
     */
    @JvmField
    val crashDataColumns = arrayOf("_id", "trace", "crash_time", "crash_id")

    @JvmField
    val keyValueColumns = arrayOf("_id", "key", "value", "timestamp")

    /**
     * There are eleven columns, so campaign_meta sits at index 10.
     */
    @JvmField
    val INAPP_V3_COLUMNS = arrayOf(
        "_id", "campaign_id", "type", "status", "state", "priority", "last_updated_time", "template_type",
        "deletion_time", "last_received_time", "campaign_meta",
    )

    @JvmField
    val INAPP_STATS_COLUMNS = arrayOf("_id", "timestamp", "request_id", "payload", "version")

    @JvmField
    val PUSH_REPOST_CAMPAIGNS_COLUMNS = arrayOf("_id", "campaign_payload", "expiry_time", "campaign_id")

    @JvmField
    val CAMPAIGN_LIST_COLUMNS = arrayOf("_id", "campaign_payload", "sent_time", "ttl", "campaign_id")

    /**
     * There are eight columns, and last_performed_primary_event is at index 7.
     */
    @JvmField
    val TRIGGERED_CAMPAIGN_PATHS_COLUMNS = arrayOf(
        "_id", "campaign_id", "trigger_campaign_path", "primary_event_time", "campaign_expiry_time", "module",
        "allowed_duration", "last_performed_primary_event",
    )
}
