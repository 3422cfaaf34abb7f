package parser

/** Parses exactly [string]. */
data class PlainStringParserOperation(val string: String)
