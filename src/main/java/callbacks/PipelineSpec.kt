package callbacks

/** The stages of a realtime pipeline that a Firestore client runs (type only: no client runs here). */
class PipelineSpec
