/*
 * Supplies controller log messages picked by kind. Kinds 1–5, 12, 13 and 15–17 cover fetching one
 * or many self-handled in-apps, 7–9 removal of context-based in-apps, 10–11 session restart, 6 and
 * 14 user state and logout, and 18–19 meta sync success. Kind 0 covers showInAppIfPossible() and
 * the default covers app open. Only fixed text is returned; the controller is read just for a null
 * check.
 */
package app.inapp.log2;

public final class SelfHandledLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final InAppController controller;

    public SelfHandledLog( InAppController controller, int kind)
    {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                controller.getClass();
                // Kind 0 returns the same showInAppIfPossible() prefix that NortaVanSessionLog
                // returns for kind 23.
                return "InApp_11.2.0_InAppController showInAppIfPossible() : ";
            }

            case 1: {
                controller.getClass();
                // Kinds 1, 12, 13 and 15–17 trace the multi-campaign fetch: fetching, module not
                // enabled, meta sync failed, sync pending, callback added and error.
                return "InApp_11.2.0_InAppController getSelfHandledInApps() : Fetching Multiple Self Handled InApps";
            }

            case 2: {
                controller.getClass();
                // Kinds 2 to 5 trace the single-campaign fetch: bare prefix, meta sync failed,
                // sync pending, and pending callback added.
                return "InApp_11.2.0_InAppController getSelfHandledInApp() : ";
            }

            case 3: {
                controller.getClass();
                return "InApp_11.2.0_InAppController getSelfHandledInApp() : Meta sync has failed";
            }

            case 4: {
                controller.getClass();
                return "InApp_11.2.0_InAppController getSelfHandledInApp() : InApp sync pending.";
            }

            case 5: {
                controller.getClass();
                return "InApp_11.2.0_InAppController getSelfHandledInApp() : Added pendingSelfHandledCallback";
            }

            case 6: {
                controller.getClass();
                return "InApp_11.2.0_InAppController onUserStateChange() : User State Changed";
            }

            case 7: {
                controller.getClass();
                // Kinds 7 and 9 return identical text, so among these three only kind 8's
                // null-activity message can be told apart in the log.
                return "InApp_11.2.0_InAppController removeContextBasedInAppsIfRequired() : ";
            }

            case 8: {
                controller.getClass();
                return "InApp_11.2.0_InAppController removeContextBasedInAppsIfRequired() : activity instance can't be null ";
            }

            case 9: {
                controller.getClass();
                return "InApp_11.2.0_InAppController removeContextBasedInAppsIfRequired() : ";
            }

            case 10: {
                controller.getClass();
                // Kind 10 reports that no session exists; kind 11 reports replacing an existing
                // session with a new one.
                return "InApp_11.2.0_InAppController terminateAndStartNewSessionIfRequired() : No Session Exists";
            }

            case 11: {
                controller.getClass();
                return "InApp_11.2.0_InAppController terminateAndStartNewSessionIfRequired() : Terminating Existing Session and Starting new session";
            }

            case 12: {
                controller.getClass();
                return "InApp_11.2.0_InAppController getSelfHandledInApps() : InApp Module not enabled";
            }

            case 13: {
                controller.getClass();
                return "InApp_11.2.0_InAppController getSelfHandledInApps() : Meta sync has failed";
            }

            case 14: {
                controller.getClass();
                return "InApp_11.2.0_InAppController onLogout() : ";
            }

            case 15: {
                controller.getClass();
                return "InApp_11.2.0_InAppController getSelfHandledInApps() : InApp sync pending.";
            }

            case 16: {
                controller.getClass();
                return "InApp_11.2.0_InAppController getSelfHandledInApps() : Added pendingSelfHandledCampaignsCallback";
            }

            case 17: {
                controller.getClass();
                return "InApp_11.2.0_InAppController getSelfHandledInApps(): Error Occurred";
            }

            case 18: {
                controller.getClass();
                // Kind 18 is the bare meta sync prefix; 19 marks that a queued showInApp() call is
                // now being processed.
                return "InApp_11.2.0_InAppController onMetaSyncSuccess() : ";
            }

            case 19: {
                controller.getClass();
                return "InApp_11.2.0_InAppController onMetaSyncSuccess() : Processing pending showInApp()";
            }

            default: {
                controller.getClass();
                // Reached for kind 20 and any unlisted value.
                return "InApp_11.2.0_InAppController onAppOpen() : ";
            }
        }
    }
}
