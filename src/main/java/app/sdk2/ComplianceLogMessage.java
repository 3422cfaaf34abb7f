/*
 * Supplies, on demand, a fixed log-message prefix for the compliance helper's enable, disable,
 * tracking-preference and clear-data paths, chosen by the int given at construction. Nothing is
 * formatted until invoke is called, and the same instance returns the same text on every call.
 */
package app.sdk2;

import functions.LogMessageSupplier;

import app.tasks2.ClickHandler;

public final class ComplianceLogMessage implements LogMessageSupplier {
    /**
     * Selects the text in invoke: 0 to 10 have their own cases, and every other value, negatives
     * included, gets the default "already disabled" text.
     */
    public final int messageId;
    public final ClickHandler complianceHelper;

    public ComplianceLogMessage(ClickHandler clickHandler, int i) {
        this.messageId = i;
        this.complianceHelper = clickHandler;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        int i = this.messageId;
        ClickHandler complianceHelper = this.complianceHelper;
        switch (i) {
            case 0:
                // getClass() on the helper throws NullPointerException when it is null, so each
                // branch fails on a null helper instead of returning text.
                complianceHelper.getClass();
                return "Core_ComplianceHelper disableSdk() : ";
            case 1:
                complianceHelper.getClass();
                return "Core_ComplianceHelper updateInstanceConfig() : ";
            case 2:
                complianceHelper.getClass();
                return "Core_ComplianceHelper enableSdk(): SDK Already Enabled";
            case 3:
                complianceHelper.getClass();
                return "Core_ComplianceHelper enableSdk() : ";
            case 4:
                complianceHelper.getClass();
                return "Core_ComplianceHelper notifyDataTrackingPreferenceChange() : ";
            case 5:
                complianceHelper.getClass();
                return "Core_ComplianceHelper clearData() : ";
            case 6:
                complianceHelper.getClass();
                // Ids 5 and 6 return identical text, as do 7 and 8 and also 9 and 10, so changing
                // one string of a pair leaves its twin unchanged.
                return "Core_ComplianceHelper clearData() : ";
            case 7:
                complianceHelper.getClass();
                return "Core_ComplianceHelper disableDataTracking() : ";
            case 8:
                complianceHelper.getClass();
                return "Core_ComplianceHelper disableDataTracking() : ";
            case 9:
                complianceHelper.getClass();
                return "Core_ComplianceHelper enableDataTracking() : ";
            case 10:
                complianceHelper.getClass();
                return "Core_ComplianceHelper enableDataTracking() : ";
            default:
                complianceHelper.getClass();
                return "Core_ComplianceHelper disableSdk(): SDK Already Disabled";
        }
    }
}
