/*
 * Dialog click listener fixed by action: 0 dismisses the dialog, and any other value only
 * evaluates IntegrationValidatorDialogRowItem.f; which is ignored.
 */
package dialog

import android.content.DialogInterface
import io.branch.referral.validators.IntegrationValidatorDialogRowItem

internal class DialogButtonListener(
    private val action : Int
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(action) {
            0 -> dialog.dismiss()
            else -> {
                IntegrationValidatorDialogRowItem.f
            }
        }
    }
}
