package app.repository

/** The local repository's log texts under the name the repository uses. */
typealias RepositoryLogMessage = quavaza.RepositoryMessage
