/*
 * Screen event carrying one focus flag; equals, hashCode and toString all derive from that flag
 * alone, so two events with the same flag are interchangeable as map keys or set members.
 */
package zendesk.messaging.android.internal.conversationscreen;

import helpers.HashUtils;

public final class FormFocusChanged extends ConversationScreenState3 {



    public final boolean isFocused;

    public FormFocusChanged(boolean isFocused) {
        this.isFocused = isFocused;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormFocusChanged)) {
            return false;
        }
        FormFocusChanged otherEvent = (FormFocusChanged) other;
        return this.isFocused == otherEvent.isFocused;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(isFocused);
    }

    @Override
    public String toString() {
        return HashUtils.appendAndClose(new StringBuilder("FormFocusChanged(isFocused="), isFocused, ')');
    }
}
