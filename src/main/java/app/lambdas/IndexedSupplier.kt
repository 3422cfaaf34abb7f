package app.lambdas

/** A supplier that one of the SDK's lazy values hands out, told apart by its index (type only). */
class IndexedSupplier(val index: Int)
