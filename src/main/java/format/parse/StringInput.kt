package format.parse

/** The text a parser reads. */
class StringInput(@JvmField val source: String)
