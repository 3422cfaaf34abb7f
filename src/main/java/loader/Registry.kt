package loader

/** The loaders a factory builds from, found by the model they load and the data they give. */
interface Registry : LoaderRegistry {
    fun build(modelClass: Class<*>, dataClass: Class<*>): Loader
}
