package app.data

/** A value handed on to the step that reads it: here the id of a work spec. */
class DataHolder(val value: String)
