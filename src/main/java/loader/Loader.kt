package loader

/** Loads one kind of data for the image pipeline. */
interface Loader
