/*
 * Returns, on each invoke, a fixed ActionHandler log text picked by the index given at
 * construction. Most branches report that an action failed a type check for the named handler
 * method, and none embeds runtime data. The handler is kept only so each branch can dereference
 * it, which throws NullPointerException when it is null.
 */
package app.pushbase;

import app.tasks2.ActionHandler;

public final class ActionValidationLogMessage implements Hc.a_2 {

    private final ActionHandler handler;

    /**
     * Values 0 to 9 have their own case. Ten and anything else, including negatives, yield the
     * invalid phone number text.
     */
    private final int index;

    public ActionValidationLogMessage(ActionHandler handler, int i) {
        this.index = i;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {

        switch (this.index) {
            case 0:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler trackAction() : Not a track action.";
            case 1:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler trackAction() : Not a valid track type.";
            case 2:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler navigationAction() : Not a navigation action";
            case 3:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler customAction() : Not a custom action";
            case 4:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler shareAction() : Not a share action.";
            case 5:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler onActionPerformed() : Did not find a suitable action";
            // Index 6 returns only the onActionPerformed tag ending in " : ", unlike index 5,
            // which carries a reason.
            case 6:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler onActionPerformed() : ";
            case 7:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler copyAction() : Not a copy action";
            case 8:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler dismissAction() : Not a dismiss action";
            // Index 9 and the default both name callAction: index 9 for the wrong action type, the
            // default for a bad number.
            case 9:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler callAction() : Not a call action.";
            default:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler callAction() : Not a valid phone number";
        }
    }
}
