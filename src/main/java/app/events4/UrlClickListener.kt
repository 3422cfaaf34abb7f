/*
 * Turns a url click with a source string into a call on handler.a. It converts the string through
 * UrlSource.s and passes false as the third argument, and both type branches behave the same way.
 */
package app.events4

import androidx.recyclerview.widget.RecyclerView
import zendesk.android.messaging.UrlSource
import zendesk.messaging.android.internal.m

/**
 * Listener for URL render action
 */
internal class UrlClickListener(
    value: RecyclerView.ViewHolder,
    private val handler: m,
    private val type: Int,
) : (String, String) -> Unit, app.functions.JobSubmitter {

    override fun invoke(uri: String, source: String) {
        when (type) {
            0 -> {
                // If UrlSource.s yields null for the source string, handler.a is not called and
                // the click has no effect.
                UrlSource
                    .s(source)
                    ?.let { urlSource ->
                        handler.a(uri, urlSource, false)
                    }
                return
            }
            else -> {
                UrlSource
                    .s(source)
                    ?.let { urlSource ->
                        handler.a(uri, urlSource, false)
                    }
                return
            }
        }
    }
}
