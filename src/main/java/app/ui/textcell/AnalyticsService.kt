package app.ui.textcell

import app.conversation.model.MessageAction
import ui.TextAction

/**
 * What a message's text cell shows: the text (and its markup), the message's action buttons, the
 * long-press menu, whether an AI agent wrote it, its colours (a null background or stroke colour
 * leaves the bubble's own), the bubble's background drawable ([bubbleColor]), its padding and text
 * size. The menu's action item hands [payload] (the text) on. TextCellState (Java) names it
 * AnalyticsService; Kotlin callers name it [TextCellViewState].
 */
data class AnalyticsService(
    val text: String,
    val htmlText: String?,
    val actions: List<MessageAction>,
    val menuItems: List<TextAction>,
    val isAiAgent: Boolean,
    val timestampColor: Int,
    val labelColor: Int,
    @JvmField val backgroundColor: Int?,
    val textColor: Int,
    val iconColor: Int,
    val bubbleColor: Int?,
    val bubbleTextColor: Int,
    @JvmField val strokeColor: Int?,
    val actionColor: Int,
    val paddingStart: Int,
    val paddingEnd: Int,
    val textSize: Int,
) {
    @JvmField
    val payload: String = text
}

/** The Kotlin callers' name for the text cell's view state. */
typealias TextCellViewState = AnalyticsService
