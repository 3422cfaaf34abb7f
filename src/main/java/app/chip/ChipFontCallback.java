package app.chip;

import android.graphics.Typeface;

import app.media.codec.AudioEncoderBase;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.g_2;
import com.google.android.material.internal.h_2;

// type 0 refreshes a Chip's text, any other type refreshes the drawable behind a text helper
public final class ChipFontCallback
extends AudioEncoderBase {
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
        // Type 0 ignores this call; only the helper branch reacts to it.
        switch (this.type) {
            case 0: {
                break;
            }
            default: {
                h_2 helper = (h_2)this.target;
                // The flag is set before the delegate lookup, so it is recorded even when no
                // delegate remains.
                helper.d = true;
                g_2 delegate = (g_2)helper.e.get();
                // With no delegate from e there is nothing to resize or redraw, so the call ends
                // here.
                if (delegate == null) break;
                CampaignManager drawable = (CampaignManager)delegate;
                drawable.onSizeChange();
                drawable.invalidateSelf();
            }
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface, boolean synchronous) {
        switch (this.type) {
            case 0: {
                Chip chip = (Chip)this.target;
                // Re-setting the text re-measures the chip with the new typeface, using the
                // drawable's own text when it draws the text itself.
                chip.setText(chip.e.shouldDrawText ? chip.e.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            }
            default: {
                // A synchronous result is skipped; only a later, asynchronous load marks the
                // helper and refreshes the drawable.
                if (synchronous) break;
                h_2 helper = (h_2)this.target;
                helper.d = true;
                g_2 delegate = (g_2)helper.e.get();
                if (delegate == null) break;
                CampaignManager drawable = (CampaignManager)delegate;
                drawable.onSizeChange();
                drawable.invalidateSelf();
            }
        }
    }
}
