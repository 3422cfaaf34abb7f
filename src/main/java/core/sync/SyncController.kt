package core.sync

/** The SDK's data sync controller, made lazily by the storage provider (nothing calls it yet). */
class SyncController
