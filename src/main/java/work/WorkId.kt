package work

/** The id of a piece of work and its generation. */
typealias WorkId = tasks.WorkId
