package parsing

/** The state of a parse in progress, at its start. */
class ParseState
