package app.tasks2

/** The push processor's repository state, as its log messages name it (type only). */
class RepositoryFactory
