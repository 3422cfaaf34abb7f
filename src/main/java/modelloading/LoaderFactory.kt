package modelloading

/** Builds one kind of model loader. */
interface LoaderFactory {
    fun build(factory: MultiLoaderFactory): ModelSourceLoader
}
