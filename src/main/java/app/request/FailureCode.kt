package app.request

import moe.welrolor.FailureReason

/** The reason an in-app show request reports when a display rule refuses it (none of the network reasons). */
val FailureCode: FailureReason get() = FailureReason.OTHER
