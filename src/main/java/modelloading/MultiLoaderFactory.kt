package modelloading

/** Builds model loaders for the image loader's registry. */
class MultiLoaderFactory
