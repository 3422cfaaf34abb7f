package selectable

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.room.coroutines.d_2

/**
 * An entry that the user can pick from a list: it shows its rendering's text and whether it is
 * picked; picking it hands the entry's id and text to [SelectableItemRendering.onItemSelected].
 */
class SelectableItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    var rendering: SelectableItemRendering = SelectableItemRendering()
        private set

    /** Replaces the rendering by what [renderingUpdate] makes of the current one and shows it. */
    fun render(renderingUpdate: (SelectableItemRendering) -> SelectableItemRendering) {
        rendering = renderingUpdate(rendering)
        text = rendering.state.itemText
        isSelected = rendering.state.isSelected
        setOnClickListener { d_2(this, 14).invoke() }
    }
}

/** A selectable entry's state and what a pick runs (nothing is picked when it is null). */
class SelectableItemRendering(
    val onItemSelected: ((String, String) -> Unit)? = null,
    val state: SelectableItemState = SelectableItemState(),
)

data class SelectableItemState(val itemId: String = "", val itemText: String = "", val isSelected: Boolean = false)
