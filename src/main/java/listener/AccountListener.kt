package listener

/** Told once its account is initialised. */
fun interface AccountListener {
    fun onAccountInitialised()
}
