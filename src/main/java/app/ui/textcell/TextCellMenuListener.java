/*
 * Handles clicks in a text cell's popup menu by passing the state's action payload to its onAction
 * callback.
 */
package app.ui.textcell;

import android.view.MenuItem;
import android.widget.PopupMenu;

import zendesk.ui.android.conversation.textcell.TextCellView;

public final class TextCellMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TextCellView textCell;

    public TextCellMenuListener(TextCellView textCellView) {
        this.textCell = textCellView;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem it) {
        TextCellView textCellView = this.textCell;
        int i = TextCellView.K;
        // Only the cell's action item forwards its payload to the action callback
        if (it.getItemId() == 2131362633) {
            TextCellState textCellState = textCellView.a;
            textCellState.onAction.invoke(textCellState.actions.payload);
        }
        // Returning true marks every click as handled, including items other than the action item,
        // so no further handlers see it.
        return true;
    }
}
