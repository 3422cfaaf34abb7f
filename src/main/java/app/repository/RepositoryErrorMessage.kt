package app.repository

/** The local repository's failure texts under the name the repository uses. */
typealias RepositoryErrorMessage = quavaza.FeatureUsageMessage
