package modelloading

/** Loads images from content uris through [factory]'s fetchers. */
class UriModelLoader(@JvmField val factory: UriFetcherFactory) : ModelSourceLoader
