/*
 * Returns a fixed log prefix naming one encrypted shared-preference method, chosen by kind. The
 * prefix names only the method, never the key or value involved.
 */
package app.security2;

import functions.LogMessageSupplier;

import storage.ActionHandler;

// Supplies the log prefix for the encrypted preference operation selected by kind.
public final class PrefsLogMessage implements LogMessageSupplier {
    /**
     * 0 to 9 select getStringSet, putStringSet, getBoolean, getString, getInt, putInt, putString,
     * putLong, getLong and putBoolean in that order.
     */
    public final int kind;
    /**
     * Read only through getClass, so a null value makes invoke throw NullPointerException whatever
     * the kind.
     */
    public final ActionHandler prefs;


    public PrefsLogMessage(ActionHandler prefs, int kind) {
        this.kind = kind;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The result of getClass is discarded; the call's only effect is the null check on
                // prefs.
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl getStringSet(): ";
            case 1:
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl putStringSet(): ";
            case 2:
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl getBoolean(): ";
            case 3:
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl getString(): ";
            case 4:
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl getInt(): ";
            case 5:
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl putInt(): ";
            case 6:
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl putString(): ";
            case 7:
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl putLong(): ";
            case 8:
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl getLong(): ";
            case 9:
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl putBoolean(): ";
            // Covers kind 10 and every value outside 0 to 9, including negatives, so invoke never
            // fails for an unknown kind.
            default:
                this.prefs.getClass();
                return "PLATFORM_1.1.0_EncryptedSharedPreferenceImpl putFloat(): ";
        }
    }
}
