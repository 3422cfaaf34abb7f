/*
 * Formats rejection messages for share, track, copy, sms, call and attribute or event tracking,
 * each ending with a detail string from the caller. invoke() selects the text by index and appends
 * the detail when it is called. Indices 0 to 9 have their own cases, and any other value gives the
 * trackEvent() text.
 */
package app.inapp.log2;

import functions.LogMessageSupplier;
import handler.ActionHandler;

public final class ActionValueLogMessage implements LogMessageSupplier {
    public final int caseIndex;
    /**
     * Appended as it is: a null detail prints as "null" through string concatenation and does not
     * throw.
     */
    public final String detail;
    public final ActionHandler handler;

    public ActionValueLogMessage(ActionHandler handler, String detail, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.detail = detail;
    }

    @Override
    public Object invoke() {
        // The separator before the detail differs. Most entries use ". ", indices 3, 6 and 9 use
        // ", ", and index 4 uses a single space after "aborting". For example, index 8 with detail
        // "abc" gives "...callAction() : Empty/Invalid number. abc".
        switch (caseIndex) {
            case 0: {
                return "InApp_11.2.0_ActionHandler shareAction() : Not a valid share action. " + detail;
            }
            case 1: {
                return "InApp_11.2.0_ActionHandler shareAction() : Text empty, aborting. " + detail;
            }
            case 2: {
                return "InApp_11.2.0_ActionHandler trackAction() : Not a valid track action. " + detail;
            }
            case 3: {
                return "InApp_11.2.0_ActionHandler copyAction() : Not a valid copy action, " + detail;
            }
            case 4: {
                return "InApp_11.2.0_ActionHandler copyAction() : Text to copy is blank, aborting " + detail;
            }
            case 5: {
                return "InApp_11.2.0_ActionHandler smsAction() : Not a valid sms action. " + detail;
            }
            case 6: {
                return "InApp_11.2.0_ActionHandler smsAction() : Number or message is null, " + detail;
            }
            case 7: {
                return "InApp_11.2.0_ActionHandler callAction() : Not a valid call action. " + detail;
            }
            case 8: {
                return "InApp_11.2.0_ActionHandler callAction() : Empty/Invalid number. " + detail;
            }
            case 9: {
                return "InApp_11.2.0_ActionHandler trackUserAttribute() : Attribute name is blank, cannot track, " + detail;
            }
            default: {
                // Index 10 or any unlisted value, including negatives, lands here with the blank
                // event-name text.
                return "InApp_11.2.0_ActionHandler trackEvent() : Event name is blank, cannot track. " + detail;
            }
        }
    }
}
