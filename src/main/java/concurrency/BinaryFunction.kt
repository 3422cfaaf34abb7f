package concurrency

/** A function of two values. */
typealias BinaryFunction = (Any?, Any?) -> Any?
