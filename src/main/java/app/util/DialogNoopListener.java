/*
 * Dialog button listener whose onClick and both private handlers do nothing. onClick only copies
 * the button id into a local variable.
 */
package app.util;

import android.content.DialogInterface;

public final class DialogNoopListener implements DialogInterface.OnClickListener {
    /**
     * Kept for onClick, which reads it and then ignores it.
     */
    public final int buttonId;

    public DialogNoopListener(int buttonId) {
        this.buttonId = buttonId;
    }

    private final void onNegativeButton(DialogInterface dialog, int which) {
    }

    private final void onPositiveButton(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int id = this.buttonId;
    }
}
