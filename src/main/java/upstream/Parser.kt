package upstream

import android.net.Uri
import stream.SourceInputStream

/** Parses a loaded manifest or playlist from its stream. */
interface Parser {
    fun parse(uri: Uri, input: SourceInputStream?): Any?
}
