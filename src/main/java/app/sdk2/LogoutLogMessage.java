/*
 * Supplies, on demand, log-message prefixes for the logout handler's start, not-allowed,
 * completion, event-tracking and listener-notification steps, selected by the int given at
 * construction.
 */
package app.sdk2;

import functions.LogMessageSupplier;

import app.pushbase.PushNavigationHandler;

public final class LogoutLogMessage implements LogMessageSupplier {
    /**
     * 0 to 4 have their own cases; 5 and any other value, negatives included, return the
     * notifyLogoutCompleteListener text.
     */
    public final int messageId;
    public final PushNavigationHandler logoutHandler;

    public LogoutLogMessage(PushNavigationHandler pushNavigationHandler, int i) {
        this.messageId = i;
        this.logoutHandler = pushNavigationHandler;
    }

    @Override
    public final Object invoke() {
        int i = this.messageId;
        PushNavigationHandler pushNavigationHandler = this.logoutHandler;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException on a null handler, so no text comes back
                // for a missing handler.
                pushNavigationHandler.getClass();
                return "Core_LogoutHandler handleLogout() : Logout process started.";
            case 1:
                pushNavigationHandler.getClass();
                return "Core_LogoutHandler handleLogout() : User activity not allowed";
            case 2:
                pushNavigationHandler.getClass();
                return "Core_LogoutHandler handleLogout() : Logout process completed.";
            case 3:
                pushNavigationHandler.getClass();
                return "Core_LogoutHandler handleLogout() : ";
            case 4:
                pushNavigationHandler.getClass();
                return "Core_LogoutHandler trackLogoutEvent() : ";
            default:
                pushNavigationHandler.getClass();
                // MultiTaskFunction passes id 5 here when registering an account listener fails.
                return "Core_LogoutHandler notifyLogoutCompleteListener() : ";
        }
    }
}
