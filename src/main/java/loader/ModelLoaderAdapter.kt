package loader

/** A loader that hands each load on to [loader]; [kind] says which model it takes. */
class ModelLoaderAdapter(val loader: Loader, val kind: Int) : Loader
