package app.inapp.data

import moe.welrolor.AccountMeta

/** An in-app's data as the plugin hands it to the app: the account it belongs to. */
data class InAppData(val accountMeta: AccountMeta)
