package app.inapp.handler

import app.lazy.LazyConstants
import com.moengage.inapp.internal.InAppHandlerImpl

/** The in-app module's handler as the push base reaches it: loaded once, when first asked for. */
object InAppHandler {
    /** Loads the in-app module's handler; null when the module could not be loaded. */
    fun initialize(): InAppHandlerImpl? = LazyConstants.lazyValue.value as InAppHandlerImpl?
}
