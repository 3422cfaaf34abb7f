/*
 * Builds one push action handler log line on demand from a handler, an action holder and an index
 * fixed at construction. Most branches append the action through string concatenation, so the text
 * uses its toString, and a null action prints as "null".
 */
package app.pushbase;

import actions.BaseAction;
import adid.TaggedHolder;
import app.tasks2.ActionHandler;

public final class ActionLogMessage implements Hc.a_2 {

    /**
     * Action described by the message. It is appended by reference in every branch except index 6.
     */
    private final TaggedHolder action;

    private final ActionHandler handler;

    private final int index;

    public ActionLogMessage(ActionHandler actionHandler, TaggedHolder action, int i) {

        this.index = i;
        this.handler = actionHandler;
        this.action = action;
    }

    @Override
    public final Object invoke() {

        // Index 6 never dereferences the handler, so a null handler only throws
        // NullPointerException for the other indices.
        switch (this.index) {
            case 0:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler onActionPerformed() : " + this.action;
            case 1:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler trackAction() : Action: " + this.action;
            case 2:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler navigationAction() : Navigation action " + this.action;
            case 3:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler customAction() : Action: " + this.action;
            case 4:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler shareAction() : Action: " + this.action;
            case 5:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler copyAction() : Action: " + this.action;
            case 6:
                StringBuilder sb = new StringBuilder("PushBase_10.1.0_ActionHandler dismissAction() : Dismissing notification with tag : ");
                // The cast only checks the action type; no tag is read from it.
                BaseAction baseAction = (BaseAction) this.action;
                sb.append((String) null);
                return sb.toString();
            // Index 7 and any unlisted value, negatives included, give the callAction text.
            default:
                this.handler.getClass();
                return "PushBase_10.1.0_ActionHandler callAction() : Action: " + this.action;
        }
    }
}
