package app.inapp.batch

/** A stored batch of in-app statistics that is being synced; the callers read only its id. */
class NortaVanBatch(val batchId: Long)
