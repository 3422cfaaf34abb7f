package app.inapp.data

import moe.welrolor.FailureReason

/** The reason an HTML in-app's render listener is told when its page could not be shown (none of the network reasons). */
val HtmlRenderFailure: FailureReason get() = FailureReason.OTHER
