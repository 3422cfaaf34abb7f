package app.tasks2

import instance.PlatformHolder

/** The push processor of one SDK instance, as its log messages name it. */
class RepositoryFactory(val sdkInstance: PlatformHolder, val kind: Int)
