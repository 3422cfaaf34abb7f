/*
 * Builds log messages for the view handler's dismiss paths: auto-dismiss, dismiss on configuration
 * change, dismiss, and removal from the hierarchy. Kinds 0 and 3 upward print only the target's
 * campaign id, while kinds 1 and 2 print the whole target through its string form.
 */
package app.inapp.log2;

import app.inapp2.InAppConfigMeta;

public final class DismissLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final androidx.lifecycle.b0_2 viewHandler;
    public final InAppConfigMeta dismissTarget;

    public DismissLog(androidx.lifecycle.b0_2 viewHandler, InAppConfigMeta dismissTarget, int kind )
    {
        this.kind = kind;
        this.viewHandler = viewHandler;
        this.dismissTarget = dismissTarget;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                // The getClass() result is discarded; the call only throws NullPointerException
                // when the view handler is null.
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler onAutoDismiss() : campaignId: " + dismissTarget.campaignId;
            }

            case 1: {
                viewHandler.getClass();
                // String concatenation calls toString() on the target, or prints "null" when it is
                // null, so kinds 1 and 2 do not throw on a null target.
                return "InApp_11.2.0_ViewHandler dismissOnConfigurationChange() : " + dismissTarget;
            }

            case 2: {
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler dismissInApp() : " + dismissTarget;
            }

            default: {
                // Kind 3 and any other unlisted value, including negatives, end up here; the
                // prefixed builder is passed with the id and suffix to the helper, and its result
                // is returned.
                final StringBuilder builder = new StringBuilder("InApp_11.2.0_ViewHandler dismissInApp() : ");
                viewHandler.getClass();
                return androidx.compose.ui.node.e0_2.p(dismissTarget.campaignId, " removed from hierarchy", builder);
            }
        }
    }
}
