package processing

/** A step of the audio sink's processing chain; the callers only name its type. */
interface AudioProcessor
