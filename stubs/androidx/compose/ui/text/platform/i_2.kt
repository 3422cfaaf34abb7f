// Stands in for an obfuscated name of compose ui-text (served): a boolean state that never changes.
package androidx.compose.ui.text.platform

import androidx.compose.runtime.State

class i_2(override val value: Boolean) : State<Boolean>
