/*
 * Shows one file entry as a clickable row with an icon, a name and a formatted size, styled from a
 * FileState held inside an immutable FileItemState. Callers pass bind a Callback that maps the
 * current state to a new one. bind stores the new state, then redraws text, colors, background and
 * the click listener only when the FileState part has changed.
 */
package app.filestate

import android.content.Context
import android.graphics.PorterDuff
import android.text.format.Formatter
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.room.coroutines.d_2
import app.callback.Callback
import app.conversation.ConversationHeaderRenderingBuilder
import app.render.ConversationScreenRenderer
import ui.DebouncedClickListener

class FileItemView(context: Context) : RelativeLayout(context, null, 0, 0), ConversationScreenRenderer {

    val iconView: ImageView
    val titleView: TextView
    val sizeView: TextView
    var state: FileItemState = FileItemState(ConversationHeaderRenderingBuilder(4))

    init {
        // This style is applied before inflation so the layout resolves its attributes against it;
        // false keeps any attributes the theme already sets.
        context.theme.applyStyle(R.style.Widget_App_FileItemView, false)
        inflate(context, R.layout.layout_file_item, this)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        val padding: Int = context.resources.getDimensionPixelSize(R.dimen.default_space)
        val verticalPadding: Int = context.resources.getDimensionPixelSize(R.dimen.default_space_large)
        this.setPaddingRelative(
            padding, verticalPadding, padding, verticalPadding,
        )

        this.isClickable = true
        this.isFocusable = true
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        sizeView = findViewById(R.id.size)
        // This update returns the state unchanged, so the fileState check below fails and no view
        // is filled until a later bind supplies different data.
        bind(FunctionSwitch(0))
    }

    override fun bind(update: Callback) {
        val old = state
        state = update.invoke(old) as FileItemState

        if (old.fileState != state.fileState) {
            titleView.text = state.fileState.fileName
            sizeView.text = Formatter.formatFileSize(
                context,
                state.fileState.fileSize * 1000 * 1000 / 1024 / 1024
            )
            // A null id keeps the current background, and that background is still retinted on the
            // next line.
            state.fileState.backgroundDrawable?.let { setBackgroundResource(it) }
            // mutate gives this view its own drawable state, so the tint does not reach other
            // users of the same resource.
            background?.mutate()?.setTint(state.fileState.backgroundColor)

            titleView.setTextColor(state.fileState.textColor)
            sizeView.setTextColor(state.fileState.textColor)

            iconView.setColorFilter(
                state.fileState.iconColor,
                PorterDuff.Mode.SRC_IN,
            )

            setOnClickListener(
                DebouncedClickListener(500L, d_2(this, 3))
            )
        }
    }
}
