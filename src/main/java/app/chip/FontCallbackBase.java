// Base of the chip's font callbacks: material's TextAppearanceFontCallback, handing a loaded
// typeface to applyTypeface and a failed load's reason to setTargetHeight.
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public abstract class FontCallbackBase
extends TextAppearanceFontCallback {
    public abstract void setTargetHeight(int code);

    public abstract void applyTypeface(Typeface typeface, boolean synchronous);

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        applyTypeface(typeface, fontResolvedSynchronously);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        setTargetHeight(reason);
    }
}
