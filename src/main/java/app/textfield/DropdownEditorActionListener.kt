/*
 * Commits a dropdown selection on an IME action when the popup shows a filtered first option that
 * differs from the initial one, then always fires onImeAction.
 */
package app.textfield

import android.view.KeyEvent
import android.widget.TextView

class DropdownEditorActionListener(
    private val state: DropdownState,
    private val callbacks: CampaignManager,
    private val binding: DocumentHolder
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        with(binding.autoCompleteView) {
            if (!text.isNullOrEmpty() && isPopupShowing && state.filteredOptions.isNotEmpty() && state.filteredOptions[0].text != state.initialOption.text) {
                val firstOption = state.filteredOptions[0]
                // A selection reported by DocumentHolder takes precedence; otherwise the top
                // filtered match is chosen.
                val option = DocumentHolder.selectedOption(callbacks) ?: firstOption
                binding.selectOption(option, state, callbacks)
            }
        }
        callbacks.onImeAction.invoke()
        return false
    }
}
