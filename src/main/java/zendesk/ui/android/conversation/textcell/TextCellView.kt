package zendesk.ui.android.conversation.textcell

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.room.coroutines.d_2
import app.builders.StateBuilder
import app.conversation.model.LinkAction
import app.conversation.model.Postback
import app.conversation.model.WebViewAction
import app.ui.textcell.TextCellFocusListener
import app.ui.textcell.TextCellMenuListener
import app.ui.textcell.TextCellState
import app.ui.util.setCustomAccessibilityDelegate
import zendesk.android.messaging.UrlSource

/**
 * A message's text cell: [b] shows the text in its bubble, the message's link, webview and
 * postback buttons under it; [a] is its state, which [render] replaces by what a renderer makes of
 * it. A tap on the text with nothing selected hands the text to the state's title handler
 * (androidx.room.coroutines.d_2 kind 26), a long press opens its menu (TextCellMenuListener), a
 * link in the text goes to the bubble handler with the TEXT_MESSAGE source, a link or webview
 * button with the TEXT or WEBVIEW_MESSAGE_ACTION source, a postback button to the footer handler
 * with its id and text. Keyboard focus outlines the text (TextCellFocusListener), accessibility
 * focus too (FocusHighlightDelegate).
 */
class TextCellView(context: Context) : LinearLayout(context) {
    @JvmField
    val b = TextView(context)

    @JvmField
    var a = TextCellState(StateBuilder(0))

    init {
        orientation = VERTICAL
        addView(b, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        b.isFocusable = true
        b.setOnClickListener { d_2(this, 26).invoke() }
        b.setOnLongClickListener {
            PopupMenu(context, b).apply {
                a.actions.menuItems.forEach { menu.add(0, MENU_ACTION, 0, it.label) }
                setOnMenuItemClickListener(TextCellMenuListener(this@TextCellView))
            }.show()
            true
        }
    }

    /** Replaces the state by what [renderingUpdate] makes of it (a TextCellState) and shows it. */
    fun render(renderingUpdate: (TextCellState) -> Any?) {
        a = renderingUpdate(a) as TextCellState
        val state = a.actions
        val text = state.htmlText?.let { SpannableString(Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)) }
            ?: SpannableString(state.text).also { Linkify.addLinks(it, Linkify.WEB_URLS) }
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty()
        b.text = if (links || state.htmlText != null) linked(text) else state.text
        b.movementMethod = if (links) LinkMovementMethod.getInstance() else null
        b.setTextColor(state.textColor)
        b.textSize = state.textSize.toFloat()
        b.setPaddingRelative(state.paddingStart, state.paddingStart * 2 / 3, state.paddingEnd, state.paddingEnd * 2 / 3)
        c()
        b.onFocusChangeListener = TextCellFocusListener(this, state.actionColor)
        state.bubbleColor?.let { setCustomAccessibilityDelegate(b, it, FOCUS_STROKE_WIDTH, state.actionColor, b.background) }
        removeViews(1, childCount - 1)
        for (action in state.actions) {
            val (label, onClick) = when (action) {
                is LinkAction -> action.text to { a.bubble?.invoke(action.uri, UrlSource.TEXT.name) }
                is WebViewAction -> action.text to { a.bubble?.invoke(action.uri, UrlSource.WEBVIEW_MESSAGE_ACTION.name) }
                is Postback -> action.text to { a.footer?.invoke(action.id, action.text) }
                else -> continue
            }
            addView(Button(context).apply {
                this.text = label
                setBackgroundColor(state.actionColor)
                setTextColor(state.bubbleTextColor)
                setOnClickListener { onClick() }
            })
        }
    }

    /** [text] with each link's tap handed to the state's bubble handler, with the TEXT_MESSAGE source. */
    private fun linked(text: Spannable): Spanned {
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    a.bubble?.invoke(span.url, UrlSource.TEXT_MESSAGE.name)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    /**
     * Restores the text's default background (when the cell loses focus): the state's bubble
     * drawable in its background colour, or none.
     */
    fun c() {
        val state = a.actions
        b.background = state.bubbleColor?.let { bubble ->
            context.getDrawable(bubble)?.mutate()?.also { drawable: Drawable ->
                state.backgroundColor?.let { (drawable as? GradientDrawable)?.setColor(it) }
            }
        }
    }

    companion object {
        /** A static the cell's listeners read before they use the cell; its value is unused. */
        @JvmField
        val K: Int = 0

        /** The menu item whose tap hands the text to the state's action handler (TextCellMenuListener). */
        const val MENU_ACTION = 2131362633

        /** The width of the focus outline (a dimension resource). */
        const val FOCUS_STROKE_WIDTH = 2131166328
    }
}
