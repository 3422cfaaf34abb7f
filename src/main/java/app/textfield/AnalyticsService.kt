package app.textfield

import android.widget.Filter

/** Narrows [state]'s list to the options whose text holds what was typed (all of them for none). */
class AnalyticsService(private val state: DropdownState) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val matching = if (constraint.isNullOrEmpty()) {
            state.options
        } else {
            state.options.filter { it.text.contains(constraint, ignoreCase = true) }
        }
        return FilterResults().apply {
            values = matching
            count = matching.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        state.inputText = constraint?.toString()
        state.filteredOptions = results.values as List<DropdownState.Option>
        state.notifyDataSetChanged()
    }
}
