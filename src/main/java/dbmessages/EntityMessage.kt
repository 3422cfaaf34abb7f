package dbmessages

import entities.BatchEntity

/** The local repository's log text about writing a batch. */
class EntityMessage(private val repository: Any?, private val entity: BatchEntity, private val type: Int) : () -> Any {
    override fun invoke(): Any = "Core_LocalRepository writeBatch() : writing a batch of ${entity.batchData.length} characters"
}
