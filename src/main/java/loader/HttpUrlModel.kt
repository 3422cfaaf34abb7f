package loader

/** The model of a load from an http or https address. */
class HttpUrlModel(val url: String)
