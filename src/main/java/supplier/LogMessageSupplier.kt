package supplier

/** The data a log line carries, built only when the line is written. */
typealias LogMessageSupplier = () -> Any?
