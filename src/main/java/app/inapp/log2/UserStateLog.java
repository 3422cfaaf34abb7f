/*
 * Builds one of two controller log messages that print a session event through its string form:
 * syncInAppMeta() user state data (kind 0) or the state at onLogoutComplete() (any other kind).
 */
package app.inapp.log2;

import app.userstate.SessionEvent;

public final class UserStateLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final InAppController controller;
    public final SessionEvent userState;

    public UserStateLog(InAppController controller, SessionEvent userState, int kind )
    {
        this.kind = kind;
        this.controller = controller;
        this.userState = userState;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                controller.getClass();
                // A null userState prints as "null"; only a null controller throws, at getClass().
                return "InApp_11.2.0_InAppController syncInAppMeta() : User State Data: " + userState;
            }

            default: {
                controller.getClass();
                return "InApp_11.2.0_InAppController onLogoutComplete() : " + userState;
            }
        }
    }
}
