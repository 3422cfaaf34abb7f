package modelloading

/** Loads images from one kind of model (an asset path, a content uri, a web url). */
interface ModelSourceLoader
