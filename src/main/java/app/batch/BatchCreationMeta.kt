/*
 * Holds a batching result: the nullable batch, plus which events and device attributes were
 * batched or dropped.
 */
package app.batch

import app.models.serializers.Batch
import app.persistence.events.PersistedEvent

data class BatchCreationMeta(
	val batch: Batch?,
	val droppedEvents: ArrayList<PersistedEvent>,
	val batchedEvents: List<PersistedEvent>,
	val droppedDeviceAttributes: ArrayList<Attribute>,
	val batchedDeviceAttributes: List<Attribute>
)
