/*
 * Supplies log messages for many controller paths, chosen by kind. Kinds 0–3 trace the test
 * session check, 4 and 6 the periodic-flush shutdown, 5 and 13 data sync, 7, 8 and 12
 * scheduled-campaign cancellation, and 9–11 session expiry. From 14 upward the messages belong to
 * the show and nudge paths, except 17 for context update and 27 for logout. invoke() returns fixed
 * text only: the controller is read just to check it is not null, so invoke() has no other side
 * effects.
 */
package app.inapp.log2;

public final class NortaVanSessionLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final InAppController controller;


    public NortaVanSessionLog( InAppController controller, int kind)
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
                // getClass() on the controller throws NullPointerException when it is null; its
                // result is discarded in every case.
                controller.getClass();
                return "InApp_11.2.0_InAppController handleNortaVanSession() : Check test InApp session if exists";
            }

            case 1: {
                controller.getClass();
                return "InApp_11.2.0_InAppController handleNortaVanSession() : Test InApp session not available, returning";
            }

            case 2: {
                controller.getClass();
                // Kind 2 and kind 9 describe an expired test session with almost the same wording
                // but name different methods.
                return "InApp_11.2.0_InAppController handleNortaVanSession(): Test InApp Session Expired, terminating the session";
            }

            case 3: {
                controller.getClass();
                return "InApp_11.2.0_InAppController handleNortaVanSession() : Test InApp session Updated to Cache";
            }

            case 4: {
                controller.getClass();
                // Kinds 4 and 6 both log shutDownPeriodicFlush(); kind 4 is only the method
                // prefix, while 6 states the scheduler is being shut down.
                return "InApp_11.2.0_InAppController shutDownPeriodicFlush() : ";
            }

            case 5: {
                controller.getClass();
                return "InApp_11.2.0_InAppController syncData() : syncing stats";
            }

            case 6: {
                controller.getClass();
                return "InApp_11.2.0_InAppController shutDownPeriodicFlush() : Shutting down scheduler.";
            }

            case 7: {
                controller.getClass();
                return "InApp_11.2.0_InAppController cancelScheduledCampaigns(): will try to cancel the scheduled in-app campaigns";
            }

            case 8: {
                controller.getClass();
                // Kind 8, like 4, 12–17 and 21–23, returns only the method name and a colon, with
                // no detail text.
                return "InApp_11.2.0_InAppController cancelScheduledCampaigns():";
            }

            case 9: {
                controller.getClass();
                // Kinds 9 to 11 cover session expiry: detection, termination starting, and the
                // termination task having run.
                return "InApp_11.2.0_InAppController onSessionExpired(): Test InApp Session Expired, terminating the session";
            }

            case 10: {
                controller.getClass();
                return "InApp_11.2.0_InAppController onSessionExpired() : Terminating Test InApp Session ";
            }

            case 11: {
                controller.getClass();
                return "InApp_11.2.0_InAppController onSessionExpired() : Test InApp Session Termination Task Executed ";
            }

            case 12: {
                controller.getClass();
                return "InApp_11.2.0_InAppController cancelScheduledCampaign(): ";
            }

            case 13: {
                controller.getClass();
                return "InApp_11.2.0_InAppController syncData() : ";
            }

            case 14: {
                controller.getClass();
                return "InApp_11.2.0_InAppController showTriggerInAppIfPossible() : ";
            }

            case 15: {
                controller.getClass();
                // Kinds 15 and 16 return identical text, so the logged line alone cannot show
                // which of the two was used.
                return "InApp_11.2.0_InAppController showInAppFromPush() : ";
            }

            case 16: {
                controller.getClass();
                return "InApp_11.2.0_InAppController showInAppFromPush() : ";
            }

            case 17: {
                controller.getClass();
                return "InApp_11.2.0_InAppController updateInAppContext() : ";
            }

            case 18: {
                controller.getClass();
                // Kinds 18 to 20 are the nudge path's outcomes: SDK instance not initialised, call
                // queued while sync is pending, and request to be scheduled; 21 is the bare
                // prefix.
                return "InApp_11.2.0_InAppController showNudgeIfPossible() : Sdk Instance is not initialised. Cannot process showNudge().";
            }

            case 19: {
                controller.getClass();
                return "InApp_11.2.0_InAppController showNudgeIfPossible() : InApp sync pending. Queueing the call, will be processed after sync is successful.";
            }

            case 20: {
                controller.getClass();
                return "InApp_11.2.0_InAppController showNudgeIfPossible() : will schedule a show nudge request.";
            }

            case 21: {
                controller.getClass();
                return "InApp_11.2.0_InAppController showNudgeIfPossible() : ";
            }

            case 22: {
                controller.getClass();
                return "InApp_11.2.0_InAppController selfHandledShown() : ";
            }

            case 23: {
                controller.getClass();
                return "InApp_11.2.0_InAppController showInAppIfPossible() : ";
            }

            case 24: {
                controller.getClass();
                // Kinds 24 to 26, 28 and the default give the reasons showInAppIfPossible() stops:
                // not initialised, null activity, orientation mismatch, another in-app visible,
                // and sync pending.
                return "InApp_11.2.0_InAppController showInAppIfPossible() : Sdk Instance is not initialised. Cannot process showInApp().";
            }

            case 25: {
                controller.getClass();
                return "InApp_11.2.0_InAppController showInAppIfPossible() : Cannot show in-app, activity is null";
            }

            case 26: {
                controller.getClass();
                return "InApp_11.2.0_InAppController showInAppIfPossible() :  showInApp() cannot processed, will be processed only when the current orientation is same as the orientation when the in-app show method was called for the first time on the current screen.";
            }

            case 27: {
                controller.getClass();
                return "InApp_11.2.0_InAppController onLogoutComplete() : Force Logout, will not sync meta";
            }

            case 28: {
                controller.getClass();
                return "InApp_11.2.0_InAppController showInAppIfPossible() : Another in-app visible, cannot show campaign";
            }

            default: {
                controller.getClass();
                // Reached for kind 29 and for any value not listed above, including negatives.
                return "InApp_11.2.0_InAppController showInAppIfPossible() : InApp sync pending.";
            }
        }
    }
}
