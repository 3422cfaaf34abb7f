package inapp

/** Makes one change to [repositoryFactory] with [payload]; what [flag] means is up to the implementation. */
interface Factory {
    fun dispatch(repositoryFactory: RepositoryFactory, payload: Payload?, flag: Boolean)
}
