package app.listener

import moe.welrolor.AccountMeta

/** Told once the SDK instance of its app id has initialised. */
fun interface InitialisationListener {
    fun onInitialised(accountMeta: AccountMeta)
}
