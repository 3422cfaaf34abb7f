/*
 * Updates a text cell's background when its focus changes, using the focus color passed in at
 * construction. On focus gained it builds a stroked drawable from the state's stroke color, fills
 * it with the background color, and installs it on the cell's view. On focus lost it hands
 * restoration back to the cell.
 */
package app.ui.textcell;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.ui.util.ViewHelpers;

import zendesk.ui.android.conversation.textcell.TextCellView;

public final class TextCellFocusListener implements View.OnFocusChangeListener {
    public final int focusColor;
    public final TextCellView textCell;

    public TextCellFocusListener(TextCellView textCellView, int i) {
        this.textCell = textCellView;
        this.focusColor = i;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        GradientDrawable gradientDrawable;
        TextCellView textCellView = this.textCell;
        int i = this.focusColor;
        if (z) {
            TextCellState textCellState = textCellView.a;
            View view2 = textCellView.b;
            Number num = textCellState.actions.strokeColor;
            // Without a stroke color the drawable stays null, so the fill color is ignored and
            // setBackground(null) below clears the view's background.
            if (num != null) {
                gradientDrawable = ViewHelpers.createStrokedBackground(view2, num.intValue(), 2131166328, i);
            } else {
                gradientDrawable = null;
            }
            Number num2 = textCellView.a.actions.backgroundColor;
            if (num2 != null) {
                int intValue = num2.intValue();
                if (gradientDrawable != null) {
                    gradientDrawable.setColor(intValue);
                }
            }
            view2.setBackground(gradientDrawable);
            return;
        }
        // Focus lost: let the cell restore its default background
        int i2 = TextCellView.K;
        textCellView.c();
    }
}
