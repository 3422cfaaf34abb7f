package loader

/** Builds a [Loader], from the loaders in [LoaderRegistry] where it hands on to them. */
interface LoaderFactory {
    fun build(registry: LoaderRegistry): Loader
}
