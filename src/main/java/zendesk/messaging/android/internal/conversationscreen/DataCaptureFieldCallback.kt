package zendesk.messaging.android.internal.conversationscreen

import form.DataCaptureFieldState
import model.DataCaptureItem

/**
 * A data capture field's handler for [item], chosen by [kind]: 1 fills the field's state from the
 * item (its key and value), any other kind is the field's change listener, which keeps nothing.
 */
internal class DataCaptureFieldCallback(private val item: DataCaptureItem, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? =
        if (kind == 1) (state as DataCaptureFieldState).copy(key = item.key, value = item.value) else Unit
}
