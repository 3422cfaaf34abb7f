package loader

/** The registry of loaders that a [LoaderFactory] builds its loader from. */
interface LoaderRegistry
