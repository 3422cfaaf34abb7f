/*
 * Holds immutable text field settings extending Field; by default length may run from 0 to
 * Int.MAX_VALUE and colors are 0.
 */
package app.textfield

import app.field.Field

data class Text(
    val text: String? = null,
    val minLength: Int = 0,
    val maxLength: Int = Int.MAX_VALUE,
    val placeholder: String? = null,
    override val label: String? = null,
    override val onDangerColor: Int = 0,
    override val borderColor: Int = 0,
    override val focusedBorderColor: Int = 0,
    override val textColor: Int = 0,
) : Field()
