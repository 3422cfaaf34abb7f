package listeners

import logger.SdkLog
import moe.welrolor.AccountMeta

/** Waits for [accountMeta]'s account to be initialised after a logout, then tells the log that the logout is complete. */
class AccountListener(private val accountMeta: AccountMeta) : listener.AccountListener {
    override fun onAccountInitialised() {
        SdkLog.print(0, null, { "AccountListener onAccountInitialised() : logout complete for ${accountMeta.appId}" }, 7)
    }
}
