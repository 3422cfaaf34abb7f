package article.attachment

import android.view.View
import app.callback.Callback

/** Hands the tapped card's [item] to [callback]; kind 0 is the only kind. */
internal class ItemClickListener(private val kind: Int, private val callback: Callback, private val item: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        callback.invoke(item)
    }
}
