// Stands in for an obfuscated class in the billing library's namespace (no registry serves it) that
// the app's code uses as a small rendering builder: made with a kind, it holds in b the state that a
// rendering is then built from. For a message receipt (kind 8) t, A, s and p set the receipt
// state's position, sending flag, text colour and icon colour. Kind 18 is the SDK's plain key-value
// storage (app.security2.SecurePreferences) over a shared preferences file; with kind 21, b is the
// future that a call's body completes (type only); with kind 22, made with a view, b is a conversation
// cell's timestamp view.
package com.android.billingclient.api;

import app.ui.receipt.ReceiptState;
import zendesk.ui.android.conversation.receipt.MessageReceiptPosition;

public class s_2 implements app.security2.SecurePreferences {
    public final int kind;
    public Object b;

    public s_2(int kind) {
        this.kind = kind;
    }

    public s_2(int kind, boolean unused) {
        this(kind);
    }

    /** A conversation cell's timestamp (kind 22): b is its text view, looked up in the cell's inflated layout. */
    public s_2(android.view.View view) {
        this(22);
        this.b = view.findViewById(zendesk.messaging.R.id.conversation_cell_timestamp);
    }

    /** Kind 18: the SDK's plain storage over the shared preferences [value]; kind 21: a call's callback. */
    public s_2(Object value, int kind) {
        this(kind);
        this.b = value;
    }

    private android.content.SharedPreferences prefs() {
        return (android.content.SharedPreferences) b;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    @Override
    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    @Override
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    @Override
    public void putFloat(float value, String key) {
        prefs().edit().putFloat(key, value).apply();
    }

    @Override
    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    @Override
    public java.util.Set getStringSet(String key, java.util.Set defaultValue) {
        return prefs().getStringSet(key, defaultValue);
    }

    @Override
    public void putStringSet(String key, java.util.Set set) {
        prefs().edit().putStringSet(key, set).apply();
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
