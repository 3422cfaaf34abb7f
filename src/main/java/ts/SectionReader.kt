package ts

/** A transport stream payload reader that hands whole table sections to [reader]. */
class SectionReader(@JvmField val reader: SectionPayloadReader)
