package inapp

/** A repository that a dispatch changes: a payload added, updated or removed, everything cleared, or its start state back. */
interface RepositoryFactory {
    fun add(payload: Payload?)

    fun update(payload: Payload?)

    fun remove(payload: Payload?)

    fun clear()

    fun reset()
}
