package loaders

/** Loads the data of one kind of model (a resource id, a stream) for the image pipeline. */
interface DataLoader
