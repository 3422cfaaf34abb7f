package app.field

/**
 * A form field's state: the label and the colours every kind of field shares.
 */
abstract class Field {
    abstract val label: String?
    abstract val onDangerColor: Int
    abstract val borderColor: Int
    abstract val focusedBorderColor: Int
    abstract val textColor: Int
}
