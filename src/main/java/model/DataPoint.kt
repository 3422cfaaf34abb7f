package model

/** A tracked data point: when it happened and its payload as JSON text. */
data class DataPoint(
    val time: Long,
    val details: String,
)
