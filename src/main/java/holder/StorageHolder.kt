package holder

/** An SDK instance's part built for a context: its context, its instance and its database. */
typealias StorageHolder = inapp.InAppManager
