// Stands in for the Branch SDK's integration validator dialog row (the Branch SDK is not served);
// it holds only the static field that dialog.DialogButtonListener reads.
package io.branch.referral.validators;

public final class IntegrationValidatorDialogRowItem {
    public static int f;

    private IntegrationValidatorDialogRowItem() {
    }
}
