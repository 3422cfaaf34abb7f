/*
 * Builds controller log messages about starting a test session: terminating an existing one and
 * starting anew (kind 0), starting a new one (kind 1), or session started (any other kind). Kinds
 * 0 and 1 print the whole session object, while the default prints only its campaign id.
 */
package app.inapp.log2;

import app.nortavan.model.NortaVanMeta;

public final class TestSessionStartLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final InAppController controller;
    public final NortaVanMeta session;

    public TestSessionStartLog(InAppController controller, NortaVanMeta session, int kind )
    {
        this.kind = kind;
        this.controller = controller;
        this.session = session;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                controller.getClass();
                return "InApp_11.2.0_InAppController terminateAndStartNewSessionIfRequired(): Terminating Existing Session and Starting New NortaVan Session : " + session;
            }

            case 1: {
                controller.getClass();
                return "InApp_11.2.0_InAppController startNewSession(): Starting New NortaVan Session " + session;
            }

            default: {
                controller.getClass();
                // Unlike kinds 0 and 1, this reads a field of the session, so a null session
                // throws NullPointerException here instead of printing "null".
                return "InApp_11.2.0_InAppController startNewSession() : Test InApp Session Started for : " + session.campaignId;
            }
        }
    }
}
