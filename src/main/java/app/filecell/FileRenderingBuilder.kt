package app.filecell

import app.conversation.ConversationHeaderRenderingBuilder
import app.filestate.FileState

/**
 * Builds a file cell's rendering ([kind] 4): what a tap on it runs (nothing until one is set) and
 * the file it shows.
 */
class FileRenderingBuilder(val kind: Int) {
    var onClick: () -> Unit = ConversationHeaderRenderingBuilder(4)
    var state: FileState = FileState("", 0L, 0, 0, 0, null)
}
