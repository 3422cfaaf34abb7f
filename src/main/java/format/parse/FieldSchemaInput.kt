package format.parse

/** What the parser still expects when the input ends: the schema's fields, in order. */
fun FieldSchema.remainingInput(): String = fields.joinToString(", ")
