package app.observers

import app.click.ClickResult

/** Told of a click: the holder's two values and the click's result. */
fun interface ObserverCallback {
    fun onEvent(first: Any?, second: Any?, clickResult: ClickResult)
}
