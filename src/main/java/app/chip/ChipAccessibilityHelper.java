/*
 * Exposes a chip and its close icon to accessibility services as two virtual views.
 * getVisibleVirtualViews always lists id 0 and lists id 1 only when the close-icon conditions
 * hold. onPopulateNodeForVirtualView gives id 1 a description, bounds, a click action and a Button
 * class, and gives every other id an empty description. When keyboard focus moves, id 1 updates a
 * value stored through ChipFields, and the close-icon drawable state is then recomputed from that
 * value.
 */
package app.chip;

import app.accessibility.VirtualViewTouchHelper;
import app.compat.ActionCompat;
import app.compat.NodeInfoCompat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipFields;

import java.util.ArrayList;

public final class ChipAccessibilityHelper
extends VirtualViewTouchHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    // virtual view 0 is the chip itself, 1 is its close icon
    @Override
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        arrayList.add(0);
        // All four conditions must hold: ChipFields.c is true, a drawable exists, the close icon
        // is visible and ChipFields.G is non-null.
        if (ChipFields.c(this.chip) && this.chip.getChipDrawable() != null && this.chip.isCloseIconVisible() && ChipFields.G(this.chip) != null) {
            arrayList.add(1);
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoCompat nodeInfoCompat) {
        CharSequence charSequence;
        block4: {
            block3: {
                // Only id 1 gets a full node; any other id, including 0, gets an empty description
                // and the fixed ChipFields.V bounds.
                if (virtualViewId != 1) break block3;
                charSequence = this.chip.getCloseIconContentDescription();
                if (charSequence != null) {
                    nodeInfoCompat.info.setContentDescription(charSequence);
                } else {
                    // With no explicit close-icon description, the resource string is formatted
                    // with the chip text, or with an empty string when that text is null or empty,
                    // and the result is trimmed.
                    CharSequence text = this.chip.getText();
                    Context context = this.chip.getContext();
                    int descriptionRes = 2131951919;
                    text = TextUtils.isEmpty(text) ? "" : text;
                    charSequence = context.getString(descriptionRes, new Object[]{text}).trim();
                    nodeInfoCompat.info.setContentDescription(charSequence);
                }
                nodeInfoCompat.info.setBoundsInParent(ChipFields.a(this.chip));
                // The node is clickable, reported as a Button, and enabled exactly when the chip
                // is.
                nodeInfoCompat.addAction(ActionCompat.ACTION_CLICK);
                boolean enabled = this.chip.isEnabled();
                nodeInfoCompat.info.setEnabled(enabled);
                nodeInfoCompat.setClassName(Button.class.getName());
                break block4;
            }
            nodeInfoCompat.info.setContentDescription((CharSequence)"");
            nodeInfoCompat.info.setBoundsInParent(ChipFields.V);
        }
    }

    @Override
    public final void onVirtualViewKeyboardFocusChanged(int virtualViewId, boolean hasFocus) {
        if (virtualViewId == 1) {
            // Only focus changes on id 1 update the stored value, but the close-icon state below
            // is refreshed for every id.
            ChipFields.setL(this.chip, hasFocus);
        }
        ChipDrawable drawable = (ChipDrawable)this.chip.getChipDrawable();
        boolean closeIconPressed = ChipFields.L(this.chip);
        // The pressed and enabled states apply while ChipFields.L reads true, and
        // ChipFields.DEFAULT_STATE applies otherwise. The chip redraws only if a close icon exists
        // and setCloseIconState reports a change.
        if (drawable.getCloseIcon() != null && drawable.setCloseIconState(closeIconPressed
                ? new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}
                : ChipFields.DEFAULT_STATE)) {
            this.chip.refreshDrawableState();
        }
    }
}
