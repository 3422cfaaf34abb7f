package app.typeface;

import android.graphics.Typeface;

/** Told of the typeface that a font request gave. */
public interface TypefaceCallback {
    void onTypeface(Typeface typeface);
}
