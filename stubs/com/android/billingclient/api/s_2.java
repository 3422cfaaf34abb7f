// Stands in for an obfuscated class in the billing library's namespace (no registry serves it) that
// the app's code uses as a small rendering builder: made with a kind, it holds in b the state that a
// rendering is then built from; with kind 21, b is the future that a call's body completes (type
// only). For a message receipt (kind 8) t, A, s and p set the receipt
// state's position, sending flag, text colour and icon colour.
package com.android.billingclient.api;

import app.ui.receipt.ReceiptState;
import zendesk.ui.android.conversation.receipt.MessageReceiptPosition;

public class s_2 {
    public final int kind;
    public Object b;

    public s_2(int kind) {
        this.kind = kind;
    }

    public s_2(int kind, boolean unused) {
        this(kind);
    }

    /** Made with its state b and a kind (kind 21: a call's callback, which completes b's future). */
    public s_2(Object b, int kind) {
        this(kind);
        this.b = b;
    }

    private ReceiptState receipt() {
        return (ReceiptState) b;
    }

    public final void t(MessageReceiptPosition position) {
        ReceiptState r = receipt();
        b = r.copy(r.getText(), r.getAvatarVisible(), position, r.getSending(), r.getTextColor(), r.getIconColor());
    }

    public final void A(boolean sending) {
        ReceiptState r = receipt();
        b = r.copy(r.getText(), r.getAvatarVisible(), r.getPosition(), sending, r.getTextColor(), r.getIconColor());
    }

    public final void s(int textColor) {
        ReceiptState r = receipt();
        b = r.copy(r.getText(), r.getAvatarVisible(), r.getPosition(), r.getSending(), textColor, r.getIconColor());
    }

    public final void p(int iconColor) {
        ReceiptState r = receipt();
        b = r.copy(r.getText(), r.getAvatarVisible(), r.getPosition(), r.getSending(), r.getTextColor(), iconColor);
    }
}
