package app.inapp.log2

/** Hears of a self-handled in-app that can be shown (its data), or of none (null). */
fun interface BillingPurchaseWrapper {
    fun onSelfHandledAvailable(data: Any?)
}
