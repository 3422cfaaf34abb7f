/*
 * Reacts to font-loading results by refreshing either a Chip or the ChipDrawable behind a
 * TextDrawableHelper, as selected by type. For a Chip, a delivered typeface resets the text and
 * requests layout and a redraw. For a helper, both callbacks mark it through
 * TextDrawableFields.setD, then resize and invalidate its delegate drawable if one is still
 * present.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipFields;
import com.google.android.material.internal.TextDrawableFields;
import com.google.android.material.internal.TextDrawableHelper;

// type 0 refreshes a Chip's text, any other type refreshes the drawable behind a text helper
public final class ChipFontCallback
extends FontCallbackBase {
    public final Object target;
    public final int type;

    public ChipFontCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void onFontStateIgnored(int code) {
    }

    @Override
    public final void setTargetHeight(int code) {
        // Type 0 ignores this callback. Other types always run the refresh here, unlike
        // applyTypeface, which skips synchronous deliveries.
        switch (this.type) {
            case 0: {
                break;
            }
            default: {
                TextDrawableHelper helper = (TextDrawableHelper)this.target;
                // setD runs before the delegate lookup, so it takes effect even when no delegate
                // remains.
                TextDrawableFields.setD(helper, true);
                TextDrawableHelper.TextDrawableDelegate delegate = TextDrawableFields.e(helper).get();
                // The reference may be empty, and then nothing is resized or invalidated.
                if (delegate == null) break;
                // The cast requires the helper's delegate to be a ChipDrawable.
                ChipDrawable drawable = (ChipDrawable)delegate;
                ChipFields.onSizeChange(drawable);
                drawable.invalidateSelf();
            }
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface, boolean synchronous) {
        switch (this.type) {
            case 0: {
                Chip chip = (Chip)this.target;
                // Setting the text again makes the chip measure with the new typeface. The text
                // comes from ChipFields.e(chip) when shouldDrawText accepts it, and otherwise is
                // the chip's current text.
                chip.setText(ChipFields.shouldDrawText(ChipFields.e(chip)) ? ChipFields.e(chip).getText() : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            }
            default: {
                // Synchronous deliveries are skipped for helpers, so only asynchronous loads
                // trigger a resize.
                if (synchronous) break;
                TextDrawableHelper helper = (TextDrawableHelper)this.target;
                TextDrawableFields.setD(helper, true);
                TextDrawableHelper.TextDrawableDelegate delegate = TextDrawableFields.e(helper).get();
                if (delegate == null) break;
                ChipDrawable drawable = (ChipDrawable)delegate;
                ChipFields.onSizeChange(drawable);
                drawable.invalidateSelf();
            }
        }
    }
}
