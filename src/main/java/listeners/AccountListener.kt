package listeners

import app.events.LogoutCompleteEvent
import app.util3.AppUtils
import com.moengage.plugin.base.internal.model.events.EventType
import logger.SdkLog
import moe.welrolor.AccountMeta

/**
 * Waits for [accountMeta]'s account to be initialised after a logout, then tells the log and the
 * Dart side (a logout-complete event) that the logout is complete.
 */
class AccountListener(private val accountMeta: AccountMeta) : listener.AccountListener {
    override fun onAccountInitialised() {
        SdkLog.print(0, null, { "AccountListener onAccountInitialised() : logout complete for ${accountMeta.appId}" }, 7)
        AppUtils.emitEvent(accountMeta, LogoutCompleteEvent(EventType.LOGOUT_COMPLETE))
    }
}
