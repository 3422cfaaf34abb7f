package app.textfield

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filterable
import android.widget.TextView

/**
 * A select field's choices as its drop-down lists them: all its [options], the one shown before
 * any choice ([initialOption]), the one chosen ([currentSelectedOption]), the text typed
 * ([inputText]) and the options that the text matches ([filteredOptions]), which the list shows.
 */
class DropdownState(val options: List<Option>, val initialOption: Option) : BaseAdapter(), Filterable {
    var currentSelectedOption: Option = initialOption
    var inputText: String? = null
    var filteredOptions: List<Option> = options

    override fun getCount(): Int = filteredOptions.size

    override fun getItem(position: Int): Option = filteredOptions[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        ((convertView as? TextView) ?: TextView(parent.context)).apply { text = getItem(position).text }

    override fun getFilter(): AnalyticsService = AnalyticsService(this)

    /** One choice: its [id] and the [text] shown. */
    data class Option(val id: String, val text: String) {
        override fun toString(): String = text
    }
}
