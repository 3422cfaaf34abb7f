/*
 * Forwards each checked-state change of the wrapped chip, with the same button and value, to the
 * object that ChipFields.H returns for that chip. When ChipFields.H returns null, nothing is
 * forwarded.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipFields;

public final class ChipCheckedChangeForwarder
implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeForwarder(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (ChipFields.H(this.chip) != null) {
            ChipFields.H(this.chip).onCheckedChanged(compoundButton, isChecked);
        }
    }
}
