package zendesk.messaging.android.internal.conversationscreen

import form.SelectFormFieldState
import model.SelectItem

/**
 * A select field's handler for [item], chosen by [kind]: 1 fills the field's state with the
 * item's chosen options, any other kind is the field's change listener, which keeps nothing.
 */
internal class SelectFieldCallback(private val item: SelectItem, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? =
        if (kind == 1) (state as SelectFormFieldState).copy(selected = item.selectedChoices) else Unit
}
