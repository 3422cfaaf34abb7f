package app.models.serializers

/** A batch of tracked data ready to sync: its row id and its JSON payload. */
data class Batch(val id: Long, val payload: String)
