/*
 * Supplies view outlines, which Android uses for shadows and clipping. Type 0 takes the outline
 * from the stored chip's drawable. Any other type builds a circle from the image view's bounds, or
 * uses the default background outline when the view's S flag is set.
 */
package app.chip;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

// type 0 outlines a Chip from its drawable, any other type outlines a CircleImageView
public final class ChipOutlineProvider
extends ViewOutlineProvider {
    public final int type;
    public final View view;

    public ChipOutlineProvider(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.type) {
            case 0: {
                // The stored view, not the view argument, supplies the drawable.
                ChipDrawable drawable = (ChipDrawable)((Chip)this.view).getChipDrawable();
                if (drawable != null) {
                    drawable.getOutline(outline);
                } else {
                    // Without a drawable the outline is fully transparent, so it casts no shadow.
                    outline.setAlpha(0.0f);
                }
                return;
            }
            default: {
                CircleImageView imageView = (CircleImageView)this.view;
                if (imageView.S) {
                    BACKGROUND.getOutline(view, outline);
                } else {
                    Rect rect = new Rect();
                    // roundOut expands the float bounds outward to whole pixels. A corner radius
                    // of half the width turns a 100 by 100 rect into a full circle of radius 50.
                    imageView.b.roundOut(rect);
                    outline.setRoundRect(rect, (float)rect.width() / 2.0f);
                }
            }
        }
    }
}
