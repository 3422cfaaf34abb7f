/*
 * Builds one of two onUserAttributeTracked log messages for the identity handler when invoke is
 * called. Kind 0 prints the whole attribute, and any other kind reports by name that the attribute
 * can't be an identifier at portfolio level.
 */
package app.user;

import androidx.compose.ui.node.e0_2;

import app.sdk.UserAttribute;

public final class IdentityAttributeLog implements Hc.a_2 {
    public final int kind;
    public final UserIdentityManager handler;
    public final UserAttribute attribute;

    public IdentityAttributeLog(UserIdentityManager handler, UserAttribute attribute, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.attribute = attribute;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                this.handler.getClass();
                return "Core_UserIdentityHandler onUserAttributeTracked(): " + this.attribute;
            }
            default: {
                StringBuilder sb = new StringBuilder("Core_UserIdentityHandler onUserAttributeTracked(): ");
                this.handler.getClass();
                // The prefix builder, the name and the suffix go to e0_2.p, whose result is
                // returned.
                return e0_2.p(this.attribute.name, " can't be tracked as identifier at portfolio level", sb);
            }
        }
    }
}
